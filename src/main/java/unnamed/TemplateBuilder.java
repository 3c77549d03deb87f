/*
 * Builder for Template messages, started from Template's default instance.
 */
package unnamed;

public final class
TemplateBuilder
                   extends GeneratedBuilder<Template, TemplateBuilder> implements ProtoMessageOrBuilder {
  public TemplateBuilder(BuilderAccess options) {
    super(Template.getDefaultInstance());
  }

}
