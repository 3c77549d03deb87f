package unnamed;

import com.rd.xpk.editor.EnhanceVideoEditor;
import com.rd.xpk.editor.modal.ShaderEffect;

/**
 * A custom shader filter the app registers with a player.
 */
public class CustomFilter {

    private final ShaderEffect filter = EnhanceVideoEditor.createCustomFilter();

    public CustomFilter(String name, String fragmentShader) {
        filter.setName(name);
        filter.setFragmentShader(fragmentShader);
    }

    public ShaderEffect getFilter() {
        return filter;
    }
}
