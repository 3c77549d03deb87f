package unnamed;

/** Builds a {@link PatternMatcher}, starting from its default instance. */
public final class PatternMatcherBuilder extends GeneratedBuilder<PatternMatcher, PatternMatcherBuilder> implements ProtoMessageOrBuilder {
    public PatternMatcherBuilder(BuilderAccess access) {
        super(PatternMatcher.getDefaultInstance());
    }
}
