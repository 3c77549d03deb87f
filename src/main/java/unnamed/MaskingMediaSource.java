package unnamed;

import android.util.Pair;

import org.checkerframework.checker.nullness.qual.RequiresNonNull;

public final class MaskingMediaSource extends qp1<Void> {
    public final fq1 mediaSource;
    public final boolean useDeferredPreparation;

    public final ie1.c window;
    public final ie1.b period;
    public aq1 mediaPeriod;
    public boolean prepareScheduled;
    public boolean timelineReady;
    public boolean hasRealTimeline;

    public MaskingMediaSource(fq1 mediaSource, boolean useDeferredPreparation) {
        this.mediaSource = mediaSource;
        this.useDeferredPreparation = useDeferredPreparation && mediaSource.k();
        window = new ie1.c();
        period = new ie1.b();
        ie1 timeline = mediaSource.m();
        if (timeline != null) {
            this.timeline = MaskingTimeline.createWithTimeline(timeline, /* periodUid= */ null, /* replacedId= */ null);
            hasRealTimeline = true;
        } else {
            this.timeline = MaskingTimeline.createWithPlaceholder(mediaSource.h());
        }
    }

    @Override
    public aq1 a(fq1.a id, ow1 allocator, long startPositionUs) {
        aq1 mediaPeriod =
                new aq1(mediaSource, id, allocator, startPositionUs);
        if (timelineReady) {
            mediaPeriod.f(id.a(unmaskPeriodUid(id.a)));
        } else {
            this.mediaPeriod = mediaPeriod;
            if (!prepareScheduled) {
                prepareScheduled = true;
                F(/* id= */ null, mediaSource);
            }
        }
        return mediaPeriod;
    }

    public final Object maskPeriodUid(Object periodUid) {
        return MaskingTimeline.getReplacedId(timeline) != null && MaskingTimeline.getReplacedId(timeline).equals(periodUid) ? MaskingTimeline.PLACEHOLDER_UID : periodUid;
    }

    public final Object unmaskPeriodUid(Object periodUid) {
        return MaskingTimeline.getReplacedId(timeline) != null && periodUid.equals(MaskingTimeline.PLACEHOLDER_UID) ? MaskingTimeline.getReplacedId(timeline) : periodUid;
    }

    @Override
    public fq1.a z(Void id, fq1.a mediaPeriodId) {
        return mediaPeriodId.a(maskPeriodUid(mediaPeriodId.a));
    }

    public ie1 getTimeline() {
        return timeline;
    }

    public MaskingTimeline timeline;

    /**
     * Wraps the timeline received from the child source and, if a period is still waiting,
     * moves it to the matching position and period uid of the new timeline.
     */
    @Override
    public void E(@org.checkerframework.checker.nullness.qual.Nullable Void id, fq1 mediaSource, ie1 timeline) {
        fq1.a newPeriodId = null;
        if (timelineReady) {
            // The masking timeline is already in place. Just update it to the latest timeline.
            this.timeline = this.timeline.withTimeline(timeline);
            if (mediaPeriod != null) {
                long timeUs = mediaPeriod.g();
                updateStartPosition(timeUs);
            }
        } else if (timeline.q()) {
            this.timeline =
                    hasRealTimeline
                            ? this.timeline.withTimeline(timeline)
                            : MaskingTimeline.createWithTimeline(timeline, ie1.c.q, MaskingTimeline.PLACEHOLDER_UID);
        } else {
            // Resolve the position in the first window and mask the new period to match the unmasked
            // period id.
            timeline.n(/* windowIndex= */ 0, window);
            long windowDurationUs = window.b();
            // A pending period keeps its own position unless that position is 0.
            long periodPositionUs = mediaPeriod != null ? mediaPeriod.o() : 0;
            if (periodPositionUs == 0) {
                periodPositionUs = windowDurationUs;
            }
            Object oldPeriodUid = window.a;
            Pair periodPosition = timeline.j(window, this.period, /* windowIndex= */ 0, periodPositionUs);
            Object newPeriodUid = periodPosition.first;
            long newPeriodPositionUs = (Long) periodPosition.second;
            this.timeline =
                    hasRealTimeline
                            ? this.timeline.withTimeline(timeline)
                            : MaskingTimeline.createWithTimeline(timeline, oldPeriodUid, newPeriodUid);
            if (mediaPeriod != null) {
                updateStartPosition(newPeriodPositionUs);
                fq1.a periodId = mediaPeriod.b;
                newPeriodId = periodId.a(unmaskPeriodUid(periodId.a));
            }
        }
        hasRealTimeline = true;
        timelineReady = true;
        x(this.timeline);
        if (newPeriodId != null) {
            sy1.e(mediaPeriod);
            mediaPeriod.f(newPeriodId);
        }
    }

    @Override
    public void j() {
    }

