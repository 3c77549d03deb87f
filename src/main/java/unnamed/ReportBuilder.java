package unnamed;

/** Builder for {@link ProtoMessage}. */
public final class ReportBuilder
        extends GeneratedBuilder<ProtoMessage, ReportBuilder>
        implements ProtoMessageOrBuilder {

  public ReportBuilder() {
    super(ProtoMessage.getDefaultInstance());
  }

  /** Sets the status. */
  public ReportBuilder setStatus(int value) {
    // copyOnWrite runs before any mutation of a built instance. The flag is then cleared, so later
    // setters skip the copy.
    if (isBuilt) {
      copyOnWrite();
      isBuilt = false;
    }
    ProtoMessage.setStatus(instance, value);
    return this;
  }

  /** Sets the payload. */
  public ReportBuilder setPayload(ByteString value) {
    // The same copy-before-write rule applies here as in setStatus.
    if (isBuilt) {
      copyOnWrite();
      isBuilt = false;
    }
    ProtoMessage.setPayload(instance, value);
    return this;
  }

  // The parameter only selects this constructor.
  public ReportBuilder(BuilderAccess access) {
    super(ProtoMessage.getDefaultInstance());
  }
}
