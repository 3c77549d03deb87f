/*
 * Builder for PayloadMessage that starts from the message's default instance.
 */
package unnamed;

public final class PayloadMessageBuilder
    extends GeneratedBuilder<
        PayloadMessage,
        PayloadMessageBuilder>
    implements ProtoMessageOrBuilder {
  public PayloadMessageBuilder(BuilderAccess token) {
    super(PayloadMessage.getDefaultInstance());
  }
}
