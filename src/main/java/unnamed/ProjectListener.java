package unnamed;

/**
 * A listener of a project that adds its own layers to the project's template when the project is
 * built (templateId 0).
 */
public interface ProjectListener {
    void onBuildTemplate(TemplateConfig template);
}
