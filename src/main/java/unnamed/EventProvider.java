package unnamed;

public final class EventProvider implements Provider4 {
    public final Provider4<Corrector> provider;

    @Override
    public final Object get() {
        Corrector corrector = this.provider.get();
        return new CorrectionHandler(corrector);
    }

    public EventProvider(Provider4<Corrector> provider) {
        this.provider = provider;
    }

}
