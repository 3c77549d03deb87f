/*
 * Decodes one bitmap subtitle sample into a list of cues. decodeBytes wraps the sample, inflates
 * it when it looks like a zlib stream and clears the shared PgsState, then calls readSegment while
 * at least three bytes remain (one type byte plus a two-byte size). Palette, object fragment and
 * window sections accumulate in PgsState, and an end section turns that state into a Cue and
 * resets it, so those sections must come before the end section within the same sample.
 */
package unnamed;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.Inflater;

public final class PgsDecoder extends FrameDecoder {

    private static final int SECTION_TYPE_PALETTE = 0x14;
    private static final int SECTION_TYPE_BITMAP_PICTURE = 0x15;
    private static final int SECTION_TYPE_IDENTIFIER = 0x16;
    private static final int SECTION_TYPE_END = 0x80;

    public final ParsableByteArray inputBuffer;
    public final ParsableByteArray outputBuffer;
    public final PgsState pgsState;

    public Inflater inflater;

    public PgsDecoder() {
        super("PgsDecoder");
        inputBuffer = new ParsableByteArray();
        outputBuffer = new ParsableByteArray();
        pgsState = new PgsState();
    }

    public static Cue readSegment(ParsableByteArray chunk, PgsState pgsState) {
        final int limit = chunk.limit();
        final int sectionType = chunk.readUnsignedByte();
        final int sectionSize = chunk.readUnsignedShort();
        // This is computed before any section body is read, so the final seek lands on the next
        // section even when a parser returns early or reads less than sectionSize.
        final int nextSectionPosition = chunk.getPosition() + sectionSize;

        Cue subtitle = null;
        // Moving to the limit makes bytesLeft zero, which ends the loop in decodeBytes instead of
        // parsing a truncated body.
        if (nextSectionPosition > limit) {
            // The sample may have been cut in the middle of this section
            chunk.setPosition(limit);
            return null;
        }

        switch (sectionType) {
            case SECTION_TYPE_PALETTE:
                PgsState.applyPalette(pgsState, chunk, sectionSize);
                break;
            case SECTION_TYPE_BITMAP_PICTURE:
                PgsState.applyObject(pgsState, chunk, sectionSize);
                break;
            case SECTION_TYPE_IDENTIFIER:
                PgsState.applyComposition(pgsState, chunk, sectionSize);
                break;
            case SECTION_TYPE_END:
                // buildBitmap returns null when data is incomplete; the state is reset either way,
                // so the next display set starts empty.
                subtitle = pgsState.buildBitmap();
                pgsState.reset();
                break;
            default:
                break;
        }
        // Make sure we skip all the data we have processed above.
        chunk.setPosition(nextSectionPosition);
        return subtitle;
    }

    public final void inflateIfCompressed(ParsableByteArray chunk) {
        // 0x78 is the usual first byte of a zlib header. If inflation fails, the chunk is left as
        // it was and parsed uncompressed.
        if (chunk.bytesLeft() > 0 && chunk.peekUnsignedByte() == 0x78) {
            if (inflater == null) {
                inflater = new Inflater();
            }
            if (Util.inflate(chunk, outputBuffer, inflater)) {
                // The chunk now reads from outputBuffer's backing array, which stays valid until
                // the next call inflates into it.
                chunk.reset(outputBuffer.getData(), outputBuffer.limit());
            }
        }
    }

    @Override
    public ChunkIndex decodeBytes(byte[] inputBytes, int size, boolean reset) {
        inputBuffer.reset(inputBytes, size);
        inflateIfCompressed(inputBuffer);
        pgsState.reset();
        List<Cue> subtitles = new ArrayList<>();
        while (inputBuffer.bytesLeft() >= 3) {
            Cue presentationSubtitle = readSegment(inputBuffer, pgsState);
            if (presentationSubtitle != null) {
                subtitles.add(presentationSubtitle);
            }
        }
        return new PgsSubtitle(Collections.unmodifiableList(subtitles));
    }

