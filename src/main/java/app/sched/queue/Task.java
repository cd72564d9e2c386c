package app.sched.queue;

/**
 * A unit of work for WorkQueue, stamped with the clock reading at which it was submitted.
 */
public class Task {
    /**
     * The SchedulerSettings.clock reading at submission; thieves compare it with the clock to judge
     * the task's age.
     */
    public final long submittedNanos;

    public Task(long submittedNanos) {
        this.submittedNanos = submittedNanos;
    }
}
