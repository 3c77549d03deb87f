/*
 * Collects written bytes in a MemoryChunk taken from a SizedPool, held through a
 * CloseableReference that gives the chunk back to the pool when closed. A write that would pass
 * the chunk's size takes a larger chunk, copies the bytes written so far and closes the old
 * reference. toBuffer wraps the first count bytes; after close, bufRef is null and write or
 * toBuffer throws IllegalStateException.
 */
package unnamed;

import com.facebook.common.internal.Preconditions;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.memory.MemoryChunk;
import com.facebook.imagepipeline.memory.MemoryPooledByteBuffer;

import java.io.IOException;
import java.io.OutputStream;

/** An output stream that writes into a memory chunk of a {@link SizedPool}, growing as needed. */
public class PooledOutputStream extends OutputStream {
  public final SizedPool pool;
  public CloseableReference<MemoryChunk> bufRef;
  public int count;

  public PooledOutputStream(SizedPool pool) {
    // The starting capacity is the pool's first key.
    this(pool, pool.getFirstKey());
  }

  public PooledOutputStream(SizedPool pool, int initialCapacity) {
    Preconditions.checkArgument(initialCapacity > 0);
    this.pool = Preconditions.checkNotNull(pool);
    this.bufRef = CloseableReference.of(pool.get(initialCapacity), pool);
  }

  /** A buffer over the bytes written so far; it holds its own reference to the chunk. */
  public MemoryPooledByteBuffer toBuffer() {
    ensureValid();
    return new MemoryPooledByteBuffer(bufRef, count);
  }

  @Override
  public void write(int oneByte) throws IOException {
    write(new byte[] {(byte) oneByte}, 0, 1);
  }

  @Override
  public void write(byte[] buffer, int offset, int length) throws IOException {
    if (offset < 0 || length < 0 || offset + length > buffer.length) {
      throw new ArrayIndexOutOfBoundsException(
          "length=" + buffer.length + "; regionStart=" + offset + "; regionLength=" + length);
    }
    ensureValid();
    int newCount = count + length;
    // Example: with count 10 in a chunk of size 16, writing 8 bytes gives newCount 18, so
    // pool.get(18) supplies a new chunk, the 10 bytes are copied into it, and the old chunk goes
    // back through close.
    if (newCount > bufRef.get().getSize()) {
      MemoryChunk newChunk = pool.get(newCount);
      bufRef.get().copy(0, newChunk, 0, count);
      bufRef.close();
      bufRef = CloseableReference.of(newChunk, pool);
    }
    bufRef.get().write(count, buffer, offset, length);
    count = newCount;
  }

  @Override
  public void close() {
    CloseableReference.closeSafely(bufRef);
    bufRef = null;
    count = -1;
  }

  private void ensureValid() {
    if (!CloseableReference.isValid(bufRef)) {
      throw new IllegalStateException("OutputStream was closed");
    }
  }
}
