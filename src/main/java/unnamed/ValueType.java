package unnamed;

/** A value type, checked by {@link ValueFilter}. */
public enum ValueType {
    VALUE_TYPE_UNSPECIFIED(0);

    private final int number;

    ValueType(int number) {
        this.number = number;
    }

    /** The value of this number, or null if there is none. */
    public static ValueType forNumber(int number) {
        for (ValueType value : values()) {
            if (value.number == number && value.number >= 0) {
                return value;
            }
        }
        return null;
    }
}
