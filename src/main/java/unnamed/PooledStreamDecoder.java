/*
 * Turns input streams or byte arrays into MemoryPooledByteBuffer values by writing them into a
 * PooledOutputStream over the shared pool and taking its buffer. Every decode path closes that
 * stream in a finally block after the buffer is taken, on success and failure alike. newBuffer and
 * newBufferSized instead hand the open stream to the caller, who must close it.
 */
package unnamed;

import com.facebook.common.internal.Throwables;
import com.facebook.common.memory.PooledByteStreams;
import com.facebook.imagepipeline.memory.MemoryPooledByteBuffer;

import java.io.IOException;
import java.io.InputStream;

import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public class PooledStreamDecoder implements ByteBufferFactory {
    public final SizedPool pool;
    public final PooledByteStreams decoder;

    public PooledStreamDecoder(SizedPool pool, PooledByteStreams decoder) {
        this.pool = pool;
        this.decoder = decoder;
    }

    /**
     * The copy goes through PooledByteStreams, and the buffer is taken only after the whole stream
     * has been copied.
     */
    public MemoryPooledByteBuffer decodeInternal(InputStream inputStream, PooledOutputStream bytes) throws IOException {
        decoder.copy(inputStream, bytes);
        return bytes.toBuffer();
    }

    @Override
    public MemoryPooledByteBuffer decodeStream(InputStream inputStream) throws IOException {
        PooledOutputStream bytes = new PooledOutputStream(this.pool);
        MemoryPooledByteBuffer closeableReference;
        try {
            closeableReference = this.decodeInternal(inputStream, bytes);
        } finally {
            bytes.close();
        }
        return closeableReference;
    }

    @Override
    public MemoryPooledByteBuffer decodeStreamSized(InputStream inputStream, int length) throws IOException {
        // length is passed to the PooledOutputStream constructor along with the pool.
        PooledOutputStream byteArrayOutputStream = new PooledOutputStream(this.pool, length);
        try {
            return decodeInternal(inputStream, byteArrayOutputStream);
        } finally {
            byteArrayOutputStream.close();
        }
    }

    @Override
    public MemoryPooledByteBuffer decodeBytes(byte[] inputStream) {
        PooledOutputStream bytes = new PooledOutputStream(this.pool, inputStream.length);

        MemoryPooledByteBuffer result;
        try {
            bytes.write(inputStream, 0, inputStream.length);
            result = bytes.toBuffer();
        } catch (IOException e) {
            // An IOException from writing to the pooled stream is rethrown unchecked, so
            // decodeBytes declares no checked exception.
            Throwables.propagate(e);
            // propagate does not return normally
            throw null;
        } finally {
            bytes.close();
        }

        return result;
    }

    @Override
    public PooledOutputStream newBuffer() {
        return new PooledOutputStream(this.pool);
    }

    @Override
    public PooledOutputStream newBufferSized(int length) {
        return new PooledOutputStream(this.pool, length);
    }
}
