package app.sched.queue;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A fixed-size (128 slots) work-stealing queue with a separately swappable
 * last scheduled task. When the buffer is full, half of its tasks are moved
 * to the global queue.
 */
public final class WorkQueue {
    /**
     * Updates field b; poll and thieves race on it with getAndSet and compareAndSet, so a task is
     * handed out at most once.
     */
    public static final AtomicReferenceFieldUpdater<WorkQueue, Object> lastScheduledTaskUpdater =
            AtomicReferenceFieldUpdater.newUpdater(WorkQueue.class, Object.class, "b");


    public static final AtomicIntegerFieldUpdater<WorkQueue> tailUpdater =
            AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "c");

    public static final AtomicIntegerFieldUpdater<WorkQueue> headUpdater =
            AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "d");

    /**
     * The length must stay a power of two because slots are found as counter & (length - 1), e.g.
     * 130 & 127 = 2.
     */
    public final AtomicReferenceArray<Task> buffer = new AtomicReferenceArray<Task>(128);
    // the following field names are looked up by the updaters above
    private volatile Object b = null; // last scheduled task

    /**
     * Both counters only grow; size is c - d, which stays correct across int overflow because the
     * subtraction wraps too.
     */
    public volatile int c = 0; // tail
    public volatile int d = 0; // head


    /**
     * Adds the task to the buffer. While the buffer is full, half of its tasks
     * are moved to the global queue before trying again.
     *
     * @return true if the task was added without moving tasks,
     *         false if tasks had to be moved to the global queue first
     */
    public final boolean pushOrOffload(Task task, GlobalQueue globalQueue) {
        // Becomes false after the first offload and stays false even when a later attempt
        // succeeds.
        boolean noOffload = true;

        while (true) {

            boolean wasEnqueued = false;

            if (size() != buffer.length() - 1) { // one slot is always kept free
                // the task is written before the tail increment, so that
                // stealing threads never claim an empty slot
                int t = c;
                int index = t & (buffer.length() - 1);
                Task fromBuffer = buffer.get(index);
                // A non-null slot was claimed by a head move but not yet emptied, so offload
                // instead of overwriting it.
                if (fromBuffer == null) {
                    buffer.lazySet(index, task);
                    // Assumes one pushing thread, since reading c and incrementing it are separate
                    // steps.
                    tailUpdater.incrementAndGet(this);
                    wasEnqueued = true;
                }
            }

            if (wasEnqueued) {
                return noOffload;
            }

            // failed adding to the queue, so half of the local queue
            // is moved to the global queue
            int half = Math.max(1, size() / 2);
            offload:
            for(int i=0;i<half;i++) {
                while (true) {
                    int h = d;
                    if (h - c == 0) {
                        // other stealers have already moved the tasks to another thread
                        break offload;
                    }
                    int index = h & (buffer.length() - 1);
                    // A null slot or a lost race means the head moved meanwhile, so retry with a
                    // fresh head.
                    if (buffer.get(index) == null || !headUpdater.compareAndSet(this, h, h+1)) {
                        continue;
                    }
                    Task localTask = buffer.getAndSet(index, null);
                    if (localTask == null) {
                        break offload;
                    }
                    globalQueue.add(localTask);
                    break;
                }
            }
            // The loop retries the push, and the result now reports that an offload happened.
            noOffload = false;
        }
    }


    /**
     * Takes the last scheduled task if there is one, otherwise the task at the head of the buffer.
     *
     * @return null if the queue is empty
     */
    public final Task poll() {
        // The last scheduled task is served before any older task in the buffer.
        final Task lastScheduled = (Task)lastScheduledTaskUpdater.getAndSet(this, null);
        if (lastScheduled != null) {
            return lastScheduled;
        }

        while (true) {
            int h = d;
            int t = c;
            int dif = t - h;

            if (dif == 0) {
                break;
            }
            int index = h & (buffer.length() - 1);

            Task fromBuffer = buffer.get(index);
            if (fromBuffer == null) {
                // the head slot is not written yet, so try again
                continue;
            }

            if (!headUpdater.compareAndSet(this, h, h+1)) {
                continue;
            }

            // the slot is claimed by moving the head, then emptied
            return buffer.getAndSet(index, null);

        }
        return null;
    }


    /**
     * Try to steal at least 1 task from the victim.
     *
     *
     * @param victim the work queue to steal the task from.
     * @param globalQueue to add the stolen task
     * @return true if succeeded, false if failed
     */
    public final boolean trySteal(WorkQueue victim, GlobalQueue globalQueue) {
        // One reading serves every age check in this call, so all tasks are judged against the
        // same moment.
        long now = SchedulerSettings.clock.nanoTime();

        int victimSize = victim.size();

        // an empty victim can only lose its last scheduled task,
        // and only once that task has waited long enough
        if (victimSize == 0) {
            // This is a plain read; the compareAndSet below ensures only one thread takes the
            // task.
            Task lastScheduled = (Task)victim.b;

            if (lastScheduled != null) {
                // submittedNanos is the start time of the waiting.
                long waitTime = (now - lastScheduled.submittedNanos);

                // A task submitted at 1000 and checked at 5000 has waited 4000 ns.
                if (waitTime >= SchedulerSettings.minStealAgeNanos) {
                    // ok, it has been waiting long enough.
                    if (lastScheduledTaskUpdater.compareAndSet(victim, lastScheduled, null)) {
                        // it has been successfully stolen.
                        addLastScheduled(lastScheduled, globalQueue);
                        return true;
                    }
                }
            }

            // stealing has failed due to concurrency or because the age
            // wasn't high enough.
            return false;
        }

        // Steals half, but at least one: 9 tasks lose up to 4, 1 task loses 1.
        int stealAmount = Math.max(1, victimSize / 2);
        boolean stolenAny = false;

        for (int i=0;i<stealAmount;i++) {
            while (true) {
                int h = victim.d;
                int t = victim.c;
                int dif = t - h;

                Task stealed = null;
                if (dif != 0) {
                    // Every queue has 128 slots, so this buffer's mask also fits the victim.
                    int index = h & (buffer.length() - 1);

                    //Read the required value of the slot.
                    Task fromBuffer = victim.buffer.get(index);
                    if (fromBuffer == null) {
                        // the head slot is not written yet, so try again
                        continue;
                    }

                    // if the condition to steal the victim's task isn't met,
                    // stop and return what has been stolen so far.
                    long taskAge = now - fromBuffer.submittedNanos;
                    if (taskAge < SchedulerSettings.minStealAgeNanos //don't try stealing out of the queue till the tasks had some stillness
                        && victim.size() <= SchedulerSettings.stealSizeThreshold //we have to steal if the size is over the threshold
                            )
                    {
                        return stolenAny;
                    }

                    if (!headUpdater.compareAndSet(victim, h, h+1)) {
                        continue;
                    }

                    // the slot is claimed by moving the head, then emptied
                    stealed = victim.buffer.getAndSet(index, null);
                }
                // Null when the victim was empty or another thread emptied the slot first.
                if (stealed != null) {
                    addLastScheduled(stealed, globalQueue);
                    stolenAny = true;
                } else {
                    // no more successful steals are possible.
                    return stolenAny;
                }

                // here we try again to steal
                break;
            }
        }
        return stolenAny;
    }

    /**
     * if the last scheduled is already filled, this swapping will overwrite this value and
     * the existing element will be added to the local buffer.
     */
    public final boolean addLastScheduled(Task lastScheduled, GlobalQueue globalQueue) {
        // Returns false only when pushing the displaced task forced an offload.
        Task oldLastValue = (Task)lastScheduledTaskUpdater.getAndSet(this, lastScheduled);

        // if the oldLastValue is existing, we add it to the local buffer.
        if (oldLastValue != null) {
            return pushOrOffload(oldLastValue, globalQueue);
        } else {
            return true;
        }
    }


    /**
     * This method doesn't count the lastScheduledTask. This is the size that can
     * be stolen.
     *
     * @return the current number of elements in the queue
     */
    public final int size() {
        // c and d are read separately, so concurrent changes make this an estimate, not a
        // snapshot.
        return c - d;
    }

    /**
     * This method also counts the lastScheduledTask. This is the size that
     * this work queue uses.
     *
     * @return the current number of elements in the queue
     */
    public final int sizeWithLastScheduled() {
        // b may change right after the null check.
        return b == null ? size() : size() + 1;
    }
}
