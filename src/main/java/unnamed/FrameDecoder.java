package unnamed;

import java.nio.ByteBuffer;

public abstract class FrameDecoder
    extends BaseDecoder<InputBuffer, FrameOutputBuffer, FrameDecodeException>
    implements BufferDecoder
{
	
    public FrameDecoder(String name)
	{
        super(new InputBuffer[2], new FrameOutputBuffer[2]);
        setInitialBufferSize(1024);
    }
    
    @Override
	public final FrameDecodeException decode(
		InputBuffer inputBuffer,
		FrameOutputBuffer outputBuffer,
		boolean reset)
	{
        try
		{
            ByteBuffer inputData = inputBuffer.data;
            NullChecks.checkNotNull(inputData);
            DecodedFrame frame =
				decodeBytes(inputData.array(), inputData.limit(), reset);
            outputBuffer.fill(inputBuffer.timeUs, frame, inputBuffer.flags);
            outputBuffer.clearFlag(Integer.MIN_VALUE);
        }
		catch (FrameDecodeException e)
		{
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
	 * @throws FrameDecodeException if an error occurs decoding the data.
	 */
    public abstract DecodedFrame decodeBytes(byte[] inputBuffer, int length, boolean reset)
        throws FrameDecodeException;
    
    @Override
    public final InputBuffer createInputBuffer()
	{
        return new InputBuffer();
    }
    
    @Override
    public final FrameOutputBuffer createOutputBuffer()
	{
        return new ReleasingOutputBuffer(buffer -> releaseOutputBuffer(buffer));
    }
    
    @Override
	public final FrameDecodeException createException(Throwable error) {
        return new FrameDecodeException("Unexpected decode error", error);
    }
    
    @Override
    public void seek(long timeUs) {
        // Do nothing.
    }
}
