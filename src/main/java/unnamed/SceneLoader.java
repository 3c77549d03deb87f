package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Loads a template's scene clip for a project and looks after the project's clip entries.
 */
public class SceneLoader {

    /** Told, on a worker thread, of the template's scene (or null). */
    public interface SceneLoadListener {
        void onSceneLoaded(ClipSource scene);
    }

    /**
     * true when there is no template scene to wait for (the caller goes on at once); else the scene
     * is handed to listener from a worker thread and false is returned.
     */
    public boolean loadScenes(Context context, int templateId, List<SceneItem> scenes, final SceneLoadListener listener) {
        TemplateConfig template = templateId == 0 ? null : VideoCore.getTemplate(templateId);
        if (template == null || template.scene == null)
            return true;
        final ClipSource scene = template.scene;
        new Thread(new Runnable() {
            @Override
            public void run() {
                listener.onSceneLoaded(scene);
            }
        }, "SceneLoader").start();
        return false;
    }

    /** Entries end where their source ends rather than where its played part ends. */
    public boolean usesFullDuration() {
        return false;
    }

    /** Makes each entry's engine objects ready before they are asked for. */
    public void prepare(Context context, List<ClipEntry> clips) {
        for (ClipEntry clip : clips)
            clip.getTimelineEnd();
    }

    /** After a seek or completion nothing of the entries needs redoing: they are engine objects. */
    public void apply(List<ClipEntry> clips) {
    }

    public void release(List<ClipEntry> clips) {
        for (ClipEntry clip : clips)
            clip.release();
    }
}
