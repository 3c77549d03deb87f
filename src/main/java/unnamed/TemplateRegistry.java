/*
 * One shared instance passes a template to each listener's onBuildTemplate, in list order.
 */
package unnamed;

import java.util.List;

/**
 * Fills a project's own template from its listeners.
 */
public class TemplateRegistry {

    private static final TemplateRegistry INSTANCE = new TemplateRegistry();

    public static TemplateRegistry getInstance() {
        return INSTANCE;
    }

    public void fill(TemplateConfig template, List<ProjectListener> listeners) {
        // A null list is skipped, and the template is then left as it was.
        if (listeners != null)
            for (ProjectListener l : listeners)
                l.onBuildTemplate(template);
    }
}
