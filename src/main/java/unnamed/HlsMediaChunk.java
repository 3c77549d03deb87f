/*
 * Loads one HLS media segment, plus its initialization segment when the playlist names one, and
 * feeds the bytes through an extractor into the output wrapper. create resolves URLs and byte
 * ranges, wraps sources in Aes128DataSource when keys are given, computes absolute times, and
 * decides what carries over from the previous chunk. setOutput must come before load; load reads
 * init data, may wait on the shared timestamp adjuster, then reads media. loadPosition records
 * progress so a canceled or failed read can resume.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.metadata.id3.PrivFrame;
import com.google.android.exoplayer2.source.chunk.MediaChunk;
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaChunkExtractor;
import com.google.android.exoplayer2.source.hls.TimestampAdjusterProvider;
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.TimestampAdjuster;
import com.google.android.exoplayer2.util.UriUtil;
import com.google.android.exoplayer2.util.Util;
import com.google.common.base.Ascii;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.math.BigInteger;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;
import org.checkerframework.checker.nullness.qual.RequiresNonNull;

public final class HlsMediaChunk extends MediaChunk {
    /**
     * Static and atomic, so every chunk in the process gets a distinct uid even when chunks are
     * created on different threads.
     */
    public static final AtomicInteger idCounter = new AtomicInteger();
    public HlsMediaChunkExtractor extractor;
    public HlsSampleStreamWrapper output;
    /**
     * Bytes already read from the current spec's start; the init and media reads share it, so
     * loadInitData resets it afterwards.
     */
    public int loadPosition;
    /**
     * Volatile so a cancelLoad call from another thread is seen by the read loop, which checks it
     * between extractor reads.
     */
    public volatile boolean loadCanceled;
    public boolean loadCompleted;
    /**
     * Set by markDiscontinuity; create then withholds this chunk's extractor from the next chunk.
     */
    public boolean pendingReset;
    /**
     * create fills this with whether a media key was given; waitAndLoad passes it to readSource as
     * skipLoadedBytes.
     */
    public final boolean muxed;
    public final int discontinuitySequence;
    public final DataSpec initDataSpec;
    public final DataSource initDataSource;
    public boolean initRequired;
    /**
     * Whether an init key was given; used as skipLoadedBytes for the init read.
     */
    public final boolean initHasFlags;
    public final Uri playlistUrl;
    public final boolean waitForTimestamp;
    public final TimestampAdjuster timestampAdjuster;
    /**
     * Comes from the segment's gap tag; when true, load reads init data only.
     */
    public final boolean skipLoad;
    public final HlsExtractorFactory extractorFactory;
    public final List<Format> muxedCaptionFormats;
    /**
     * Holds the segment's DrmInitData; the chunk's Format is super.trackFormat.
     */
    public final DrmInitData trackFormat;
    public final HlsMediaChunkExtractor previousExtractor;
    public final Id3Decoder id3Decoder;
    public final ParsableByteArray scratch;
    public final boolean sampleQueueDisabled;
    public ImmutableList<Integer> sampleOffsets;
    public final int uid;

    public static DataSource wrapWithCipher(DataSource dataSource, byte[] key, byte[] iv) {
        if (key != null) {
            Preconditions.checkNotNull(iv);
            return new Aes128DataSource(dataSource, key, iv);
        }
        return dataSource;
    }

    public static HlsMediaChunk create(HlsExtractorFactory extractorFactory, DataSource dataSource, Format format, long playlistStartUs, HlsMediaPlaylist playlist, int segmentIndex, Uri playlistUrl, List<Format> muxedCaptionFormats, int selectionReason, Object selectionData, boolean timestampSource, TimestampAdjusterProvider timestampAdjusterProvider, HlsMediaChunk previousChunk, byte[] mediaSegmentKey, byte[] initSegmentKey) {
        boolean sampleQueueDisabled;
        DataSpec initDataSpec;
        boolean initHasFlags;
        DataSource initDataSource;
        Id3Decoder id3Decoder;
        ParsableByteArray scratch;
        HlsMediaChunkExtractor previousExtractor;
        HlsMediaPlaylist.Segment segment = playlist.segments.get(segmentIndex);
        DataSpec dataSpec = new DataSpec(UriUtil.resolveToUri(playlist.baseUri, segment.url), segment.byteRangeOffset, segment.byteRangeLength);
        boolean mediaEncrypted = mediaSegmentKey != null;
        // An IV is needed whenever a media key is present; a segment without one makes
        // checkNotNull throw.
        byte[] mediaIv = mediaEncrypted ? hexStringToBytes((String) Preconditions.checkNotNull(segment.encryptionIV)) : null;
        DataSource mediaDataSource = wrapWithCipher(dataSource, mediaSegmentKey, mediaIv);
        HlsMediaPlaylist.Segment initSegment = segment.initializationSegment;
        if (initSegment != null) {
            boolean initEncrypted = initSegmentKey != null;
            byte[] initIv = initEncrypted ? hexStringToBytes((String) Preconditions.checkNotNull(initSegment.encryptionIV)) : null;
            Uri initUri = UriUtil.resolveToUri(playlist.baseUri, initSegment.url);
            DataSpec initSpec = new DataSpec(initUri, initSegment.byteRangeOffset, initSegment.byteRangeLength);
            initDataSource = wrapWithCipher(dataSource, initSegmentKey, initIv);
            initHasFlags = initEncrypted;
            initDataSpec = initSpec;
        } else {
            initDataSpec = null;
            initHasFlags = false;
            initDataSource = null;
        }
        // With playlistStartUs 10000000, relativeStartTimeUs 4000000 and durationUs 2000000, the
        // chunk spans 14000000 to 16000000.
        long segmentStartTimeUs = playlistStartUs + segment.relativeStartTimeUs;
        long segmentEndTimeUs = segmentStartTimeUs + segment.durationUs;
        int discontinuitySequence = playlist.discontinuitySequence + segment.relativeDiscontinuitySequence;
        if (previousChunk != null) {
            boolean isFollowingChunk = playlistUrl.equals(previousChunk.playlistUrl) && previousChunk.loadCompleted;
            id3Decoder = previousChunk.id3Decoder;
            scratch = previousChunk.scratch;
            // The queue continues for a chunk that follows a completed load of the same playlist,
            // or for independent segments starting at or after the previous end.
            boolean canReuseSampleQueue = isFollowingChunk || (playlist.hasIndependentSegments && segmentStartTimeUs >= previousChunk.endTimeUs);
            sampleQueueDisabled = !canReuseSampleQueue;
            // The extractor carries over only to a following chunk with no pending reset and the
            // same discontinuity sequence.
            previousExtractor = (!isFollowingChunk || previousChunk.pendingReset || previousChunk.discontinuitySequence != discontinuitySequence) ? null : previousChunk.extractor;
        } else {
            sampleQueueDisabled = false;
            // The first chunk gets a fresh decoder and a 10-byte scratch, the ID3 header size,
            // which later chunks share.
            id3Decoder = new Id3Decoder();
            scratch = new ParsableByteArray(10);
            previousExtractor = null;
        }
        // The chunk index is mediaSequence plus segmentIndex, e.g. 100 + 3 = 103; timestampSource
        // becomes waitForTimestamp.
        return new HlsMediaChunk(extractorFactory, mediaDataSource, dataSpec, format, mediaEncrypted, initDataSource, initDataSpec, initHasFlags, playlistUrl, muxedCaptionFormats, selectionReason, selectionData, segmentStartTimeUs, segmentEndTimeUs, playlist.mediaSequence + segmentIndex, discontinuitySequence, segment.hasGapTag, timestampSource, timestampAdjusterProvider.getAdjuster(discontinuitySequence), segment.drmInitData, previousExtractor, id3Decoder, scratch, sampleQueueDisabled);
    }

    /**
     * Returns 16 right-aligned bytes: "0x1F" loses its prefix, parses to 31, and yields fifteen
     * zero bytes followed by 0x1F.
     */
    public static byte[] hexStringToBytes(String str) {
        if (Ascii.toLowerCase(str).startsWith("0x")) {
            str = str.substring(2);
        }
        byte[] byteArray = new BigInteger(str, 16).toByteArray();
        byte[] bArr = new byte[16];
        // toByteArray may add a leading sign byte; at 17 bytes the offset is 1, so only the low 16
        // are kept.
        int length = byteArray.length > 16 ? byteArray.length - 16 : 0;
        System.arraycopy(byteArray, length, bArr, 16 - byteArray.length + length, byteArray.length - length);
        return bArr;
    }

    public HlsMediaChunk(HlsExtractorFactory extractorFactory, DataSource dataSource, DataSpec dataSpec, Format format, boolean muxed, DataSource initDataSource, DataSpec initDataSpec, boolean initHasFlags, Uri playlistUrl, List<Format> muxedCaptionFormats, int selectionReason, Object selectionData, long startTimeUs, long endTimeUs, long chunkIndex, int discontinuitySequence, boolean skipLoad, boolean waitForTimestamp, TimestampAdjuster timestampAdjuster, DrmInitData trackFormat, HlsMediaChunkExtractor previousExtractor, Id3Decoder id3Decoder, ParsableByteArray scratch, boolean sampleQueueDisabled) {
        super(dataSource, dataSpec, format, selectionReason, selectionData, startTimeUs, endTimeUs, chunkIndex);
        this.muxed = muxed;
        this.discontinuitySequence = discontinuitySequence;
        this.initDataSpec = initDataSpec;
        this.initDataSource = initDataSource;
        // load clears this when it reuses a previous extractor.
        this.initRequired = initDataSpec != null;
        this.initHasFlags = initHasFlags;
        this.playlistUrl = playlistUrl;
        this.waitForTimestamp = waitForTimestamp;
        this.timestampAdjuster = timestampAdjuster;
        this.skipLoad = skipLoad;
        this.extractorFactory = extractorFactory;
        this.muxedCaptionFormats = muxedCaptionFormats;
        this.trackFormat = trackFormat;
        this.previousExtractor = previousExtractor;
        this.id3Decoder = id3Decoder;
        this.scratch = scratch;
        this.sampleQueueDisabled = sampleQueueDisabled;
        this.sampleOffsets = ImmutableList.of();
        this.uid = idCounter.getAndIncrement();
    }

    @Override
    public void load() throws IOException {
        // setOutput must run before load, or checkNotNull throws.
        Preconditions.checkNotNull(this.output);
        if (this.extractor == null && this.previousExtractor != null && this.previousExtractor.isReusable()) {
            this.extractor = this.previousExtractor;
            this.initRequired = false;
        }
        loadInitData();
        if (this.loadCanceled) {
            return;
        }
        if (!this.skipLoad) {
            waitAndLoad();
        }
        // Completed only if no cancel arrived; create checks this before treating the next chunk
        // as following.
        this.loadCompleted = !this.loadCanceled;
    }

    @Override
    public void cancelLoad() {
        this.loadCanceled = true;
    }

    @RequiresNonNull({"output"})
    public final void readSource(DataSource dataSource, DataSpec dataSpec, boolean skipLoadedBytes) throws IOException {
        boolean needsSkip;
        DataSpec loadDataSpec;
        // Two resume modes: reopen at the spec start and skip loadPosition bytes, or open a
        // subrange that starts loadPosition bytes in.
        if (skipLoadedBytes) {
            needsSkip = this.loadPosition != 0;
            loadDataSpec = dataSpec;
        } else {
            loadDataSpec = dataSpec.subrange(this.loadPosition);
            needsSkip = false;
        }
        try {
            ExtractorInput input = initExtractor(dataSource, loadDataSpec);
            if (needsSkip) {
                input.skipFully(this.loadPosition);
            }
            try {
                while (!this.loadCanceled && this.extractor.read(input)) {
                }
            } finally {
                // Runs even on cancel or exception: with spec position 1000 and input position
                // 1500, loadPosition becomes 500.
                this.loadPosition = (int) (input.getPosition() - dataSpec.position);
            }
        } finally {
            Util.closeQuietly(dataSource);
        }
    }

    public int getSampleOffset(int i) {
        // Throws IllegalStateException when the sample queue is disabled; an index past the list
        // gives 0.
        Preconditions.checkState(!this.sampleQueueDisabled);
        return i >= this.sampleOffsets.size() ? 0 : this.sampleOffsets.get(i).intValue();
    }

    public void setOutput(HlsSampleStreamWrapper output, ImmutableList<Integer> sampleOffsets) {
        this.output = output;
        this.sampleOffsets = sampleOffsets;
    }

    public void markDiscontinuity() {
        this.pendingReset = true;
    }

    public boolean isLoadCompleted() {
        return this.loadCompleted;
    }

    @RequiresNonNull({"output"})
    public final void waitAndLoad() throws IOException {
        try {
            // A chunk that may not set the timestamp base can block here until the shared adjuster
            // is initialized.
            this.timestampAdjuster.sharedInitializeOrWait(this.waitForTimestamp, this.startTimeUs);
        } catch (InterruptedException e) {
            // load may only throw IOException, so the interruption is rethrown as
            // InterruptedIOException.
            throw new InterruptedIOException();
        }
        readSource(this.dataSource, this.dataSpec, this.muxed);
    }

    @RequiresNonNull({"output"})
    public final void loadInitData() throws IOException {
        if (!this.initRequired) {
            return;
        }
        readSource((DataSource) Preconditions.checkNotNull(this.initDataSource), (DataSpec) Preconditions.checkNotNull(this.initDataSpec), this.initHasFlags);
        // Cleared only after readSource returns normally, so an init read that throws is retried
        // on the next load.
        this.loadPosition = 0;
        this.initRequired = false;
    }

    /**
     * Returns the timestamp from a transport-stream PRIV frame in a leading ID3 tag, or the unset
     * sentinel when there is no header, tag, metadata or frame.
     */
    public final long readId3Timestamp(ExtractorInput input) throws IOException {
        // Peeking leaves the read position unchanged, so the extractor still reads these bytes.
        input.resetPeekPosition();
        try {
            input.peekFully(this.scratch.getData(), 0, 10);
        } catch (EOFException e) {
            return -9223372036854775807L;
        }
        this.scratch.reset(10);
        // 4801587 is the "ID3" tag marker
        if (this.scratch.readUnsignedInt24() != 4801587) {
            return -9223372036854775807L;
        }
        // Skips the two version bytes and the flags byte.
        this.scratch.skipBytes(3);
        // Synchsafe: each of four bytes gives 7 bits, so 00 00 02 01 means 257 and totalSize 267.
        int tagSize = this.scratch.readSynchSafeInt();
        int totalSize = tagSize + 10;
        // reset may supply a larger new array, so the saved header is copied in; the grown buffer
        // stays shared with later chunks.
        if (totalSize > this.scratch.capacity()) {
            byte[] header = this.scratch.getData();
            this.scratch.reset(totalSize);
            System.arraycopy(header, 0, this.scratch.getData(), 0, 10);
        }
        input.peekFully(this.scratch.getData(), 10, tagSize);
        Metadata metadata = this.id3Decoder.decode(this.scratch.getData(), tagSize);
        if (metadata == null) {
            return -9223372036854775807L;
        }
        int length = metadata.length();
        for (int i = 0; i < length; i++) {
            Metadata.Entry entry = metadata.get(i);
            if (entry instanceof PrivFrame) {
                PrivFrame privFrame = (PrivFrame) entry;
                if ("com.apple.streaming.transportStreamTimestamp".equals(privFrame.owner)) {
                    System.arraycopy(privFrame.privateData, 0, this.scratch.getData(), 0, 8);
                    this.scratch.reset(8);
                    // keep the 33-bit transport stream timestamp
                    return this.scratch.readLong() & 8589934591L;
                }
            }
        }
        return -9223372036854775807L;
    }

    @EnsuresNonNull({"extractor"})
    @RequiresNonNull({"output"})
    public final DefaultExtractorInput initExtractor(DataSource dataSource, DataSpec dataSpec) throws IOException {
        long length = dataSource.open(dataSpec);
        DefaultExtractorInput input = new DefaultExtractorInput(dataSource, dataSpec.position, length);
        // Only the first call on a chunk without a reused extractor builds and initializes one.
        if (this.extractor == null) {
            long id3Timestamp = readId3Timestamp(input);
            input.resetPeekPosition();
            HlsMediaChunkExtractor previous = this.previousExtractor;
            // super.trackFormat is the chunk's Format, not the DrmInitData field of the same name.
            HlsMediaChunkExtractor created = previous != null ? previous.recreate() : this.extractorFactory.createExtractor(dataSpec.uri, super.trackFormat, this.muxedCaptionFormats, this.timestampAdjuster, dataSource.getResponseHeaders(), input);
            this.extractor = created;
            if (created.isPackedAudioExtractor()) {
                // Packed audio takes its offset from the adjusted ID3 timestamp, or the chunk
                // start when none was found.
                this.output.setSampleOffsetUs(id3Timestamp != -9223372036854775807L ? this.timestampAdjuster.adjustTsTimestamp(id3Timestamp) : this.startTimeUs);
            } else {
                this.output.setSampleOffsetUs(0L);
            }
            // The output learns of the new extractor before init hands the output to it.
            this.output.onNewExtractor();
            this.extractor.init(this.output);
        }
        this.output.setDrmInitData(this.trackFormat);
        return input;
    }
}
