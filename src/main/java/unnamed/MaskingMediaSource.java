/*
 * Wraps one child MediaSource behind a MaskingTimeline, which stands in for the child's timeline
 * until the child reports a real one. Before that, createPeriod hands out a MaskingMediaPeriod
 * that waits. When onChildSourceInfoRefreshed arrives, it works out that period's position in the
 * first window and creates the real period. Period uids are masked: the child's first real period
 * uid appears as PLACEHOLDER_UID to the player and is mapped back for the child, so ids given out
 * early stay valid. The child starts preparing either with this source or, when deferred, at the
 * first createPeriod.
 */
package unnamed;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.CompositeMediaSource;
import com.google.android.exoplayer2.source.ForwardingTimeline;
import com.google.android.exoplayer2.source.MaskingMediaPeriod;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import android.util.Pair;

import org.checkerframework.checker.nullness.qual.RequiresNonNull;

public final class MaskingMediaSource extends CompositeMediaSource<Void> {
    public final MediaSource mediaSource;
    public final boolean useDeferredPreparation;

    public final Timeline.Window window;
    public final Timeline.Period period;
    public MaskingMediaPeriod mediaPeriod;
    public boolean prepareScheduled;
    public boolean timelineReady;
    public boolean hasRealTimeline;

    public MaskingMediaSource(MediaSource mediaSource, boolean useDeferredPreparation) {
        this.mediaSource = mediaSource;
        // Deferred preparation is honoured only for single-window children, because the masking
        // covers only window 0.
        this.useDeferredPreparation = useDeferredPreparation && mediaSource.isSingleWindow();
        window = new Timeline.Window();
        period = new Timeline.Period();
        // A timeline the child can supply up front is wrapped with no uid replacement and counts
        // as real. Otherwise a one-window placeholder built from the media item is used.
        Timeline timeline = mediaSource.getInitialTimeline();
        if (timeline != null) {
            this.timeline = MaskingTimeline.createWithTimeline(timeline, /* periodUid= */ null, /* replacedId= */ null);
            hasRealTimeline = true;
        } else {
            this.timeline = MaskingTimeline.createWithPlaceholder(mediaSource.getMediaItem());
        }
    }

    @Override
    public MaskingMediaPeriod createPeriod(MediaSource.MediaPeriodId id, Allocator allocator, long startPositionUs) {
        MaskingMediaPeriod mediaPeriod =
                new MaskingMediaPeriod(id, allocator, startPositionUs);
        mediaPeriod.setMediaSource(mediaSource);
        // Once a real timeline is in place, the period is created at once with the unmasked child
        // uid. Before that, only the latest pending period is kept, and it is completed when the
        // refresh arrives.
        if (timelineReady) {
            mediaPeriod.createPeriod(id.copyWithPeriodUid(unmaskPeriodUid(id.periodUid)));
        } else {
            this.mediaPeriod = mediaPeriod;
            // prepareScheduled stops the child from being prepared twice, whether preparation
            // starts here or in prepareSourceInternal.
            if (!prepareScheduled) {
                prepareScheduled = true;
                prepareChildSource(/* id= */ null, mediaSource);
            }
        }
        return mediaPeriod;
    }

    public final Object maskPeriodUid(Object periodUid) {
        // Maps child to player: the replaced child uid becomes PLACEHOLDER_UID. Every other uid
        // passes through, and so does every uid when nothing was replaced.
        return MaskingTimeline.getReplacedId(timeline) != null && MaskingTimeline.getReplacedId(timeline).equals(periodUid) ? MaskingTimeline.PLACEHOLDER_UID : periodUid;
    }

    public final Object unmaskPeriodUid(Object periodUid) {
        // Maps player to child: PLACEHOLDER_UID becomes the replaced child uid. periodUid must not
        // be null, or equals throws.
        return MaskingTimeline.getReplacedId(timeline) != null && periodUid.equals(MaskingTimeline.PLACEHOLDER_UID) ? MaskingTimeline.getReplacedId(timeline) : periodUid;
    }

