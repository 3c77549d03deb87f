package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public class PooledStreamDecoder implements ByteBufferFactory {
    public final SizedPool pool;
    public final StreamCopier decoder;

    public PooledStreamDecoder(SizedPool pool, StreamCopier decoder) {
        this.pool = pool;
        this.decoder = decoder;
    }

    public PooledBuffer decodeInternal(InputStream inputStream, PooledOutputStream bytes) throws IOException {
        decoder.copy(inputStream, bytes);
        return bytes.toBuffer();
    }

    @Override
    public PooledBuffer decodeStream(InputStream inputStream) throws IOException {
        PooledOutputStream bytes = new PooledOutputStream(this.pool);
        PooledBuffer closeableReference;
        try {
            closeableReference = this.decodeInternal(inputStream, bytes);
        } finally {
            bytes.close();
        }
        return closeableReference;
    }

    @Override
    public PooledBuffer decodeStreamSized(InputStream inputStream, int length) throws IOException {
        PooledOutputStream byteArrayOutputStream = new PooledOutputStream(this.pool, length);
        try {
            return decodeInternal(inputStream, byteArrayOutputStream);
        } finally {
            byteArrayOutputStream.close();
        }
    }

    @Override
    public PooledBuffer decodeBytes(byte[] inputStream) {
        PooledOutputStream bytes = new PooledOutputStream(this.pool, inputStream.length);

        PooledBuffer result;
        try {
            bytes.write(inputStream, 0, inputStream.length);
            result = bytes.toBuffer();
        } catch (IOException e) {
            ExceptionUtils.propagate(e);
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
