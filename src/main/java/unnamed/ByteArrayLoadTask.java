/*
 * Loads the whole content of a DataSpec into a growing byte array, then passes the bytes and their
 * count to a subclass through consumeData. load reads in steps of 16384 bytes and enlarges the
 * buffer before each read. It stops at end of input (-1) or once the volatile canceled flag set by
 * cancelLoad is seen, skips consumeData when canceled, and closes the data source in every case.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.chunk.Chunk;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.util.Arrays;

/**
 * A {@link Chunk} that loads the data at a given {@link DataSpec} as a byte array.
 */
public abstract class ByteArrayLoadTask extends Chunk {
    public volatile boolean canceled;
    public byte[] data;

    public ByteArrayLoadTask(
            DataSource dataSource, DataSpec dataSpec, int type, Format trackFormat, int trackSelectionReason, Object trackSelectionData, byte[] data) {
        // Both times are Long.MIN_VALUE + 1, the value ExoPlayer uses as C.TIME_UNSET, so this
        // chunk carries no media start or end time.
        super(dataSource, dataSpec, type, trackFormat, trackSelectionReason, trackSelectionData, -9223372036854775807L, -9223372036854775807L);
        // A null buffer becomes the empty array so that maybeExpandData can read its length; the
        // first expansion then gives 16384 bytes.
        this.data = data == null ? Util.EMPTY_BYTE_ARRAY : data;
    }

    public abstract void consumeData(byte[] output, int limit);

    @Override
    public final void load() throws IOException {
        try {
            dataSource.open(dataSpec);
            int bytesRead = 0;
            int limit = 0;
            while (bytesRead != -1 && !canceled) {
                // Makes room for 16384 bytes after limit, so the read below can never write past
                // the array.
                maybeExpandData(limit);
                bytesRead = dataSource.read(data, limit, 16384);
                if (bytesRead != -1) {
                    limit += bytesRead;
                }
            }
            if (!canceled) {
                // Only the first limit bytes are loaded data; anything after them is spare
                // capacity.
                consumeData(data, limit);
            }
        } finally {
            Util.closeQuietly(dataSource);
        }
    }

    @Override
    public final void cancelLoad() {
        canceled = true;
    }

    /**
     * Returns the loaded data.
     */
    public byte[] getResult() {
        return data;
    }

    /**
     * Grows the buffer so that another 16384 bytes fit after {@code limit}.
     */
    public final void maybeExpandData(int limit) {
        byte[] currentData = data;
        // The buffer grows by a fixed 16384 bytes each time. For example, length 16384 and limit
        // 10000 need 26384, so the array grows to 32768.
        if (currentData.length < limit + 16384) {
            data = Arrays.copyOf(currentData, currentData.length + 16384);
        }
    }

}
