package unnamed;

public final class
TemplateBuilder
                   extends GeneratedBaseV2<Template, TemplateBuilder> implements ProtoMessageOrBuilder {
  public TemplateBuilder(BuilderAccess options) {
    super(Template.getDefaultInstance());
  }

}
