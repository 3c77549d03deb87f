/*
 * Message holding a pattern string, a numeric match type, an enabled flag and a string list, with
 * field presence recorded in bitField0. Its single shared default instance is created and
 * registered in the static block, and dynamicMethod hands out that instance, new instances and
 * builders.
 */
package unnamed;

import java.util.List;

public final class PatternMatcher extends GeneratedBase<PatternMatcher, PatternMatcherBuilder> implements ProtoMessageOrBuilder {
    private static final PatternMatcher DEFAULT_INSTANCE;
    private int bitField0;
    private String pattern = "";
    private int matchType;
    private boolean enabled;
    private ProtoList<String> values = GeneratedBase.emptyProtobufList();

    public static PatternMatcher getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getValuesCount() {
        return this.values.size();
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // Requests are numbered from 1: 1 returns byte 1, 3 the message info whose object array
        // includes the MatchType verifier, 4 a new empty instance, 5 a new builder and 6 the
        // shared default, while 2 and any other number return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", "", MatchType.verifier(), "", "", ""};
                return GeneratedBase.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new PatternMatcher();
            case 4:
                return new PatternMatcherBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        PatternMatcher patternMatcher = new PatternMatcher();
        DEFAULT_INSTANCE = patternMatcher;
        GeneratedBase.registerDefaultInstance(PatternMatcher.class, patternMatcher);
    }

    public final MatchType getMatchType() {
        // A stored number that MatchType does not recognise maps to UNKNOWN_MATCH_TYPE rather than
        // null.
        MatchType type = MatchType.fromNumber(this.matchType);
        return type == null ? MatchType.UNKNOWN_MATCH_TYPE : type;
    }

    public static PatternMatcher getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Presence bits 1, 2 and 4 belong to the first, second and third fields; for example,
     * bitField0 of 5 makes hasFirstField and hasThirdField true.
     */
    public final boolean hasThirdField() {
        return (this.bitField0 & 4) != 0;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final List<String> getValues() {
        return this.values;
    }

    public final boolean hasFirstField() {
        return (this.bitField0 & 1) != 0;
    }

    public final boolean hasSecondField() {
        return (this.bitField0 & 2) != 0;
    }

    public final String getPattern() {
        return this.pattern;
    }
}
