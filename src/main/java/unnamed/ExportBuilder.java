package unnamed;

import com.rd.xpk.editor.modal.AnimationEffects;

import java.util.List;

/**
 * Finds a finished export of the same project to copy instead of rendering again. Nothing is
 * remembered between exports yet, so there is never such a result.
 */
public class ExportBuilder {

    public static MediaClip findCached(float aspectRatio, int videoWidth, int templateId, boolean resolve,
                                       List<MusicRequest> music, CoverConfig cover, PipOverlay overlay,
                                       List<SceneItem> scenes, int limitMillis, List<CaptionResult> subtitles,
                                       List<CaptionResult> stickers, List<CaptionObject> composites,
                                       List<BlendEffect> blendEffects, List<ProjectListener> listeners,
                                       List<AnimationEffects> animations, List<EffectItem> effects,
                                       List<ClipEntry> clips, List<OverlayGroup> overlayGroups) {
        return null;
    }
}
