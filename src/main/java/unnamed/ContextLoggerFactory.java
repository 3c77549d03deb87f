package unnamed;

import android.content.Context;

/**
 * Builds a new ContextLogger from the two providers on every get.
 */
public final class ContextLoggerFactory implements Factory {
    public final Provider2<Context> contextProvider;
    public final Provider2<Logger3> helperProvider;

    public ContextLoggerFactory(Provider2<Context> contextProvider, Provider2<Logger3> helperProvider) {
        this.contextProvider = contextProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public final Object get() {
        // The casts require the providers to also be ContextSupplier and LoggerSupplier, otherwise
        // they throw ClassCastException.
        Context context = ((ContextSupplier)this.contextProvider).getContext();
        Logger3 helper = ((LoggerSupplier)this.helperProvider).getLogger();
        return new ContextLogger(context, helper);
    }
}
