/*
 * Subtitle decoder whose state is seeded from two unsigned 16-bit values in the first
 * initialization buffer. It decodes each input buffer into a PgsSubtitle.
 */
package unnamed;

import com.google.android.exoplayer2.util.ParsableByteArray;

import java.util.List;

public final class DvbSubtitleDecoder extends FrameDecoder {
    public final DvbDecoderState decoder;

    public DvbSubtitleDecoder(List<byte[]> list) {
        super("DvbDecoder");
        // list must hold at least one array of four or more bytes, and the two ids are read
        // big-endian in order.
        ParsableByteArray data = new ParsableByteArray(list.get(0));
        int firstId = data.readUnsignedShort();
        int secondId = data.readUnsignedShort();
        this.decoder = new DvbDecoderState(firstId, secondId);
    }

    @Override
    public ChunkIndex decodeBytes(byte[] bArr, int i, boolean z) {
        // z asks for a fresh start, so the decoder state is reset before this buffer is decoded.
        if (z) {
            this.decoder.reset();
        }
        return new PgsSubtitle(this.decoder.decode(bArr, i));
    }
}
