package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Collects providers of collections and builds a provider of the union of their values.
 */
public final class SetProviderBuilder<T> {
    public final List<Provider2<? extends Collection<? extends T>>> collectionProviders;

    public SetProviderBuilder(int collectionCount) {
        this.collectionProviders = new ArrayList<>(collectionCount);
    }

    public final SetProviderBuilder<T> addCollection(Provider2<? extends Collection<? extends T>> provider) {
        this.collectionProviders.add(provider);
        return this;
    }

    /**
     * Each get asks every collection provider and returns a new unmodifiable set of all their
     * elements.
     */
    public final Provider2<Set<T>> build() {
        final List<Provider2<? extends Collection<? extends T>>> providers =
                new ArrayList<>(this.collectionProviders);
        return () -> {
            Set<T> union = new LinkedHashSet<>();
            for (Provider2<? extends Collection<? extends T>> provider : providers) {
                union.addAll(provider.get());
            }
            return Collections.unmodifiableSet(union);
        };
    }
}
