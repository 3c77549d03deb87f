/*
 * Holds the state of one run of view and text transitions: the pairs to animate, an index, a
 * running flag and a duration.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.core.util.Pair;

import java.util.ArrayList;

public class ViewAnimationState {
    public ArrayList<Pair<View, Integer>> viewTransitions;
    public ArrayList<Pair<TextView, Integer>> textTransitions;
    public int index;
    public boolean running;
    public int duration;

    /**
     * Both lists must be non-null before calling this, and they are null afterwards, so new lists
     * must be assigned before the state is reused. index is left as it is.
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
