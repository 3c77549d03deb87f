package unnamed;

import java.util.Set;

public final class ListenerSetFactory implements d26<zp3> {
    public final o26<Set<lw3<dq3>>> setProvider;

    @Override
    public final zp3 a() {
        Set set = ((m26) setProvider).a();
        return new zp3(set);
    }

    public ListenerSetFactory(o26<Set<lw3<dq3>>> setProvider) {
        this.setProvider = setProvider;
    }
}
