/*
 * Builder for ProtoMessage2 messages, started from that message's default instance and extending
 * GeneratedBuilder.
 */
package unnamed;

/**
 * Builder for ProtoMessage2 messages.
 */
public final class ProtoMessageBuilder extends
    GeneratedBuilder<ProtoMessage2, ProtoMessageBuilder>
    implements ProtoMessageOrBuilder {
  public ProtoMessageBuilder(BuilderAccess seed) {
    super(ProtoMessage2.getDefaultInstance());
  }
}
