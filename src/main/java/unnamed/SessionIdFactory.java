package unnamed;

import java.util.UUID;

/**
 * Provides a new random session id on every get.
 */
public final class SessionIdFactory implements Factory<String> {
    private static final SessionIdFactory INSTANCE = new SessionIdFactory();

    public static SessionIdFactory create() {
        return INSTANCE;
    }

    @Override
    public final String get() {
        return UUID.randomUUID().toString();
    }
}
