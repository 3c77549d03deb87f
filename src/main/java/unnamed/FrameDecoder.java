/*
 * Base decoder on ExoPlayer's SimpleDecoder that turns each input buffer's bytes into a ChunkIndex
 * through the abstract decodeBytes and stores the result in a FrameOutputBuffer. SimpleDecoder
 * calls decode with buffers taken from createInputBuffer and createOutputBuffer, and output
 * buffers hand themselves back through releaseOutputBuffer. Decode errors are returned rather than
 * thrown, as SimpleDecoder expects.
 */
package unnamed;

import com.google.android.exoplayer2.decoder.SimpleDecoder;
import com.google.android.exoplayer2.text.SubtitleDecoderException;
import com.google.android.exoplayer2.text.SubtitleInputBuffer;
import com.google.android.exoplayer2.util.Assertions;

import java.nio.ByteBuffer;

public abstract class FrameDecoder
    extends SimpleDecoder<SubtitleInputBuffer, FrameOutputBuffer, SubtitleDecoderException>
    implements BufferDecoder
{
    public final String name;
	
    public FrameDecoder(String name)
	{
        // Two input and two output buffers are in circulation, and input buffers start with room
        // for 1024 bytes.
        super(new SubtitleInputBuffer[2], new FrameOutputBuffer[2]);
        this.name = name;
        setInitialInputBufferSize(1024);
    }
    
    @Override
	public final SubtitleDecoderException decode(
		SubtitleInputBuffer inputBuffer,
		FrameOutputBuffer outputBuffer,
		boolean reset)
	{
        try
		{
            ByteBuffer inputData = inputBuffer.data;
            Assertions.checkNotNull(inputData);
            // The backing array is passed with the limit as the length, so bytes from index 0 up
            // to the limit are decoded.
            ChunkIndex frame =
				decodeBytes(inputData.array(), inputData.limit(), reset);
            outputBuffer.fill(inputBuffer.timeUs, frame, inputBuffer.subsampleOffsetUs);
            outputBuffer.clearFlag(Integer.MIN_VALUE);
        }
		catch (SubtitleDecoderException e)
		{
            // Returning the exception lets SimpleDecoder report it, while a null return means the
            // buffer was decoded.
            return e;
        }
        return null;
    }
    
	/**
	 * Decodes bytes.
	 *
	 * @param inputBuffer Input data to decode.
	 * @param length Length of data.
	 * @return Decoded frame.
	 * @throws SubtitleDecoderException if an error occurs decoding the data.
	 */
    public abstract ChunkIndex decodeBytes(byte[] inputBuffer, int length, boolean reset)
        throws SubtitleDecoderException;
    
    @Override
    public final SubtitleInputBuffer createInputBuffer()
	{
        return new SubtitleInputBuffer();
    }
    
    @Override
    public final FrameOutputBuffer createOutputBuffer()
	{
        return new ReleasingOutputBuffer(buffer -> releaseOutputBuffer(buffer));
    }
    
    @Override
	public final SubtitleDecoderException createUnexpectedDecodeException(Throwable error) {
        return new SubtitleDecoderException("Unexpected decode error", error);
    }
    
    @Override
    public final String getName() {
        return name;
    }

    /**
     * This class keeps no decoding state of its own, so a seek has nothing to reset.
     */
    @Override
    public void seek(long timeUs) {
        // Do nothing.
    }
}
