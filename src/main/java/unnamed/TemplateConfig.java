package unnamed;

import com.rd.xpk.editor.modal.M;

import java.util.ArrayList;
import java.util.List;

/**
 * A template's engine layers: media laid over the project, overlays stretched over it (a 0..0
 * range), and an optional scene clip the template starts with.
 */
public class TemplateConfig {

    final List<M> media = new ArrayList<>();
    final List<M> overlays = new ArrayList<>();
    ClipSource scene;

    public TemplateConfig addMedia(M m) {
        media.add(m);
        return this;
    }

    public TemplateConfig addOverlay(M m) {
        overlays.add(m);
        return this;
    }

    public TemplateConfig setScene(ClipSource scene) {
        this.scene = scene;
        return this;
    }

    /** Fresh copies of the media, so each build hands the engine its own objects. */
    public List<M> buildMedia(boolean preview, boolean preferHardware) {
        List<M> list = new ArrayList<>();
        for (M m : media)
            list.add(m.clone());
        return list;
    }
}
