package unnamed;

import java.io.IOException;
import java.util.Arrays;

/**
 * A {@link ar1} that loads the data at a given {@link ax1} as a byte array.
 */
public abstract class ByteArrayLoadTask extends ar1 {
    public volatile boolean canceled;
    public byte[] data;

    public ByteArrayLoadTask(
            xw1 dataSource, ax1 dataSpec, int type, gd1 trackFormat, int trackSelectionReason, Object trackSelectionData, byte[] data) {
        super(dataSource, dataSpec, type, trackFormat, trackSelectionReason, trackSelectionData, -9223372036854775807L, -9223372036854775807L);
        this.data = data == null ? zz1.f : data;
    }

    public abstract void consumeData(byte[] output, int limit);

    @Override
    public final void a() throws IOException {
        try {
            i.a(b);
            int bytesRead = 0;
            int limit = 0;
            while (bytesRead != -1 && !canceled) {
                maybeExpandData(limit);
                bytesRead = i.read(data, limit, 16384);
                if (bytesRead != -1) {
                    limit += bytesRead;
                }
            }
            if (!canceled) {
                consumeData(data, limit);
            }
        } finally {
            zz1.l(i);
        }
    }

    @Override
    public final void c() {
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
        if (currentData.length < limit + 16384) {
            data = Arrays.copyOf(currentData, currentData.length + 16384);
        }
    }

}
