package unnamed;

/** A response code, checked by {@link ResponseCodeValidator}. */
public enum ResponseCode {
    RESPONSE_CODE_UNSPECIFIED(0);

    private final int number;

    ResponseCode(int number) {
        this.number = number;
    }

    /** The value of this number, or null if there is none. */
    public static ResponseCode fromValue(int number) {
        for (ResponseCode value : values()) {
            if (value.number == number && value.number >= 0) {
                return value;
            }
        }
        return null;
    }
}
