/*
 * Byte source of known length that subclasses open by range; openStream, synchronized on the
 * instance, opens it all from offset 0 for length() bytes.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public abstract class SizedInputSource implements Closeable {
    public abstract long length();

    public abstract InputStream openRange(long start, long count)
            throws IOException;

    public synchronized InputStream openStream()
            throws IOException {
        return this.openRange(0L, this.length());
    }
}
