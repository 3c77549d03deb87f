package unnamed;

import java.util.concurrent.Callable;

/**
 * The tasks that signal providers submit.
 */
public final class TaskCallables {
    public static final Callable<PayloadSignal> PAYLOAD = PayloadSignal::new;
}
