package unnamed;

/** How a {@link PatternMatcher} matches its pattern. */
public enum MatchType {
    UNKNOWN_MATCH_TYPE(0);

    private final int number;

    MatchType(int number) {
        this.number = number;
    }

    /** The value of this number, or null if there is none. */
    public static MatchType fromNumber(int number) {
        for (MatchType value : values()) {
            if (value.number == number && value.number >= 0) {
                return value;
            }
        }
        return null;
    }

    public static CodeVerifier verifier() {
        return number -> MatchType.fromNumber(number) != null;
    }
}
