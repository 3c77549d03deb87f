/*
 * A stateless factory shared through the single static instance that create returns; its get
 * builds a new QueueLoader on every call.
 */
package unnamed;

/**
 * Provides a new QueueLoader on every get.
 */
public final class QueueLoaderFactory implements Factory<QueueLoader> {
    private static final QueueLoaderFactory INSTANCE = new QueueLoaderFactory();

    public static QueueLoaderFactory create() {
        return INSTANCE;
    }

    @Override
    public final QueueLoader get() {
        return new QueueLoader();
    }
}
