package unnamed;

import com.rd.xpk.editor.modal.T;
import com.rd.xpk.editor.modal.VisualM;
import com.rd.xpk.editor.transition.TBlinkBlack;
import com.rd.xpk.editor.transition.TBlinkWhite;
import com.rd.xpk.editor.transition.TDown;
import com.rd.xpk.editor.transition.TLeft;

/**
 * Makes the engine's transition for a scene's transition config.
 */
public class TransitionFactory {

    /** null for TRANSITION_NULL and kinds the engine draws no transition for. */
    public static T createTransition(TransitionConfig config, VisualM front, VisualM back, int durationMs) {
        switch (config.getType()) {
            case TRANSITION_LEFT:
                return new TLeft(front, back, durationMs);
            case TRANSITION_DOWN:
                return new TDown(front, back, durationMs);
            case TRANSITION_BLINK_WHITE:
                return new TBlinkWhite(front, back, durationMs);
            case TRANSITION_BLINK_BLACK:
                return new TBlinkBlack(front, back, durationMs);
            default:
                return null;
        }
    }

    /** The shader's arguments as uniforms "arg0", "arg1", ... */
    public static VisualM.FilterParams buildShaderParams(float[] args) {
        VisualM.FilterParams params = new VisualM.FilterParams();
        if (args != null)
            for (int i = 0; i < args.length; i++)
                params.put("arg" + i, args[i]);
        return params;
    }
}
