package unnamed;

import java.io.Closeable;

public abstract class CloseableImage implements Closeable, ImageAttributes {
    @Override
    public abstract void close();

    public abstract int j();

    public ImageQuality c() {
        return FixedImageQuality.DEFAULT;
    }

    public void q(ImageRequestInfo requestInfo) {
    }

    @Override
    public void finalize() throws Throwable {
        if (isClosed()) {
            return;
        }
        LogUtil.warn("CloseableImage", "finalize: %s %x still open.", new Object[]{getClass().getSimpleName(), Integer.valueOf(System.identityHashCode(this))});
        try {
            close();
        } finally {
            super.finalize();
        }
    }

    public abstract boolean isClosed();

    public boolean l() {
        return false;
    }
}
