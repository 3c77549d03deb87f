package unnamed;

import java.io.IOException;
import java.io.InputStream;

/** Makes pooled byte buffers from streams or bytes, and output streams that build them. */
public interface ByteBufferFactory {
  com.facebook.imagepipeline.memory.MemoryPooledByteBuffer decodeStream(InputStream inputStream)
      throws IOException;

  com.facebook.imagepipeline.memory.MemoryPooledByteBuffer decodeStreamSized(
      InputStream inputStream, int length) throws IOException;

  com.facebook.imagepipeline.memory.MemoryPooledByteBuffer decodeBytes(byte[] bytes);

  PooledOutputStream newBuffer();

  PooledOutputStream newBufferSized(int length);
}
