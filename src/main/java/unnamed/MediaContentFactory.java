/*
 * Pairs the provided AdEventListener with the shared callback executor, building a new
 * ListenerPair on each get.
 */
package unnamed;

public final class MediaContentFactory implements Factory {
    public final Provider2<AdEventListener> provider;

    @Override
    public final Object get() {
        AdEventListener provides = this.provider.get();
        return new ListenerPair<>(provides, AdExecutors.callbackExecutor);
    }

    public MediaContentFactory(AdModule mediaClient, Provider2<AdEventListener> provider) {
        this.provider = provider;
    }
}
