package unnamed;

import java.util.List;

public final class DvbSubtitleDecoder extends FrameDecoder {
    public final DvbDecoderState decoder;

    public DvbSubtitleDecoder(List<byte[]> list) {
        super("DvbDecoder");
        ByteChunk data = new ByteChunk(list.get(0));
        int firstId = data.readUnsignedShort();
        int secondId = data.readUnsignedShort();
        this.decoder = new DvbDecoderState(firstId, secondId);
    }

    @Override
    public ChunkIndex decodeBytes(byte[] bArr, int i, boolean z) {
        if (z) {
            this.decoder.reset();
        }
        return new SubtitleDecodeResult(this.decoder.decode(bArr, i));
    }
}
