/*
 * Exercises this package's versions of ExoPlayer components directly, without a player. The
 * decoder tests feed raw subtitle samples and read back the Cue bitmaps and their positions. The
 * data-source tests pull bytes through the classes and compare what reaches the caller. The
 * timeline and period tests build media sources and periods by hand and check their windows, uids,
 * buffered positions and end of stream. Where work runs on a background thread, the tests poll
 * with short sleeps and drain the main looper when callbacks are posted there.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.SampleStream;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.SubtitleInputBuffer;
import com.google.android.exoplayer2.upstream.ByteArrayDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultAllocator;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExoPlayerCopiesTest {
    /**
     * The data comes from byte arrays, so this uri only serves to build DataSpec and MediaItem
     * values.
     */
    private static final Uri URI = Uri.parse("file:///media");

    @Test
    public void pgsDecoderBuildsABitmapCueFromPaletteWindowAndObjectSections() throws Exception {
        byte[] sample = {
                0x14, 0, 7, 0, 0, /* palette entry 1: */ 1, (byte) 128, (byte) 128, (byte) 128, (byte) 255,
                0x16, 0, 19, 0, 100, 0, 50, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, /* x */ 0, 25, /* y */ 0, 10,
                0x15, 0, 13, 0, 0, 0, (byte) 0x80, 0, 0, 6, /* 2 x 1 */ 0, 2, 0, 1, 1, 1,
                (byte) 0x80, 0, 0};
        // PgsDecoder decodes on its own thread, so the output is polled for after the input is
        // queued.
        PgsDecoder decoder = new PgsDecoder();
        SubtitleInputBuffer input = decoder.dequeueInputBuffer();
        // Makes room in the buffer's data before the sample is copied in.
        input.ensureSpaceForWrite(sample.length);
        input.data.put(sample);
        // flip sets the limit to the bytes written and rewinds, so the decoder reads the sample
        // from its start.
        input.data.flip();
        input.timeUs = 5000;
        input.subsampleOffsetUs = 0;
        decoder.queueInputBuffer(input);
        FrameOutputBuffer output;
        // dequeueOutputBuffer returns null until the decode thread has finished.
        while ((output = decoder.dequeueOutputBuffer()) == null) {
            Thread.sleep(5);
        }
        // Asks for the cues shown at the sample's own time, 5000 us.
        List<Cue> cues = output.getSegments(5000);
        assertEquals(1, cues.size());
        Cue cue = cues.get(0);
        assertEquals(2, cue.bitmap.getWidth());
        assertEquals(1, cue.bitmap.getHeight());
        assertEquals(0xFF808080, cue.bitmap.getPixel(1, 0));
        // Position, line and size are fractions of the presentation size, not pixels.
        assertEquals(0.25f, cue.position, 0f);
        assertEquals(0.2f, cue.line, 0f);
        assertEquals(0.02f, cue.size, 0f);
        // The output buffer goes back to the decoder before the decoder itself is released.
        output.release();
        decoder.release();
    }

    @Test
    public void dvbDecoderDrawsTheRegionsOfItsPage() {
        byte[] sample = {
                0x0F, 0x10, 0, 1, 0, 8, /* timeout, state 1: */ 5, 0x04, /* region 0 at 72,57: */ 0, 0, 0, 72, 0, 57,
                0x0F, 0x11, 0, 1, 0, 10, /* region 0, filled, 144 x 57, 4-bit: */ 0, 0x08, 0, (byte) 144, 0, 57, 0x08, 0, 0, 0,
                0x0F, (byte) 0x80, 0, 1, 0, 0};
        // The one-element list is the decoder's initialization data.
        DvbSubtitleDecoder decoder = new DvbSubtitleDecoder(Collections.singletonList(new byte[] {0, 1, 0, 1}));
        // decodeBytes runs on this thread, so no polling is needed here.
        List<Cue> cues = decoder.decodeBytes(sample, sample.length, false).getSegments(0);
        assertEquals(1, cues.size());
        assertEquals(144, cues.get(0).bitmap.getWidth());
        assertEquals(57, cues.get(0).bitmap.getHeight());
        // The expected values divide the region's x (72) and width (144) by 719, the width the
        // decoder uses when the sample gives no display definition.
        assertEquals(72f / 719, cues.get(0).position, 1e-6f);
        assertEquals(144f / 719, cues.get(0).size, 1e-6f);
        decoder.release();
    }

    @Test
    public void cueListFindsTheCuesShownAtATime() {
        List<Cue> first = Collections.singletonList(new Cue("one"));
        CueList list = new CueList(Arrays.asList(first, Collections.<Cue>emptyList()), Arrays.asList(0L, 1000L));
        // Returns the index of the first start time after the given time: for 500 that is 1, the
        // chunk starting at 1000.
        assertEquals(1, list.getChunkIndex(500));
        // No start time lies after 1000, so the result is -1.
        assertEquals(-1, list.getChunkIndex(1000));
        // 999 falls in the first chunk, and the same list that was passed in comes back.
        assertSame(first, list.getSegments(999));
        // A time before the first start time has no cues.
        assertTrue(list.getSegments(-1).isEmpty());
    }

    @Test
    public void icyParserReadsTitleAndUrlFromTheBlocksThePacketSourceStrips() throws Exception {
        byte[] meta = "StreamTitle='Song';StreamUrl='u';".getBytes(StandardCharsets.UTF_8);
        // Pads the metadata to 48 bytes, three units of 16.
        byte[] block = Arrays.copyOf(meta, 48);
        ByteBuffer stream = ByteBuffer.allocate(64);
        // The layout is 4 payload bytes, a length byte of 3 (3 × 16 = 48 metadata bytes), 4 more
        // payload bytes, a length byte of 0 meaning no metadata, then the last payload bytes.
        stream.put("abcd".getBytes(StandardCharsets.UTF_8)).put((byte) 3).put(block)
                .put("efgh".getBytes(StandardCharsets.UTF_8)).put((byte) 0).put("ij".getBytes(StandardCharsets.UTF_8));
        // Copies only up to position(), dropping the unused tail of the 64-byte buffer.
        ByteArrayDataSource upstream = new ByteArrayDataSource(Arrays.copyOf(stream.array(), stream.position()));
        upstream.open(new DataSpec(URI));
        List<Metadata> found = new ArrayList<>();
        // With interval 4, after every 4 payload bytes the source reads a length byte and hands
        // that many 16-byte units of metadata to this listener.
        PacketDataSource source = new PacketDataSource(upstream, 4, chunk -> {
            MetadataInputBuffer input = new MetadataInputBuffer();
            input.ensureSpaceForWrite(chunk.limit());
            input.data.put(chunk.getData(), 0, chunk.limit());
            input.data.flip();
            found.add(new IcyMetadataParser().decode(input));
        });
        StringBuilder payload = new StringBuilder();
        byte[] buffer = new byte[16];
        int read;
        while ((read = source.read(buffer, 0, buffer.length)) != -1) {
            payload.append(new String(buffer, 0, read, StandardCharsets.UTF_8));
        }
        // Only the payload reaches the caller; both length bytes and the block are stripped.
        assertEquals("abcdefghij", payload.toString());
        // The zero length byte gives no block, so there is one metadata entry in all.
        assertEquals(1, found.size());
        IcyInfo info = (IcyInfo) found.get(0).get(0);
        assertEquals("Song", info.title);
        assertEquals("u", info.url);
    }

    @Test
    public void sixteenBitProcessorWidensEightBitSamples() throws Exception {
        SixteenBitPcmProcessor processor = new SixteenBitPcmProcessor();
        // 16-bit input needs no conversion, so configure returns NOT_SET and the processor stays
        // inactive.
        assertEquals(AudioProcessor.AudioFormat.NOT_SET,
                processor.configure(new AudioProcessor.AudioFormat(44100, 1, C.ENCODING_PCM_16BIT)));
        AudioProcessor.AudioFormat out = processor.configure(new AudioProcessor.AudioFormat(44100, 1, C.ENCODING_PCM_8BIT));
        assertEquals(C.ENCODING_PCM_16BIT, out.encoding);
        // flush applies the configured format before any input is queued.
        processor.flush();
        processor.queueInput(ByteBuffer.wrap(new byte[] {(byte) 0x80, (byte) 0xFF, 0}).order(ByteOrder.nativeOrder()));
        ByteBuffer output = processor.getOutput();
        byte[] bytes = new byte[output.remaining()];
        output.get(bytes);
        // Each unsigned 8-bit sample becomes a 16-bit one with low byte 0 and high byte sample −
        // 128: 0x80 gives 0, 0xFF gives 127 and 0 gives −128.
        assertArrayEquals(new byte[] {0, 0, 0, 127, 0, -128}, bytes);
        try {
            // An encoding the processor does not know must throw UnhandledAudioFormatException.
            processor.configure(new AudioProcessor.AudioFormat(44100, 1, C.ENCODING_PCM_FLOAT + 100));
            throw new AssertionError("an unknown encoding must be refused");
        } catch (AudioProcessor.UnhandledAudioFormatException expected) {
        }
    }

    @Test
    public void byteArrayLoadTaskReadsTheWholeSourceInSteps() throws Exception {
        byte[] bytes = new byte[40000];
        // The last byte is marked, so a read that stops short fails the comparison.
        bytes[39999] = 7;
        byte[][] consumed = new byte[1][];
        ByteArrayLoadTask task = new ByteArrayLoadTask(new ByteArrayDataSource(bytes), new DataSpec(URI),
                C.DATA_TYPE_MEDIA, null, 0, null, null) {
            // Overridden to capture what load produced; limit is the number of valid bytes in
            // output.
            @Override
            public void consumeData(byte[] output, int limit) {
                consumed[0] = Arrays.copyOf(output, limit);
            }
        };
        // load runs on this thread and reads until the source ends.
        task.load();
        assertArrayEquals(bytes, consumed[0]);
    }

    @Test
    public void singlePeriodTimelineHasOneWindowOverOnePeriod() {
        MediaItem item = MediaItem.fromUri(URI);
        // A 1 s period with a 0.8 s window starting 0.2 s into it; the window's default start is
        // 0.1 s, and the window is seekable and dynamic.
        SinglePeriodTimeline timeline = new SinglePeriodTimeline(1_000_000, 800_000, 200_000, 100_000,
                true, true, false, null, item);
        // A dynamic window projects its default position: 100_000 + 50_000 = 150_000 us.
        Timeline.Window window = timeline.getWindow(0, new Timeline.Window(), 50_000);
        assertEquals(800_000, window.durationUs);
        assertEquals(150_000, window.defaultPositionUs);
        // 100_000 + 750_000 = 850_000 passes the 800_000 window end, so the default position is
        // unset.
        assertEquals(C.TIME_UNSET, timeline.getWindow(0, new Timeline.Window(), 750_000).defaultPositionUs);
        // Passing true fills in the period's id and uid so the uid can be looked up.
        Timeline.Period period = timeline.getPeriod(0, new Timeline.Period(), true);
        assertEquals(1_000_000, period.durationUs);
        assertEquals(0, timeline.getIndexOfPeriod(period.uid));
        // An unknown uid gives -1.
        assertEquals(-1, timeline.getIndexOfPeriod(new Object()));
    }

    @Test
    public void maskingSourceKeepsThePlaceholderPeriodUidOnceTheRealTimelineArrives() {
        MediaItem item = MediaItem.fromUri(URI);
        ProgressiveMediaSource child = new ProgressiveMediaSource.Factory(() -> new ByteArrayDataSource(new byte[1]))
                .createMediaSource(item);
        // With true, the masking source exposes a placeholder timeline before the child has
        // prepared.
        MaskingMediaSource source = new MaskingMediaSource(child, true);
        Timeline placeholder = source.getTimeline();
        assertTrue(placeholder.getWindow(0, new Timeline.Window()).isPlaceholder);
        assertEquals(MaskingMediaSource.MaskingTimeline.PLACEHOLDER_UID, placeholder.getUidOfPeriod(0));
        // Delivers the child's real timeline as if preparation had finished; the id argument is
        // null here.
        source.onChildSourceInfoRefreshed(null, child,
                new SinglePeriodTimeline(2_000_000, true, false, false, null, item));
        Timeline real = source.getTimeline();
        assertFalse(real.getWindow(0, new Timeline.Window()).isPlaceholder);
        // The real period keeps the placeholder uid, so period ids made against the placeholder
        // still resolve.
        assertEquals(MaskingMediaSource.MaskingTimeline.PLACEHOLDER_UID, real.getUidOfPeriod(0));
        assertEquals(0, real.getIndexOfPeriod(MaskingMediaSource.MaskingTimeline.PLACEHOLDER_UID));
        assertEquals(2_000_000, real.getPeriod(0, new Timeline.Period()).durationUs);
    }

    /** A period whose one stream hands out a sample at 6 s and whose buffer reaches 6 s. */
    private static final class SixSecondPeriod implements MediaPeriod {
        /**
         * Counts readData calls, to show that the clipping stream stops asking the child once it
         * has ended.
         */
        int reads;
        final SampleStream stream = new SampleStream() {
            @Override
            public boolean isReady() {
                return true;
            }

            @Override
            public void maybeThrowError() {
            }

            @Override
            public int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags) {
                reads++;
                // Every sample is at 6 s, past the 5 s clip end used below.
                buffer.timeUs = 6_000_000;
                return C.RESULT_BUFFER_READ;
            }

            @Override
            public int skipData(long positionUs) {
                return 0;
            }
        };

        @Override
        public void prepare(Callback callback, long positionUs) {
        }

        @Override
        public void maybeThrowPrepareError() {
        }

        @Override
        public TrackGroupArray getTrackGroups() {
            return TrackGroupArray.EMPTY;
        }

        @Override
        public long selectTracks(ExoTrackSelection[] selections, boolean[] mayRetainStreamFlags,
                SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
            // Hands out the same stream for slot 0 whatever the selection.
            streams[0] = stream;
            return positionUs;
        }

        @Override
        public void discardBuffer(long positionUs, boolean toKeyframe) {
        }

        @Override
        public long readDiscontinuity() {
            return C.TIME_UNSET;
        }

        @Override
        public long seekToUs(long positionUs) {
            return positionUs;
        }

        @Override
        public long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters) {
            // Moves back by the whole tolerance before the position, so the test can see whether
            // the clipping period limits it.
            return positionUs - seekParameters.toleranceBeforeUs;
        }

        @Override
        public long getBufferedPositionUs() {
            return 6_000_000;
        }

        @Override
        public long getNextLoadPositionUs() {
            return 6_000_000;
        }

        @Override
        public boolean continueLoading(long positionUs) {
            return false;
        }

        @Override
        public boolean isLoading() {
            return false;
        }

        @Override
        public void reevaluateBuffer(long positionUs) {
        }
    }

    @Test
    public void clippingPeriodEndsItsStreamsAndBufferAtTheClipEnd() {
        SixSecondPeriod child = new SixSecondPeriod();
        // Clips the child to the span from 2 s to 5 s.
        ClippingMediaPeriod period = new ClippingMediaPeriod(child, true, 2_000_000, 5_000_000);
        SampleStream[] streams = new SampleStream[1];
        period.selectTracks(new ExoTrackSelection[1], new boolean[1], streams, new boolean[1], 2_000_000);
        // The child's buffer reaches 6 s, at or past the 5 s end, so the clipped period reports
        // end of source.
        assertEquals(C.TIME_END_OF_SOURCE, period.getBufferedPositionUs());
        // Unclipped, the child would answer 2.5 − 1 = 1.5 s; the clipped result stays at the 2 s
        // start.
        assertEquals(2_000_000, period.getAdjustedSeekPositionUs(2_500_000, new SeekParameters(1_000_000, 0)));
        // A seek exactly at the clip start comes back as the start.
        assertEquals(2_000_000, period.getAdjustedSeekPositionUs(2_000_000, SeekParameters.CLOSEST_SYNC));
        DecoderInputBuffer buffer = new DecoderInputBuffer(DecoderInputBuffer.BUFFER_REPLACEMENT_MODE_NORMAL);
        // The child's sample at 6 s lies past the 5 s end, so it is delivered as end of stream.
        assertEquals(C.RESULT_BUFFER_READ, streams[0].readData(new FormatHolder(), buffer, 0));
        assertTrue(buffer.isEndOfStream());
        // Once ended, the stream reports end of stream again without reading the child, so reads
        // stays 1.
        assertEquals(C.RESULT_BUFFER_READ, streams[0].readData(new FormatHolder(), buffer, 0));
        assertEquals(1, child.reads);
    }

    @Test
    public void extractorSourceTakesItsTimelineFromTheMediaItsPeriodReads() throws Exception {
        // A 44-byte WAV header plus 16000 data bytes at 8000 Hz, one channel, 16-bit: 16000 /
        // (8000 × 2) = 1 s.
        ByteBuffer wav = ByteBuffer.allocate(44 + 16000).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + 16000).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2)
                .putShort((short) 16).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(16000);
        MediaSourceWrapper source = new MediaSourceWrapper.MediaSourceFactory(() -> new ByteArrayDataSource(wav.array()))
                .createMediaSourceFromUri(URI);
        List<Timeline> timelines = new ArrayList<>();
        // The lambda records every timeline the source reports; the first is a placeholder until
        // the media has been read.
        source.prepareSource((child, timeline) -> timelines.add(timeline), null);
        Timeline placeholder = timelines.get(timelines.size() - 1);
        assertTrue(placeholder.getWindow(0, new Timeline.Window()).isPlaceholder);
        // The period is created against the placeholder's period uid.
        MediaPeriod period = source.createPeriod(new MediaSource.MediaPeriodId(placeholder.getUidOfPeriod(0)),
                new DefaultAllocator(true, 1024), 0);
        // Preparing the period starts loading in the background; neither callback is needed here.
        period.prepare(new MediaPeriod.Callback() {
            @Override
            public void onPrepared(MediaPeriod mediaPeriod) {
            }

            @Override
            public void onContinueLoadingRequested(MediaPeriod source) {
            }
        }, 0);
        Timeline.Window window = new Timeline.Window();
        // Polls up to 500 × 10 ms, about 5 s, until the latest timeline is real; draining the
        // looper delivers the update posted from the loader.
        for (int i = 0; i < 500 && timelines.get(timelines.size() - 1).getWindow(0, window).isPlaceholder; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(window.isPlaceholder);
        // Matches the 1 s worked out from the header.
        assertEquals(1_000_000, window.durationUs);
        assertTrue(window.isSeekable);
        source.releasePeriod(period);
    }
}