    @Override
    public MediaSource.MediaPeriodId getMediaPeriodIdForChildMediaPeriodId(Void id, MediaSource.MediaPeriodId mediaPeriodId) {
        // Ids reported by the child are masked, so the player sees the same uid it was given
        // before the real timeline arrived.
        return mediaPeriodId.copyWithPeriodUid(maskPeriodUid(mediaPeriodId.periodUid));
    }

    public Timeline getTimeline() {
        return timeline;
    }

    public MaskingTimeline timeline;

    /**
     * Wraps the timeline received from the child source and, if a period is still waiting,
     * moves it to the matching position and period uid of the new timeline.
     */
    @Override
    public void onChildSourceInfoRefreshed(@org.checkerframework.checker.nullness.qual.Nullable Void id, MediaSource mediaSource, Timeline timeline) {
        // This stays null except in the non-empty first-timeline branch with a pending period.
        MediaSource.MediaPeriodId newPeriodId = null;
        if (timelineReady) {
            // The masking timeline is already in place. Just update it to the latest timeline.
            this.timeline = this.timeline.withTimeline(timeline);
            if (mediaPeriod != null) {
                // The pending period's override position is checked again against the new
                // timeline.
                long timeUs = mediaPeriod.getPreparePositionOverrideUs();
                updateStartPosition(timeUs);
            }
        } else if (timeline.isEmpty()) {
            // An empty first timeline keeps the existing mapping if a real timeline was seen
            // before. Otherwise it is masked with SINGLE_WINDOW_UID as the window uid and
            // PLACEHOLDER_UID as the replaced id.
            this.timeline =
                    hasRealTimeline
                            ? this.timeline.withTimeline(timeline)
                            : MaskingTimeline.createWithTimeline(timeline, Timeline.Window.SINGLE_WINDOW_UID, MaskingTimeline.PLACEHOLDER_UID);
        } else {
            // Resolve the position in the first window and mask the new period to match the unmasked
            // period id.
            timeline.getWindow(/* windowIndex= */ 0, window);
            // Despite the variable name, this is window 0's default start position, not its
            // duration.
            long windowDurationUs = window.getDefaultPositionUs();
            // A pending period keeps its own position unless that position is 0.
            long periodPositionUs = mediaPeriod != null ? mediaPeriod.getPreparePositionUs() : 0;
            if (periodPositionUs == 0) {
                periodPositionUs = windowDurationUs;
            }
            // The child's window uid is kept so that getWindow reports it as SINGLE_WINDOW_UID,
            // which is the uid of the placeholder window.
            Object oldPeriodUid = window.uid;
            // Converts the window position into the period that holds it and the offset inside
            // that period. For example, a window starting 2 s into its period at position 1 s
            // gives that period's uid and 3 s.
            Pair periodPosition = timeline.getPeriodPosition(window, this.period, /* windowIndex= */ 0, periodPositionUs);
            Object newPeriodUid = periodPosition.first;
            long newPeriodPositionUs = (Long) periodPosition.second;
            // If a real timeline was seen before, including one from the constructor, the existing
            // mapping is kept. Otherwise window 0 and the period just found are masked.
            this.timeline =
                    hasRealTimeline
                            ? this.timeline.withTimeline(timeline)
                            : MaskingTimeline.createWithTimeline(timeline, oldPeriodUid, newPeriodUid);
            if (mediaPeriod != null) {
                updateStartPosition(newPeriodPositionUs);
                MediaSource.MediaPeriodId periodId = mediaPeriod.id;
                // The pending period holds the masked uid; unmasking gives the child's real uid to
                // create it with.
                newPeriodId = periodId.copyWithPeriodUid(unmaskPeriodUid(periodId.periodUid));
            }
        }
        hasRealTimeline = true;
        timelineReady = true;
        refreshSourceInfo(this.timeline);
        // The pending period is created only after the new timeline has been published through
        // refreshSourceInfo.
        if (newPeriodId != null) {
            Assertions.checkNotNull(mediaPeriod);
            mediaPeriod.createPeriod(newPeriodId);
        }
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() {
    }

    @RequiresNonNull("unpreparedMaskingMediaPeriod")
    public final void updateStartPosition(long startPositionUs) {
        MaskingMediaPeriod mediaPeriod = this.mediaPeriod;
        // The pending id may hold PLACEHOLDER_UID, and MaskingTimeline.getIndexOfPeriod maps it
        // back, so the lookup still finds the child's period.
        int startPeriodIndex = this.timeline.getIndexOfPeriod(mediaPeriod.id.periodUid);
        if (startPeriodIndex == -1) {
            // The new timeline doesn't contain the period yet.
            return;
        }
        long periodDurationUs =
                timeline.getPeriod(startPeriodIndex, period).durationUs;
        // An unset duration (C.TIME_UNSET) accepts any position. For example, a duration of
        // 10,000,000 us and a request of 12,000,000 us is clamped to 9,999,999 us.
        if (periodDurationUs != -9223372036854775807L && startPositionUs >= periodDurationUs) {
            // The new timeline doesn't allow the current mapped position.
            startPositionUs = Math.max(0, periodDurationUs - 1);
        }
        mediaPeriod.overridePreparePositionUs(startPositionUs);
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaSource.getMediaItem();
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        ((MaskingMediaPeriod) mediaPeriod).releasePeriod();
        // The pending reference is cleared only when it is the period being released.
        if (mediaPeriod == this.mediaPeriod) {
            this.mediaPeriod = null;
        }
    }

    @Override
    public void prepareSourceInternal(@org.checkerframework.checker.nullness.qual.Nullable TransferListener mediaTransferListener) {
        super.prepareSourceInternal(mediaTransferListener);
        // Without deferral the child is prepared together with this source; with deferral, the
        // first createPeriod prepares it.
        if (!useDeferredPreparation) {
            prepareScheduled = true;
            prepareChildSource(/* id= */ null, mediaSource);
        }
    }

    @Override
    public void releaseSourceInternal() {
        // Clearing both flags means the next prepare or createPeriod prepares the child again, and
        // the next refresh takes the not-yet-ready path.
        timelineReady = false;
        prepareScheduled = false;
        super.releaseSourceInternal();
    }

    /**
     * Forwards to a wrapped timeline but reports the period whose uid equals replacedId as
     * PLACEHOLDER_UID. It also reports the window whose uid equals periodUid as SINGLE_WINDOW_UID.
     * getIndexOfPeriod accepts PLACEHOLDER_UID in place of replacedId.
     */
    public static final class MaskingTimeline extends ForwardingTimeline {

        /**
         * A unique object that is only ever compared by identity, so it cannot equal any uid from
         * the child.
         */
        public static final Object PLACEHOLDER_UID = new Object();

        public final Object periodUid;
        public final Object replacedId;

        public MaskingTimeline(Timeline timeline, Object periodUid, Object replacedId) {
            super(timeline);
            this.periodUid = periodUid;
            this.replacedId = replacedId;
        }

        public static Object getReplacedId(MaskingTimeline timeline) {
            return timeline.replacedId;
        }

        public static MaskingTimeline createWithPlaceholder(MediaItem mediaItem) {
            return new MaskingTimeline(
                    new PlaceholderTimeline(mediaItem), Timeline.Window.SINGLE_WINDOW_UID, PLACEHOLDER_UID);
        }

        public static MaskingTimeline createWithTimeline(Timeline timeline, Object periodUid, Object replacedId) {
            return new MaskingTimeline(timeline, periodUid, replacedId);
        }

        @Override
        public int getIndexOfPeriod(Object uid) {
            // With no replacedId, PLACEHOLDER_UID is passed to the wrapped timeline unchanged.
            Object replacedUid = (PLACEHOLDER_UID.equals(uid) && replacedId != null) ? replacedId : uid;
            return timeline.getIndexOfPeriod(replacedUid);
        }

        @Override
        public Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
            timeline.getPeriod(periodIndex, period, setIds);
            // Uids are filled in only when setIds is true, so only then is the uid replaced.
            if (Util.areEqual(period.uid, replacedId) && setIds) {
                period.uid = PLACEHOLDER_UID;
            }
            return period;
        }

        @Override
        public Object getUidOfPeriod(int periodIndex) {
            Object uid = timeline.getUidOfPeriod(periodIndex);
            // The same mapping as getPeriod, applied whether or not ids are requested.
            return Util.areEqual(uid, replacedId) ? PLACEHOLDER_UID : uid;
        }

        @Override
        public Timeline.Window getWindow(
                int windowIndex, Timeline.Window window, long defaultPositionProjectionUs) {
            timeline.getWindow(windowIndex, window, defaultPositionProjectionUs);
            // Here the periodUid field holds a window uid; a window that matches it is reported
            // under the placeholder window's uid.
            if (Util.areEqual(window.uid, periodUid)) {
                window.uid = Timeline.Window.SINGLE_WINDOW_UID;
            }
            return window;
        }

        public MaskingTimeline withTimeline(Timeline timeline) {
            // Keeps the same uid mapping over the new timeline, so uids already given out still
            // resolve.
            return new MaskingTimeline(timeline, periodUid, replacedId);
        }
    }

