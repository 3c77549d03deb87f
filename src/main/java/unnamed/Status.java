package unnamed;

/** The status of a result; numbers this code does not know read as UNRECOGNIZED. */
public enum Status {
    STATUS_UNSPECIFIED(0),
    UNRECOGNIZED(-1);

    private final int number;

    Status(int number) {
        this.number = number;
    }

    public final int getCode() {
        return number;
    }

    /** The value of this number, or null if there is none. */
    public static Status fromCode(int number) {
        for (Status value : values()) {
            if (value.number == number && value.number >= 0) {
                return value;
            }
        }
        return null;
    }
}
