package unnamed;

import com.rd.xpk.editor.EnhanceVideoEditor;
import com.rd.xpk.editor.modal.M;

/**
 * A media file used as a whole-frame clip (a template's scene or a direct clip): its path, aspect
 * ratio and whether it came from a template. A clip added directly (not from a template) is
 * flagged.
 */
public class ClipSource implements ClipRef {

    private final String path;
    private final float aspectRatio;
    private boolean fromTemplate;
    private int[] size;

    public ClipSource(String path, float aspectRatio) {
        this.path = path;
        this.aspectRatio = aspectRatio;
    }

    public String getPath() {
        return path;
    }

    /** The source's size, read from its header. */
    public int getWidth() {
        return size()[0];
    }

    public int getHeight() {
        return size()[1];
    }

    private int[] size() {
        if (size == null) {
            M m = EnhanceVideoEditor.createMediaObject(null, path, false);
            size = m == null ? new int[]{0, 0} : new int[]{m.getWidth(), m.getHeight()};
            if (m != null)
                m.recycle();
        }
        return size;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setFromTemplate(boolean fromTemplate) {
        this.fromTemplate = fromTemplate;
    }

    @Override
    public boolean isFlagged() {
        return !fromTemplate;
    }
}