    @RequiresNonNull("unpreparedMaskingMediaPeriod")
    public final void updateStartPosition(long startPositionUs) {
        aq1 mediaPeriod = this.mediaPeriod;
        int startPeriodIndex = this.timeline.b(mediaPeriod.b.a);
        if (startPeriodIndex == -1) {
            // The new timeline doesn't contain the period yet.
            return;
        }
        long periodDurationUs =
                timeline.f(startPeriodIndex, period).d;
        if (periodDurationUs != -9223372036854775807L && startPositionUs >= periodDurationUs) {
            // The new timeline doesn't allow the current mapped position.
            startPositionUs = Math.max(0, periodDurationUs - 1);
        }
        mediaPeriod.v(startPositionUs);
    }

    @Override
    public kd1 h() {
        return mediaSource.h();
    }

    @Override
    public void l(dq1 mediaPeriod) {
        ((aq1) mediaPeriod).w();
        if (mediaPeriod == this.mediaPeriod) {
            this.mediaPeriod = null;
        }
    }

    @Override
    public void w(@org.checkerframework.checker.nullness.qual.Nullable tx1 mediaTransferListener) {
        super.w(mediaTransferListener);
        if (!useDeferredPreparation) {
            prepareScheduled = true;
            F(/* id= */ null, mediaSource);
        }
    }

    @Override
    public void y() {
        timelineReady = false;
        prepareScheduled = false;
        super.y();
    }

    public static final class MaskingTimeline extends xp1 {

        public static final Object PLACEHOLDER_UID = new Object();

        public final Object periodUid;
        public final Object replacedId;

        public MaskingTimeline(ie1 timeline, Object periodUid, Object replacedId) {
            super(timeline);
            this.periodUid = periodUid;
            this.replacedId = replacedId;
        }

        public static Object getReplacedId(MaskingTimeline timeline) {
            return timeline.replacedId;
        }

        public static MaskingTimeline createWithPlaceholder(kd1 mediaItem) {
            return new MaskingTimeline(
                    new PlaceholderTimeline(mediaItem), ie1.c.q, PLACEHOLDER_UID);
        }

        public static MaskingTimeline createWithTimeline(ie1 timeline, Object periodUid, Object replacedId) {
            return new MaskingTimeline(timeline, periodUid, replacedId);
        }

        @Override
        public int b(Object uid) {
            Object replacedUid = (PLACEHOLDER_UID.equals(uid) && replacedId != null) ? replacedId : uid;
            return b.b(replacedUid);
        }

        @Override
        public ie1.b g(int periodIndex, ie1.b period, boolean setIds) {
            b.g(periodIndex, period, setIds);
            if (zz1.b(period.b, replacedId) && setIds) {
                period.b = PLACEHOLDER_UID;
            }
            return period;
        }

        @Override
        public Object m(int periodIndex) {
            Object uid = b.m(periodIndex);
            return zz1.b(uid, replacedId) ? PLACEHOLDER_UID : uid;
        }

        @Override
        public ie1.c o(
                int windowIndex, ie1.c window, long defaultPositionProjectionUs) {
            b.o(windowIndex, window, defaultPositionProjectionUs);
            if (zz1.b(window.a, periodUid)) {
                window.a = ie1.c.q;
            }
            return window;
        }

        public MaskingTimeline withTimeline(ie1 timeline) {
            return new MaskingTimeline(timeline, periodUid, replacedId);
        }
    }

    public static final class PlaceholderTimeline extends ie1 {

        public final kd1 mediaItem;

        public PlaceholderTimeline(kd1 mediaItem) {
            this.mediaItem = mediaItem;
        }

        @Override
        public int b(Object uid) {
            return uid == MaskingTimeline.PLACEHOLDER_UID ? 0 : -1;
        }

        @Override
        public ie1.b g(int periodIndex, ie1.b period, boolean setIds) {
            period.o(
                    setIds ? Integer.valueOf(0) : null,
                    setIds ? MaskingTimeline.PLACEHOLDER_UID : null,
                    /* windowIndex= */ 0,
                    -9223372036854775807L,
                    /* positionInWindowUs= */ 0L);
            return period;
        }

        @Override
        public int i() {
            return 1;
        }

        @Override
        public Object m(int periodIndex) {
            return MaskingTimeline.PLACEHOLDER_UID;
        }

        @Override
        public ie1.c o(
                int windowIndex, ie1.c window, long defaultPositionProjectionUs) {
            window.e(
                    ie1.c.q,
                    mediaItem,
                    /* manifest= */ null,
                    /* presentationStartTimeMs= */ -9223372036854775807L,
                    /* windowStartTimeMs= */ -9223372036854775807L,
                    /* elapsedRealtimeEpochOffsetMs= */ -9223372036854775807L,
                    /* isSeekable= */ false,
                    /* isDynamic= */ true,
                    false,
                    /* defaultPositionUs= */ 0L,
                    /* durationUs= */ -9223372036854775807L,
                    /* firstPeriodIndex= */ 0,
                    /* lastPeriodIndex= */ 0,
                    /* positionInFirstPeriodUs= */ 0L);
            window.k = true;
            return window;
        }

        @Override
        public int p() {
            return 1;
        }
    }
}
