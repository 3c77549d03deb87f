package unnamed;

/** Builder for {@link Report}. */
public final class ReportBuilder
        extends GeneratedBaseV2<Report, ReportBuilder>
        implements ProtoMessageOrBuilder {

  public ReportBuilder() {
    super(Report.getDefaultInstance());
  }

  /** Sets the status. The argument is ignored; the status is always set to 0. */
  public ReportBuilder setStatus(int value) {
    // copyOnWrite runs before any mutation of a built instance. The flag is then cleared, so later
    // setters skip the copy.
    if (isBuilt) {
      copyOnWrite();
      isBuilt = false;
    }
    Report.setStatus(instance, 0);
    return this;
  }

  /** Sets the payload. */
  public ReportBuilder setPayload(Payload value) {
    // The same copy-before-write rule applies here as in setStatus.
    if (isBuilt) {
      copyOnWrite();
      isBuilt = false;
    }
    Report.setPayload(instance, value);
    return this;
  }

  // The parameter only selects this constructor.
  public ReportBuilder(ReportAccess access) {
    super(Report.getDefaultInstance());
  }
}
