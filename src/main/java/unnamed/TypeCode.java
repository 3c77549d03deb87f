package unnamed;

/** A type code, checked by {@link ValidityChecker}. */
public enum TypeCode {
    TYPE_CODE_UNSPECIFIED(0);

    private final int number;

    TypeCode(int number) {
        this.number = number;
    }

    /** The value of this number, or null if there is none. */
    public static TypeCode forValue(int number) {
        for (TypeCode value : values()) {
            if (value.number == number && value.number >= 0) {
                return value;
            }
        }
        return null;
    }
}