    /**
     * One window and one period of unknown duration, marked as a dynamic, non-seekable
     * placeholder, so the player can refer to the source before the child reports anything.
     */
    public static final class PlaceholderTimeline extends Timeline {

        public final MediaItem mediaItem;

        public PlaceholderTimeline(MediaItem mediaItem) {
            this.mediaItem = mediaItem;
        }

        @Override
        public int getIndexOfPeriod(Object uid) {
            // Identity comparison: only PLACEHOLDER_UID maps to period 0.
            return uid == MaskingTimeline.PLACEHOLDER_UID ? 0 : -1;
        }

        @Override
        public Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
            // The period id 0 and uid PLACEHOLDER_UID are set only when ids are requested;
            // otherwise both are null.
            period.set(
                    setIds ? Integer.valueOf(0) : null,
                    setIds ? MaskingTimeline.PLACEHOLDER_UID : null,
                    /* windowIndex= */ 0,
                    -9223372036854775807L,
                    /* positionInWindowUs= */ 0L);
            return period;
        }

        @Override
        public int getPeriodCount() {
            return 1;
        }

        @Override
        public Object getUidOfPeriod(int periodIndex) {
            return MaskingTimeline.PLACEHOLDER_UID;
        }

        @Override
        public Timeline.Window getWindow(
                int windowIndex, Timeline.Window window, long defaultPositionProjectionUs) {
            window.set(
                    Timeline.Window.SINGLE_WINDOW_UID,
                    mediaItem,
                    /* manifest= */ null,
                    /* presentationStartTimeMs= */ -9223372036854775807L,
                    /* windowStartTimeMs= */ -9223372036854775807L,
                    /* elapsedRealtimeEpochOffsetMs= */ -9223372036854775807L,
                    /* isSeekable= */ false,
                    /* isDynamic= */ true,
                    /* liveConfiguration= */ null,
                    /* defaultPositionUs= */ 0L,
                    /* durationUs= */ -9223372036854775807L,
                    /* firstPeriodIndex= */ 0,
                    /* lastPeriodIndex= */ 0,
                    /* positionInFirstPeriodUs= */ 0L);
            // Tells the player that this window's values are not real yet.
            window.isPlaceholder = true;
            return window;
        }

        @Override
        public int getWindowCount() {
            return 1;
        }
    }
}
