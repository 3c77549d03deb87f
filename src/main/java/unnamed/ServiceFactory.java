/*
 * Builds a ListenerPair that joins either the config module or the settings listener with the
 * shared task executor, choosing by a flag read on each get.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.ListeningExecutorService;
import java.util.concurrent.Executor;

public final class ServiceFactory implements Factory {
    public final Provider2<SettingsListener> settingsProvider;
    public final Provider2<ConfigModule> flagProvider;
    public final Provider2<Executor> executorProvider;

    @Override
    public final Object get() {
        // Both providers are asked for a value on every get, though only one value ends up in the
        // pair.
        SettingsListener settings = this.settingsProvider.get();
        Provider2<ConfigModule> flagProvider = this.flagProvider;
        ListeningExecutorService provides = AdExecutors.taskExecutor;
        // A null task executor throws NullPointerException before any pair is built.
        Preconditions.checkNotNull(provides);
        ConfigModule config = flagProvider.get();
        ConfigKey<Boolean> preferConfigKey = ConfigKeys.PREFER_CONFIG_MODULE;
        boolean preferConfig = ConfigManager.getInstance().getValue(preferConfigKey);
        return preferConfig ? new ListenerPair<>(config, provides) : new ListenerPair<>(settings, provides);
    }

    public ServiceFactory(Provider2<SettingsListener> settingsProvider, Provider2<Executor> executorProvider, Provider2<ConfigModule> flagProvider) {
        this.settingsProvider = settingsProvider;
        this.executorProvider = executorProvider;
        this.flagProvider = flagProvider;
    }

}
