/*
 * Builds the filter list for one set of tone values. The first entry always carries brightness,
 * contrast, saturation, white balance and sharpen together.
 */
package unnamed;

import com.rd.xpk.editor.modal.VisualM;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns tone settings into the engine's filters: one adjustment filter, and a vignette when set.
 */
public class FilterSerializer {

    public static List<Filter> serialize(ToneSettings tone) {
        List<Filter> filters = new ArrayList<>();
        Filter adjust = new Filter(VisualM.FILTER_TYPE_NORMAL);
        adjust.getParams().put(VisualM.FilterParams.KEY_BRIGHTNESS, tone.brightness)
                .put(VisualM.FilterParams.KEY_CONTRAST, tone.contrast)
                .put(VisualM.FilterParams.KEY_SATURATION, tone.saturation)
                .put(VisualM.FilterParams.KEY_WHITEBLANCE, tone.white)
                .put(VisualM.FilterParams.KEY_DEFAULT_OR_SHARPEN, tone.sharpen);
        filters.add(adjust);
        // A zero vignette adds no filter, so the list has one entry; e.g. a vignette of 0.3 gives
        // two entries.
        if (tone.vignette != 0) {
            Filter vignette = new Filter(VisualM.FILTER_TYPE_VIGNETTE);
            // The vignette amount goes under the plain key "vignette", not under a VisualM key
            // constant.
            vignette.getParams().put("vignette", tone.vignette);
            filters.add(vignette);
        }
        return filters;
    }
}
