package unnamed;

/**
 * Builder for ClientLogRequest messages.
 */
public final class ProtoMessageBuilder extends
    GeneratedBaseV2<ClientLogRequest, ProtoMessageBuilder>
    implements ProtoMessageOrBuilder {
  public ProtoMessageBuilder(ClientLogRequestBuilderSeed seed) {
    super(ClientLogRequest.getDefaultInstance());
  }
}
