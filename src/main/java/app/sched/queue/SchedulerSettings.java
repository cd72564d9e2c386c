package app.sched.queue;

/**
 * The settings WorkQueue steals by.
 */
public final class SchedulerSettings {
    /**
     * Source of submittedNanos readings and of the steal-age checks; a test may replace it.
     */
    public static TimeSource clock = new TimeSource() {
        @Override
        public long nanoTime() {
            return System.nanoTime();
        }
    };

    /**
     * A task may be stolen once it has waited this long (100 microseconds).
     */
    public static final long minStealAgeNanos = 100_000L;

    /**
     * A victim holding more tasks than this in its buffer is stolen from whatever their age.
     */
    public static final int stealSizeThreshold = 96;
}
