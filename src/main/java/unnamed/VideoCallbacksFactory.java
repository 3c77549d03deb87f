/*
 * Builds a ListenerPair from the context logger and a listening executor, drawing both from their
 * providers on each get, so each pair holds whatever those providers return at the time.
 */
package unnamed;

import com.google.common.util.concurrent.ListeningExecutorService;

/**
 * Pairs the context logger, as the video callback, with the executor it is called on.
 */
public final class VideoCallbacksFactory implements Factory<ListenerPair<ContextLogger>> {
    public final Provider2<ContextLogger> contextLoggerProvider;
    public final Provider2<ListeningExecutorService> executorProvider;

    public VideoCallbacksFactory(Provider2<ContextLogger> contextLoggerProvider,
            Provider2<ListeningExecutorService> executorProvider) {
        this.contextLoggerProvider = contextLoggerProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final ListenerPair<ContextLogger> get() {
        // A new pair is made on every call.
        return new ListenerPair<>(this.contextLoggerProvider.get(), this.executorProvider.get());
    }
}
