/*
 * Immutable HLS media playlist with its timing fields and an unmodifiable list of Segment entries.
 * The constructor derives durationUs from the last segment and resolves a possibly negative start
 * offset against that duration into startUs. The copy methods build new playlists from the current
 * fields with one or two values changed. isNewerThan decides which of two snapshots should replace
 * the other.
 */
package unnamed;

import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist.ServerControl;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist;

import java.util.Collections;
import java.util.List;

public final class MediaPlaylist extends HlsPlaylist {
    public final long durationUs;
    public final boolean hasEndTag;
    public final boolean hasPreloadHints;
    public final boolean isLive;
    public final int mediaSequence;
    public final int discontinuitySequence;
    public final long partHoldBackUs;
    public final long playbackStartUs;
    public final ServerControl serverControl;
    public final List<Segment> segments;
    public final long startTimeUs;
    public final long startUs;
    public final int version;

    public MediaPlaylist(int i, String str, List<String> list, long j, long j2, boolean z, int i2, long j3, int i3, long j4, boolean z2, boolean z3, boolean z4, ServerControl control, List<Segment> list2) {
        super(str, list, z2);
        long j5;
        this.discontinuitySequence = i;
        this.startTimeUs = j2;
        this.isLive = z;
        this.mediaSequence = i2;
        this.playbackStartUs = j3;
        this.version = i3;
        this.partHoldBackUs = j4;
        this.hasEndTag = z3;
        this.hasPreloadHints = z4;
        this.serverControl = control;
        // The caller's list is wrapped, not copied, so later changes to it show through segments.
        List<Segment> unmodifiableList = Collections.unmodifiableList(list2);
        this.segments = unmodifiableList;
        // Duration runs to the end of the last segment: one starting at 54,000,000 us and lasting
        // 6,000,000 us gives 60,000,000; with no segments it is 0.
        if (!list2.isEmpty()) {
            Segment segment = unmodifiableList.get(unmodifiableList.size() - 1);
            j5 = segment.relativeStartUs + segment.durationUs;
        } else {
            j5 = 0;
        }
        this.durationUs = j5;
        // -9223372036854775807 marks an unset offset and is kept, and a non-negative j is used as
        // it is. A negative j counts back from the end, so j = -10,000,000 with a duration of
        // 60,000,000 gives 50,000,000.
        this.startUs = j == -9223372036854775807L ? -9223372036854775807L : j >= 0 ? j : j5 + j;
    }

    @Override
    public HlsPlaylist copy(List list) {
        // The stream keys go to copyWithStreamKeys, and this same playlist is returned.
        copyWithStreamKeys(list);
        return this;
    }

    public MediaPlaylist copyWithStartTime(long j, int i) {
        // Keeps the already resolved startUs, sets startTimeUs to j and mediaSequence to i, and
        // marks the copy with isLive true.
        MediaPlaylist mediaPlaylist = new MediaPlaylist(this.discontinuitySequence, this.baseUri, this.tags, this.startUs, j, true, i, this.playbackStartUs, this.version, this.partHoldBackUs, this.hasIndependentSegments, this.hasEndTag, this.hasPreloadHints, this.serverControl, this.segments);
        return mediaPlaylist;
    }

    public MediaPlaylist copyWithEndTag() {
        // Returns itself when the playlist already has the end tag; otherwise it returns an equal
        // copy with hasEndTag set.
        return this.hasEndTag ? this : new MediaPlaylist(this.discontinuitySequence, this.baseUri, this.tags, this.startUs, this.startTimeUs, this.isLive, this.mediaSequence, this.playbackStartUs, this.version, this.partHoldBackUs, this.hasIndependentSegments, true, this.hasPreloadHints, this.serverControl, this.segments);
    }

    public long getEndTimeUs() {
        // Absolute end is the start time plus the summed segment duration.
        return this.startTimeUs + this.durationUs;
    }

    /**
     * A null other counts as older. A higher playbackStartUs is newer and a lower one older. On a
     * tie, more segments win, so 5 against 4 gives true. With equal counts, this playlist is newer
     * only if it has the end tag and the other lacks it.
     */
    public boolean isNewerThan(MediaPlaylist mediaPlaylist) {
        boolean z = true;
        if (mediaPlaylist != null) {
            long j = this.playbackStartUs;
            long j2 = mediaPlaylist.playbackStartUs;
            if (j <= j2) {
                if (j < j2) {
                    return false;
                }
                int size = this.segments.size();
                int size2 = mediaPlaylist.segments.size();
                if (size <= size2 && (size != size2 || !this.hasEndTag || mediaPlaylist.hasEndTag)) {
                    z = false;
                }
            }
        }
        return z;
    }

    public MediaPlaylist copyWithStreamKeys(List<SemanticVersion> list) {
        return this;
    }

    /**
     * One media segment. compareTo orders it against a Long time by relativeStartUs, so a segment
     * list can be binary searched with a time key.
     */
    public static final class Segment implements Comparable<Long> {
        public final long byteRangeLength;
        public final long byteRangeOffset;
        public final ServerControl drmInitData;
        public final String encryptionIv;
        public final String encryptionKeyUri;
        public final long durationUs;
        public final boolean hasGapTag;
        public final Segment initializationSegment;
        public final int relativeDiscontinuitySequence;
        public final long relativeStartUs;
        public final String url;

        public Segment(String str, long j, long j2, String str2, String str3) {
            // Short form for a segment with url, byte range offset j, byte range length j2, key
            // uri and iv. Duration is 0, discontinuity is -1, the start time is unset, and it has
            // no init segment, no DRM data and no gap.
            this(str, (Segment) null, "", 0, -1, -9223372036854775807L, (ServerControl) null, str2, str3, j, j2, false);
        }

        @Override
        public int compareTo(Long l) {
            if (this.relativeStartUs > l.longValue()) {
                return 1;
            }
            return this.relativeStartUs < l.longValue() ? -1 : 0;
        }

        public Segment(String str, Segment segment, String str2, long j, int i, long j2, ServerControl serverControl, String str3, String str4, long j3, long j4, boolean z) {
            this.url = str;
            this.initializationSegment = segment;
            this.durationUs = j;
            this.relativeDiscontinuitySequence = i;
            this.relativeStartUs = j2;
            this.drmInitData = serverControl;
            this.encryptionKeyUri = str3;
            this.encryptionIv = str4;
            this.byteRangeOffset = j3;
            this.byteRangeLength = j4;
            this.hasGapTag = z;
        }
    }
}
