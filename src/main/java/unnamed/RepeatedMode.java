package unnamed;

/** The mode of a {@link RepeatedMessage}; 1 is its default. */
public enum RepeatedMode {
    DEFAULT_MODE(1);

    private final int number;

    RepeatedMode(int number) {
        this.number = number;
    }

    /** The value of this number, or null if there is none. */
    public static RepeatedMode forNumber(int number) {
        for (RepeatedMode value : values()) {
            if (value.number == number && value.number >= 0) {
                return value;
            }
        }
        return null;
    }

    public static CodeVerifier verifier() {
        return number -> RepeatedMode.forNumber(number) != null;
    }
}
