package unnamed;

public final class
TemplateBuilder
                   extends AbstractBuilder<Template, TemplateBuilder> implements BuilderMarker {
  public TemplateBuilder(BuilderOptions options) {
    super(Template.getDefaultInstance());
  }

}
