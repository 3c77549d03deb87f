/*
 * Creates a new CorrectionHandler on each get, around the Corrector the injected provider
 * supplies.
 */
package unnamed;

public final class EventProvider implements Provider2 {
    public final Provider2<Corrector> provider;

    @Override
    public final Object get() {
        Corrector corrector = this.provider.get();
        return new CorrectionHandler(corrector);
    }

    public EventProvider(Provider2<Corrector> provider) {
        this.provider = provider;
    }

}
