/*
 * Presents an array of Timeline members as one Timeline. Start and end are the smallest values the
 * members report, and Long.MIN_VALUE means a member has no value. contains keeps calling members
 * that are at the minimum start or not past the position, and repeats until a pass reports no
 * progress. isPlaying is true if any member is playing, and seekTo is sent to every member.
 */
package unnamed;

/**
 * Combines multiple {@link Timeline} instances.
 */
public class CompositeSequenceableLoader implements Timeline {

    /**
     * The caller's array is stored as is, so later changes to it show up here.
     */
    public final Timeline[] loaders;

    public CompositeSequenceableLoader(Timeline[] loaders) {
        this.loaders = loaders;
    }

    @Override
    public final long getStart() {
        // Long.MAX_VALUE marks that no member has reported yet. For example, starts {500,
        // MIN_VALUE, 300} give 300, while an empty array or an all-MIN_VALUE array gives
        // MIN_VALUE.
        long bufferedPositionUs = Long.MAX_VALUE;
        for (Timeline loader : loaders) {
            long loaderBufferedPositionUs = loader.getStart();
            if (loaderBufferedPositionUs != Long.MIN_VALUE) {
                bufferedPositionUs = Math.min(bufferedPositionUs, loaderBufferedPositionUs);
            }
        }
        return bufferedPositionUs == Long.MAX_VALUE ? Long.MIN_VALUE : bufferedPositionUs;
    }

    @Override
    public boolean contains(long positionUs) {
        boolean madeProgress = false;
        boolean madeProgressThisIteration;
        do {
            madeProgressThisIteration = false;
            // The start is recomputed on each pass, because members called in the previous pass
            // may have moved their starts.
            long nextLoadPositionUs = getStart();
            if (nextLoadPositionUs == Long.MIN_VALUE) {
                break;
            }
            for (Timeline loader : loaders) {
                long loaderNextLoadPositionUs = loader.getStart();
                // A member is called if it holds the minimum start or its known start is not
                // beyond positionUs. With positionUs 1000 and starts {200, 800, 1500}, the minimum
                // is 200, so the first two members are called and the third is not.
                boolean isBehind = loaderNextLoadPositionUs == nextLoadPositionUs;
                boolean havePositionUs = loaderNextLoadPositionUs != Long.MIN_VALUE
                        && loaderNextLoadPositionUs <= positionUs;
                if (isBehind || havePositionUs) {
                    // The |= operator still evaluates the call, so every qualifying member is
                    // called even after one has already returned true.
                    madeProgressThisIteration |= loader.contains(positionUs);
                }
            }
            madeProgress |= madeProgressThisIteration;
        } while (madeProgressThisIteration);
        return madeProgress;
    }

    @Override
    public boolean isPlaying() {
        // Returns true at the first playing member, and false for an empty array.
        for (Timeline loader : loaders) {
            if (loader.isPlaying()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final long getEnd() {
        // Uses the same rule as getStart: MIN_VALUE members are skipped, and MIN_VALUE is returned
        // when no member has a value.
        long bufferedPositionUs = Long.MAX_VALUE;
        for (Timeline loader : loaders) {
            long loaderBufferedPositionUs = loader.getEnd();
            if (loaderBufferedPositionUs != Long.MIN_VALUE) {
                bufferedPositionUs = Math.min(bufferedPositionUs, loaderBufferedPositionUs);
            }
        }
        return bufferedPositionUs == Long.MAX_VALUE ? Long.MIN_VALUE : bufferedPositionUs;
    }

    @Override
    public final void seekTo(long positionUs) {
        for (Timeline loader : loaders) {
            loader.seekTo(positionUs);
        }
    }
}
