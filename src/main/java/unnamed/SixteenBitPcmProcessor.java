/*
 * Converts PCM input into two-byte samples for ExoPlayer's audio processor chain. onConfigure
 * accepts six encodings and reports output encoding 2, except when the input already is encoding
 * 2, where returning NOT_SET leaves the processor inactive. queueInput sizes a fresh output buffer
 * from the input encoding, writes two bytes per sample, marks the whole input consumed, and flips
 * the output so it can be read.
 */
package unnamed;

import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.BaseAudioProcessor;
import com.google.android.exoplayer2.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Rewrites each input sample as two output bytes. configure must have accepted the input format
 * before queueInput is called.
 */
public final class SixteenBitPcmProcessor extends BaseAudioProcessor {
    @Override
    public void queueInput(ByteBuffer inputBuffer) {
        int position = inputBuffer.position();
        int limit = inputBuffer.limit();
        int i;
        int remaining;
        // Output is always two bytes per sample; its size depends on the input encoding
        switch (inputAudioFormat.encoding) {
            case 3:
                // Encoding 3 is read one byte per sample, so the output doubles; 10 bytes in give
                // 20 out.
                remaining = (limit - position) * 2;
                break;
            case 4:
                // Encoding 4 is read as four-byte floats, so 8 bytes in give 4 out.
                remaining = (limit - position) / 2;
                break;
            case 536870912:
                // Three-byte samples: 99 bytes in are 33 samples and 66 bytes out.
                remaining = ((limit - position) / 3) * 2;
                break;
            case 805306368:
                remaining = (limit - position) / 2;
                break;
            case 268435456:
                remaining = limit - position;
                break;
            default:
                throw new IllegalStateException();
        }
        ByteBuffer buffer = replaceOutputBuffer(remaining);
        switch (inputAudioFormat.encoding) {
            case 3:
                i = position;
                while (i < limit) {
                    buffer.put((byte) 0);
                    // Subtracting 128 moves the unsigned byte into signed range and writes it as
                    // the high byte after a zero low byte; 255 becomes 127 and 128 becomes 0.
                    buffer.put((byte) ((inputBuffer.get(i) & 255) - 128));
                    i++;
                }
                break;
            case 4:
                while (position < limit) {
                    // Floats are clamped to [-1, 1] and scaled, then written low byte first; 0.5f
                    // gives 16383 (32767 times 0.5, truncated), written as bytes 255 and 63.
                    int value = (int) (32767.0f * Util.constrainValue(inputBuffer.getFloat(position), -1.0f, 1.0f));
                    buffer.put((byte) (value & 255));
                    buffer.put((byte) ((value >> 8) & 255));
                    position += 4;
                }
                break;
            case 536870912:
                while (position < limit) {
                    // Drops the first byte of each three-byte sample and keeps the other two.
                    buffer.put(inputBuffer.get(position + 1));
                    buffer.put(inputBuffer.get(position + 2));
                    position += 3;
                }
                break;
            case 805306368:
                while (position < limit) {
                    // Keeps only bytes 2 and 3 of each four-byte sample.
                    buffer.put(inputBuffer.get(position + 2));
                    buffer.put(inputBuffer.get(position + 3));
                    position += 4;
                }
                break;
            case 268435456:
                for (i = position; i < limit; i += 2) {
                    // Swaps the two bytes of each sample, reversing their order.
                    buffer.put(inputBuffer.get(i + 1));
                    buffer.put(inputBuffer.get(i));
                }
                break;
            default:
                throw new IllegalStateException();
        }
        ((Buffer) inputBuffer).position(inputBuffer.limit());
        ((Buffer) buffer).flip();
    }

    @Override
    public AudioProcessor.AudioFormat onConfigure(AudioProcessor.AudioFormat inputAudioFormat) throws AudioProcessor.UnhandledAudioFormatException {
        switch (inputAudioFormat.encoding) {
            case 2:
            case 3:
            case 4:
            case 268435456:
            case 536870912:
            case 805306368:
                return inputAudioFormat.encoding != 2 ? new AudioProcessor.AudioFormat(inputAudioFormat.sampleRate, inputAudioFormat.channelCount, 2) : AudioProcessor.AudioFormat.NOT_SET;
            default:
                throw new AudioProcessor.UnhandledAudioFormatException(inputAudioFormat);
        }
    }
}
