package unnamed;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

public class ViewAnimationState {
    public ArrayList<ValuePair<View, Integer>> viewTransitions;
    public ArrayList<ValuePair<TextView, Integer>> textTransitions;
    public int index;
    public boolean running;
    public int duration;

    /**
     * Lists are cleared before being dropped, so both are null afterwards and must be reassigned
     * before the next use. Duration goes back to 300.
     */
    public void reset() {
        this.viewTransitions.clear();
        this.textTransitions.clear();
        this.viewTransitions = null;
        this.textTransitions = null;
        this.running = false;
        this.duration = 300;
    }
}
