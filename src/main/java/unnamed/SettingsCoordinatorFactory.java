/*
 * Holds nine providers, one per SettingsCoordinator constructor argument, and on get asks each of
 * them once and passes the results straight to that constructor. Nothing is cached here, so
 * whether two coordinators share an executor, store or context depends only on what the providers
 * return.
 */
package unnamed;

import android.content.Context;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Builds a new SettingsCoordinator from the providers on every get.
 */
public final class SettingsCoordinatorFactory implements Factory<SettingsCoordinator> {
    /**
     * Set once in the constructor and never reassigned; none is checked for null, so a null
     * provider shows up only as a NullPointerException on the first get.
     */
    public final Provider2<Executor> executorProvider;
    public final Provider2<Context> contextProvider;
    /**
     * Supplies a WeakReference beside the plain Context from contextProvider; the coordinator gets
     * both.
     */
    public final Provider2<WeakReference<Context>> weakContextProvider;
    public final Provider2<ListeningExecutorService> backgroundExecutorProvider;
    public final Provider2<EventStoreHandler> eventStoreHandlerProvider;
    public final Provider2<ScheduledExecutorService> scheduledExecutorProvider;
    public final Provider2<AnalyticsStore> analyticsStoreProvider;
    public final Provider2<VersionInfo> versionInfoProvider;
    public final Provider2<BindingRegistry> bindingRegistryProvider;

    public SettingsCoordinatorFactory(Provider2<Executor> executorProvider,
            Provider2<Context> contextProvider,
            Provider2<WeakReference<Context>> weakContextProvider,
            Provider2<ListeningExecutorService> backgroundExecutorProvider,
            Provider2<EventStoreHandler> eventStoreHandlerProvider,
            Provider2<ScheduledExecutorService> scheduledExecutorProvider,
            Provider2<AnalyticsStore> analyticsStoreProvider,
            Provider2<VersionInfo> versionInfoProvider,
            Provider2<BindingRegistry> bindingRegistryProvider) {
        this.executorProvider = executorProvider;
        this.contextProvider = contextProvider;
        this.weakContextProvider = weakContextProvider;
        this.backgroundExecutorProvider = backgroundExecutorProvider;
        this.eventStoreHandlerProvider = eventStoreHandlerProvider;
        this.scheduledExecutorProvider = scheduledExecutorProvider;
        this.analyticsStoreProvider = analyticsStoreProvider;
        this.versionInfoProvider = versionInfoProvider;
        this.bindingRegistryProvider = bindingRegistryProvider;
    }

    @Override
    public final SettingsCoordinator get() {
        // Providers are asked left to right in this order, which must line up with the parameter
        // order of SettingsCoordinator; if one throws, the providers after it are not asked and no
        // coordinator is built.
        return new SettingsCoordinator(this.executorProvider.get(), this.contextProvider.get(),
                this.weakContextProvider.get(), this.backgroundExecutorProvider.get(),
                this.eventStoreHandlerProvider.get(), this.scheduledExecutorProvider.get(),
                this.analyticsStoreProvider.get(), this.versionInfoProvider.get(),
                this.bindingRegistryProvider.get());
    }
}
