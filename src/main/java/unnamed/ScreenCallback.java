package unnamed;

import android.os.Bundle;

/** Receives the answer of a measurement call; null when there is none. */
public interface ScreenCallback {
    void onResult(Bundle result);
}
