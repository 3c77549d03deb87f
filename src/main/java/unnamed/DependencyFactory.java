package unnamed;

public final class DependencyFactory implements d26 {
    public final o26<kj5> schedulerProvider;
    public final o26<f74> preferencesProvider;
    public final o26<mb4> storageProvider;
    public final o26<ir4> networkProvider;

    public DependencyFactory(final o26<kj5> schedulerProvider, final o26<f74> preferencesProvider, final o26<mb4> storageProvider, final o26<ir4> networkProvider) {
        this.schedulerProvider = schedulerProvider;
        this.preferencesProvider = preferencesProvider;
        this.storageProvider = storageProvider;
        this.networkProvider = networkProvider;
    }

    @Override
    public final Object a() {
        return new gr4(this.schedulerProvider.a(), this.preferencesProvider.a(), this.storageProvider.a(), this.networkProvider.a());
    }
}
