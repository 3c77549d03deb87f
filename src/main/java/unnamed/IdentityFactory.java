/*
 * Draws an executor and a context from its two providers on each get and wraps them in a new
 * IdentityClient; whether clients share those objects depends only on what the providers return.
 */
package unnamed;

import android.content.Context;
import com.google.common.util.concurrent.ListeningExecutorService;

/**
 * Builds a new IdentityClient from the providers on every get.
 */
public final class IdentityFactory implements Factory<Client> {
    public final Provider2<ListeningExecutorService> executorProvider;
    public final Provider2<Context> contextProvider;

    public IdentityFactory(Provider2<ListeningExecutorService> executorProvider,
            Provider2<Context> contextProvider) {
        this.executorProvider = executorProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Client get() {
        return new IdentityClient(this.executorProvider.get(), this.contextProvider.get());
    }
}
