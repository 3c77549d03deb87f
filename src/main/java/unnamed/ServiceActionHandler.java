package unnamed;

import java.util.Map;

public final class ServiceActionHandler implements fq2 {
    @Override
    public final void a(Object o, Map map) {
        hb3 host = (hb3) o;
        if (map.keySet().contains("start")) {
            host.Z0().i();
        } else if (map.keySet().contains("stop")) {
            host.Z0().h();
        } else if (map.keySet().contains("cancel")) {
            host.Z0().j();
        }
    }
}
