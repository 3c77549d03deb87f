package unnamed;

import java.util.Set;

public final class CallbackSetFactory implements d26 {
    public final o26<Set<lw3<cr3>>> setProvider;

    public CallbackSetFactory(o26<Set<lw3<cr3>>> setProvider) {
        this.setProvider = setProvider;
    }

    @Override
    public final Object a() {
        Set set = ((m26) setProvider).a();
        return new ar3(set);
    }
}
