package unnamed;

import android.content.Context;
import android.util.SparseArray;

import com.rd.xpk.editor.EnhanceVideoEditor;
import com.rd.xpk.editor.modal.M;
import com.rd.xpk.editor.utils.EditorUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Start-up of the video engine: the app's start calls init once (VideoApp.initServices), and every
 * composer job checks isInitialized. Also holds the templates registered by id.
 */
public class VideoCore {

    private static boolean initialized;
    private static boolean active;
    private static boolean debug;
    private static float defaultFeather = Float.NaN;
    private static final SparseArray<TemplateConfig> templates = new SparseArray<>();

    public static void setDebug(boolean value) {
        debug = value;
    }

    public static boolean init(Context context, String root, String appKey, String appSecret, String filterDir) {
        return init(context, root, appKey, appSecret, filterDir, debug, true);
    }

    /**
     * Sets the engine's directories under root and starts the engine; active makes every clip
     * count as visible.
     */
    public static synchronized boolean init(Context context, String root, String appKey, String appSecret,
                                            String filterDir, boolean debugMode, boolean activeMode) {
        if (initialized)
            return true;
        debug = debugMode;
        ImageFiles.setRoot(root != null ? root : new File(context.getFilesDir(), "studio").getAbsolutePath());
        new File(ImageFiles.getTempPath()).mkdirs();
        EditorUtils.setPathProvider(EditorHelper.getPathProvider());
        EditorUtils.setDebuggable(context);
        AppPreferences.init(context);
        EnhanceVideoEditor.initialize(context, ImageFiles.getDefaultPath(), appKey, appSecret, filterDir);
        active = activeMode;
        initialized = true;
        return true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isActive() {
        return initialized && active;
    }

    public static synchronized void release() {
        templates.clear();
        initialized = false;
        active = false;
    }

    public static void registerTemplate(int id, TemplateConfig template) {
        templates.put(id, template);
    }

    public static TemplateConfig getTemplate(int id) {
        return templates.get(id);
    }

    /** Fresh copies of the template's overlays. */
    public static List<M> buildOverlays(TemplateConfig template, boolean preferHardware) {
        List<M> list = new ArrayList<>();
        for (M m : template.overlays)
            list.add(m.clone());
        return list;
    }

    /** The feather of clips blended into a wider frame; NaN leaves them unfeathered. */
    public static void setDefaultFeather(float feather) {
        defaultFeather = feather;
    }

    public static float getDefaultFeather() {
        return defaultFeather;
    }
}
