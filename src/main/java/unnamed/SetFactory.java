package unnamed;

import java.util.Set;

public final class SetFactory implements Factory {
    public final Provider2<Set<ListenerEntry<LoadListener>>> provider;

    public SetFactory(Provider2<Set<ListenerEntry<LoadListener>>> provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return new ListenerSet((Set) ((InstanceProvider) this.provider).get());
    }
}
