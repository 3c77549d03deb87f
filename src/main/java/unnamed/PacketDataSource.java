/*
 * Presents only the payload bytes of an upstream stream in which every run of blockSize payload
 * bytes is followed by a side block. read never returns more than remaining, the payload left in
 * the current run. Once remaining reaches zero, read calls readNextBlock to consume the length
 * byte and the block, which hands any non-empty trimmed block to the listener, and then restarts
 * the count. open and close throw UnsupportedOperationException.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ParsableByteArray;

import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Wraps a data source whose payload is interleaved with metadata blocks: after every
 * {@code blockSize} bytes a length byte (in units of 16 bytes) and a block of that length follow.
 * Non-empty blocks, with trailing zero bytes removed, are passed to the listener.
 */
public final class PacketDataSource implements DataSource {

  public interface BlockListener {
    void onBlock(ParsableByteArray chunk);
  }

  public final DataSource upstream;
  public final byte[] singleByteBuf;
  public final BlockListener listener;
  public final int blockSize;
  /**
   * Payload bytes left before the next block; it starts at blockSize and cannot go negative
   * because each read is capped by it.
   */
  public int remaining;

  public PacketDataSource(DataSource upstream, int blockSize, BlockListener listener) {
    Assertions.checkArgument(blockSize > 0);
    this.upstream = upstream;
    this.blockSize = blockSize;
    this.listener = listener;
    singleByteBuf = new byte[1];
    remaining = blockSize;
  }

  @Override
  public void addTransferListener(TransferListener transferListener) {
    Assertions.checkNotNull(transferListener);
    upstream.addTransferListener(transferListener);
  }

  @Override
  public long open(DataSpec dataSpec) {
    throw new UnsupportedOperationException();
  }

  @Override
  public Uri getUri() {
    return upstream.getUri();
  }

  @Override
  public Map<String, List<String>> getResponseHeaders() {
    return upstream.getResponseHeaders();
  }

  @Override
  public void close() {
    throw new UnsupportedOperationException();
  }

  @Override
  public int read(byte[] buffer, int offset, int length) throws IOException {
    if (remaining == 0) {
      // End of stream at a block boundary, or inside a block, ends the payload with -1.
      if (readNextBlock()) {
        remaining = blockSize;
      } else {
        return -1;
      }
    }

    // The cap keeps a read from running into the length byte: with blockSize 188, 10 bytes left
    // and length 4096, at most 10 bytes are read.
    length = Math.min(remaining, length);

    int read = upstream.read(buffer, offset, length);

    if (read != -1) {
      remaining -= read;
    }

    return read;
  }

  public final boolean readNextBlock() throws IOException {
    int read = upstream.read(singleByteBuf, 0, 1);
    if (read == -1) {
      return false;
    }

    // The unsigned length byte counts 16-byte units, so 0x03 gives 48 bytes and 0xFF gives 4080.
    int packetSize = (singleByteBuf[0] & 0xff) << 4;
    // A zero length means there is no block this time, and the next payload run follows at once.
    if (packetSize == 0) {
      return true;
    }

    byte[] bytes = new byte[packetSize];
    int toRead = packetSize;
    int offset = 0;
    // Upstream reads may return fewer bytes than asked, so the loop runs until the whole block is
    // in.
    while (toRead > 0) {
      read = upstream.read(bytes, offset, toRead);
      if (read == -1) {
        return false;
      }
      toRead -= read;
      offset += read;
    }

    int size = bytes.length;
    // Trailing zero padding is dropped: a 48-byte block whose last 5 bytes are zero is passed on
    // as 43 bytes, and an all-zero block is not passed on.
    while (size > 0 && bytes[size - 1] == 0) {
      size--;
    }

    if (size > 0) {
      listener.onBlock(new ParsableByteArray(bytes, size));
    }
    return true;
  }
}
