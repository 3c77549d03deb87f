/*
 * Runs a callback job on a given executor with the newest pending image and status, and keeps job
 * starts at least minDelay milliseconds apart. Callers store input with updateInput and then call
 * maybeSchedule. jobState then moves from IDLE to QUEUED, a delayed or immediate hop through the
 * shared scheduled executor submits doJob, and doJob marks the job RUNNING. A maybeSchedule call
 * during a run sets RUNNING_AND_PENDING, so onJobFinished queues one more run instead of going
 * IDLE. The pending fields are guarded by the instance lock, and images are closed outside it.
 */
package unnamed;

import com.facebook.imagepipeline.producers.BaseConsumer;

import android.os.SystemClock;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.annotation.concurrent.GuardedBy;

public class JobScheduler {
    public final Executor executor;
    public final JobRunnable callback;
    /**
     * Spacing between job starts: the next job may start no earlier than lastStartTime plus this
     * many milliseconds.
     */
    public final int minDelay;
    @GuardedBy("this")
    public EncodedImage pendingInput;
    @GuardedBy("this")
    public int pendingStatus;
    @GuardedBy("this")
    public JobState jobState;
    @GuardedBy("this")
    public long lastEnqueueTime;
    @GuardedBy("this")
    public long lastStartTime;
    public final Runnable submitTask;
    public final Runnable scheduledTask;

    /**
     * Creates one single-thread scheduled executor on first use and keeps it in a static field, so
     * every scheduler runs its delays on that same thread.
     */
    public static class ScheduledExecutorHolder {
        public static ScheduledExecutorService executor;

        public static ScheduledExecutorService getExecutor() {
            if (executor == null) {
                executor = Executors.newSingleThreadScheduledExecutor();
            }
            return executor;
        }
    }

    public enum JobState {
        IDLE,
        QUEUED,
        RUNNING,
        RUNNING_AND_PENDING;
    }

    public interface JobRunnable {
        void runJob(EncodedImage input, int status);
    }

    public JobScheduler(Executor executor, JobRunnable callback, int minDelay) {
        this.executor = executor;
        this.callback = callback;
        this.minDelay = minDelay;
        this.submitTask = new Runnable() {
            @Override
            public void run() {
                JobScheduler.runSubmitted(JobScheduler.this);
            }
        };
        this.scheduledTask = new Runnable() {
            @Override
            public void run() {
                JobScheduler.runScheduled(JobScheduler.this);
            }
        };
        this.pendingInput = null;
        this.pendingStatus = 0;
        this.jobState = JobState.IDLE;
        this.lastEnqueueTime = 0L;
        this.lastStartTime = 0L;
    }

    public static void runSubmitted(JobScheduler jobScheduler) {
        jobScheduler.doJob();
    }

    public static void runScheduled(JobScheduler jobScheduler) {
        jobScheduler.submitJob();
    }

    public static boolean shouldProcess(EncodedImage input, int status) {
        // A job is worth running for a last result, for a status carrying flag 4, or when the
        // image passes EncodedImage.isAlive; otherwise updateInput and maybeSchedule return false.
        return BaseConsumer.isLast(status) || BaseConsumer.statusHasFlag(status, 4) || EncodedImage.isAlive(input);
    }

    public void clearInput() {
        EncodedImage input;
        synchronized (this) {
            input = this.pendingInput;
            this.pendingInput = null;
            this.pendingStatus = 0;
        }
        EncodedImage.closeSafely(input);
    }

    /**
     * Takes the pending input out under the lock, so later updates land in fresh fields, and runs
     * the callback outside the lock. The finally block closes the input and calls onJobFinished,
     * so the state leaves RUNNING even if the callback throws.
     */
    public final void doJob() {
        long now = SystemClock.uptimeMillis();

        EncodedImage input;
        int status;
        synchronized (this) {
            input = this.pendingInput;
            status = this.pendingStatus;
            this.pendingInput = null;
            this.pendingStatus = 0;
            this.jobState = JobState.RUNNING;
            this.lastStartTime = now;
        }

        try {
            if (shouldProcess(input, status)) {
                this.callback.runJob(input, status);
            }
        } finally {
            EncodedImage.closeSafely(input);
            this.onJobFinished();
        }
    }

    /**
     * A positive delay goes through the shared scheduled executor. Otherwise scheduledTask runs at
     * once, and it still only submits the job to executor rather than running it on the caller's
     * thread.
     */
    public final void scheduleJob(long delayMillis) {
        if (delayMillis > 0L) {
            ScheduledExecutorHolder.getExecutor().schedule(this.scheduledTask, delayMillis, TimeUnit.MILLISECONDS);
        } else {
            this.scheduledTask.run();
        }

    }

    public synchronized long getQueuedDelay() {
        return this.lastStartTime - this.lastEnqueueTime;
    }

    public final void onJobFinished() {
        long now = SystemClock.uptimeMillis();
        long when = 0L;
        boolean scheduleJob = false;
        synchronized (this) {
            if (this.jobState == JobState.RUNNING_AND_PENDING) {
                // Example: last start 1000, minDelay 100 and now 1050 give when 1100, a 50 ms
                // delay; with now 1200 the delay is 0 and the job is submitted at once.
                when = Math.max(this.lastStartTime + (long) this.minDelay, now);
                scheduleJob = true;
                this.lastEnqueueTime = now;
                this.jobState = JobState.QUEUED;
            } else {
                this.jobState = JobState.IDLE;
            }
        }

        if (scheduleJob) {
            this.scheduleJob(when - now);
        }
    }

    public boolean maybeSchedule() {
        long now = SystemClock.uptimeMillis();
        long when = 0L;
        boolean scheduleJob = false;
        synchronized (this) {
            // Nothing runnable is pending, so the state stays as it is and the caller gets false.
            if (!shouldProcess(this.pendingInput, this.pendingStatus)) {
                return false;
            }

            switch (this.jobState) {
                case IDLE:
                    when = Math.max(this.lastStartTime + (long) this.minDelay, now);
                    scheduleJob = true;
                    this.lastEnqueueTime = now;
                    this.jobState = JobState.QUEUED;
                    break;
                case RUNNING:
                    this.jobState = JobState.RUNNING_AND_PENDING;
                    break;
                // QUEUED and RUNNING_AND_PENDING already promise a run that will read the newest
                // pending input, so no second job is scheduled.
                default:
                    break;
            }
        }

        if (scheduleJob) {
            this.scheduleJob(when - now);
        }

        return true;
    }

    public final void submitJob() {
        this.executor.execute(this.submitTask);
    }

    public boolean updateInput(EncodedImage newInput, int newStatus) {
        if (!shouldProcess(newInput, newStatus)) {
            return false;
        } else {
            EncodedImage oldInput;
            synchronized (this) {
                oldInput = this.pendingInput;
                // Storing a copy lets the caller still close its own reference; the replaced copy
                // is closed only after the lock is released.
                this.pendingInput = EncodedImage.copyOf(newInput);
                this.pendingStatus = newStatus;
            }

            EncodedImage.closeSafely(oldInput);
            return true;
        }
    }
}
