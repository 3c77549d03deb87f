package unnamed;

import com.rd.xpk.editor.EditorControl;
import com.rd.xpk.editor.modal.M;

import java.util.ArrayList;
import java.util.List;

/**
 * A picture-in-picture layer over the whole project: sources handed to the editor with the rest.
 */
public class PipOverlay {

    private final List<M> sources = new ArrayList<>();

    public PipOverlay add(M source) {
        sources.add(source);
        return this;
    }

    public void apply(EditorControl editor) {
        for (M m : sources)
            editor.addDataSource(m);
    }
}
