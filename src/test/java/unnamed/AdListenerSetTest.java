/*
 * Checks how an app event fans out through a KeyValueListenerSet. Each listener sits in a
 * ListenerPair with Guava's direct executor, so every call runs on the test thread before handle
 * returns. AppEventListener.handle reads "name" and "info" from the parameter map and passes them
 * on as key and value. The tests expect a throwing listener not to stop later ones, and an event
 * without a name to reach no listener.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.google.common.util.concurrent.MoreExecutors;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdListenerSetTest {
    @Test
    public void appEventReachesEveryListenerEvenAfterOneFails() {
        List<String> seen = new ArrayList<>();
        // LinkedHashSet keeps insertion order, so the throwing listener is called before the
        // recording one.
        Set<ListenerPair<KeyValueListener>> pairs = new LinkedHashSet<>();
        pairs.add(new ListenerPair<>((k, v) -> { throw new IllegalStateException("broken listener"); }, MoreExecutors.directExecutor()));
        pairs.add(new ListenerPair<>((k, v) -> seen.add(k + "=" + v), MoreExecutors.directExecutor()));
        KeyValueListenerSet set = new KeyValueListenerSet(pairs);
        new AppEventListener(set).handle(null, params("name", "reward", "info", "5"));
        assertEquals(Arrays.asList("reward=5"), seen);
    }

    @Test
    public void appEventWithoutNameIsDropped() {
        List<String> seen = new ArrayList<>();
        Set<ListenerPair<KeyValueListener>> pairs = Collections.singleton(
                new ListenerPair<>((k, v) -> seen.add(k + "=" + v), MoreExecutors.directExecutor()));
        AppEventListener listener = new AppEventListener(new KeyValueListenerSet(pairs));
        listener.handle(null, params("info", "5"));
        // There is no "info" entry, so the value passed on is null and the listener records
        // "opened=null".
        listener.handle(null, params("name", "opened"));
        assertEquals(Arrays.asList("opened=null"), seen);
    }

    /**
     * Builds a map from alternating keys and values. An odd count throws
     * ArrayIndexOutOfBoundsException at i + 1, and a repeated key keeps its last value.
     */
    private static Map<String, String> params(String... keysAndValues) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }
}
