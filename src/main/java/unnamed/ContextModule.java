package unnamed;

import android.content.Context;

public final class ContextModule implements Factory {
    public final Provider2<Context> provider;
    public final AppContextModule contextModule;

    @Override
    public final Object get() {
        AppContextModule contextModule = this.contextModule;
        ApplicationContextProvider context = (ApplicationContextProvider) this.provider;
        Context provides = contextModule.provideContext(context.getContext());
        NullChecks.checkProvided(provides);
        return provides;
    }

    public ContextModule(AppContextModule contextModule, Provider2<Context> provider) {
        this.contextModule = contextModule;
        this.provider = provider;
    }
}