    public static final class PgsState {
        public final ParsableByteArray imageData;
        public final int[] palette;
        public boolean hasPalette;

        public int videoWidth, videoHeight;
        public int xOffset, yOffset;
        public int imageWidth, imageHeight;

        public PgsState() {
            imageData = new ParsableByteArray();
            palette = new int[256];
        }

        public static void applyPalette(PgsState pgsState, ParsableByteArray chunk, int sectionSize) {
            pgsState.parsePalette(chunk, sectionSize);
        }

        public static void applyObject(PgsState pgsState, ParsableByteArray chunk, int sectionSize) {
            pgsState.parseObjectData(chunk, sectionSize);
        }

        public static void applyComposition(PgsState pgsState, ParsableByteArray chunk, int sectionSize) {
            pgsState.parseWindowInfo(chunk, sectionSize);
        }

        public Cue buildBitmap() {
            // An imageData position equal to its limit means every byte announced by the first
            // object fragment has been copied in.
            if (videoWidth == 0 || videoHeight == 0
                    || imageWidth == 0 || imageHeight == 0
                    || imageData.limit() == 0
                    || imageData.getPosition() != imageData.limit()
                    || !hasPalette) {
                // We've not got enough data to build a complete picture.
                return null;
            }

            imageData.setPosition(0);

            int[] bitmapPixels = new int[imageWidth * imageHeight];
            int bitmapPixelsOffset = 0;
            // This is run-length decoding. A nonzero byte is one pixel with that palette index. A
            // zero byte is followed by a flags byte: 0x40 selects a 14-bit length (six low bits
            // plus the next byte) instead of six bits, and 0x80 means a palette index follows,
            // otherwise the run is color 0. For example, 00 8A 07 fills 10 pixels with palette[7],
            // and a flags byte of 0 writes nothing.
            while (bitmapPixelsOffset < bitmapPixels.length) {
                int byteCode = imageData.readUnsignedByte();
                if (byteCode != 0x00) {
                    bitmapPixels[bitmapPixelsOffset++] = palette[byteCode];
                } else {
                    int switchBits = imageData.readUnsignedByte();
                    if (switchBits != 0) {
                        int length;
                        if ((switchBits & 0x40) == 0) {
                            length = switchBits & 0x3F;
                        } else {
                            length = (switchBits & 0x3F) << 8;
                            length |= imageData.readUnsignedByte();
                        }
                        final int color;
                        if ((switchBits & 0x80) == 0) {
                            color = 0;
                        } else {
                            color = palette[imageData.readUnsignedByte()];
                        }
                        // Clamping keeps a run that overshoots the image from writing past the
                        // pixel array.
                        length = Math.min(length, bitmapPixels.length - bitmapPixelsOffset);
                        Arrays.fill(bitmapPixels, bitmapPixelsOffset, bitmapPixelsOffset + length, color);
                        bitmapPixelsOffset += length;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(bitmapPixels, imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
            Cue.Builder builder = new Cue.Builder();
            builder.setBitmap(bitmap);
            // Position and size are fractions of the video frame, so an xOffset of 480 in a
            // 1920-wide video gives 0.25. Anchor 0 and line type 0 are Cue's start anchor and
            // fraction line type, which place the bitmap's top-left corner at that point.
            builder.setPosition((float) xOffset / videoWidth);
            builder.setPositionAnchor(0);
            builder.setLine((float) yOffset / videoHeight, 0);
            builder.setLineAnchor(0);
            builder.setSize((float) imageWidth / videoWidth);
            builder.setBitmapHeight((float) imageHeight / videoHeight);

            return builder.build();
        }

        public final void parseObjectData(ParsableByteArray chunk, int sectionSize) {
            int remainingSize = sectionSize;
            // Four bytes are needed for the three skipped bytes and the flags byte, whose 0x80 bit
            // marks the first fragment of an object.
            if (remainingSize < 4) {
                return;
            }
            chunk.skipBytes(3);

            boolean sequenceFirst = (chunk.readUnsignedByte() & 0x80) != 0;
            remainingSize -= 4; // We've read four bytes so far

            if (sequenceFirst) {
                if (remainingSize < 7) {
                    return;
                }

                // The 24-bit total also counts the width and height fields, so the buffer is sized
                // four bytes smaller.
                int totalObjectDataLength = chunk.readUnsignedInt24();
                if (totalObjectDataLength < 4) {
                    return;
                }

                imageWidth = chunk.readUnsignedShort();
                imageHeight = chunk.readUnsignedShort();

                remainingSize -= 7; // We've read 7 bytes in this branch
                imageData.reset(totalObjectDataLength - 4);
            }

            // Later fragments append at imageData's position. For example, a total of 1004 sizes
            // the buffer to 1000; a first section of 511 bytes copies 511-4-7 = 500, and a
            // following 504-byte section copies the other 500, reaching the limit that buildBitmap
            // requires. Without a first fragment, the limit is 0 and nothing is copied.
            int bufferPos = imageData.getPosition();
            int bufferLimit = imageData.limit();
            if (bufferPos < bufferLimit && remainingSize > 0) {
                int bytesToRead = Math.min(remainingSize, bufferLimit - bufferPos);
                chunk.readBytes(imageData.getData(), bufferPos, bytesToRead);
                imageData.setPosition(bufferPos + bytesToRead);
            }
        }

        public final void parseWindowInfo(ParsableByteArray chunk, int sectionSize) {
            // The 19 bytes are width, height, an 11-byte skipped block, and the x and y offsets,
            // with two bytes for each field except the skipped block.
            if (sectionSize < 19) {
                return;
            }
            videoWidth = chunk.readUnsignedShort();
            videoHeight = chunk.readUnsignedShort();
            chunk.skipBytes(11); // 11 bytes not used here
            xOffset = chunk.readUnsignedShort();
            yOffset = chunk.readUnsignedShort();
        }

        public final void parsePalette(ParsableByteArray chunk, int sectionSize) {
            if (sectionSize % 5 != 2) {
                // Section size is 2 header bytes plus a whole number of palette entries,
                // each 5 bytes long.
                return;
            }

            chunk.skipBytes(2);

            // Indices not listed in this section end up as 0, a fully transparent color.
            Arrays.fill(palette, 0);
            // Integer division drops the 2 header bytes: a 12-byte section gives 12 / 5 = 2
            // entries.
            int entryCount = sectionSize / 5;

            for (int ei = 0; ei < entryCount; ei++) {
                int index = chunk.readUnsignedByte();
                int y = chunk.readUnsignedByte();
                int cr = chunk.readUnsignedByte();
                int cb = chunk.readUnsignedByte();
                int a = chunk.readUnsignedByte();
                // For y=200, cr=200 and cb=128: r = 200 + 1.402*72, which truncates to 300 and is
                // clamped to 255; g = 200 - 0.71414*72 gives 148; b = 200. Alpha goes in the top
                // byte.
                double d_cb = (double) cb - 128.0D;
                double d_cr = (double) cr - 128.0D;
                int r = (int) ((double) y + 1.402D * d_cr);
                int g = (int) ((double) y - 0.34414D * d_cb - 0.71414D * d_cr);
                int b = (int) ((double) y + 1.772D * d_cb);
                palette[index] = (a << 24)
                        | (Util.constrainValue(r, 0, 255) << 16)
                        | (Util.constrainValue(g, 0, 255) << 8)
                        | Util.constrainValue(b, 0, 255);
            }
            hasPalette = true;
        }

        public void reset() {
            videoWidth = 0;
            videoHeight = 0;
            xOffset = 0;
            yOffset = 0;
            imageWidth = 0;
            imageHeight = 0;
            // The palette array itself is not cleared here; clearing hasPalette is what stops
            // buildBitmap from using it until a new palette section arrives.
            imageData.reset(0);
            hasPalette = false;
        }

    }
}
