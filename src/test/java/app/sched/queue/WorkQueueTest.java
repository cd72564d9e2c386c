/*
 * Checks how WorkQueue orders, offloads and steals tasks, with time held by a fake clock. Each
 * test builds its own queues, and a GlobalQueue receives any overflow. The settings clock is
 * static, so it is swapped in before each test and put back after it. Tests move time only by
 * assigning now.
 */
package app.sched.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class WorkQueueTest {
    /**
     * Captured once, at class load. Setting now to OLD makes any task submitted at 0 exactly old
     * enough to steal.
     */
    private static final long OLD = SchedulerSettings.minStealAgeNanos;
    /**
     * The real clock is kept so restoreClock can put it back; otherwise the fake clock would leak
     * into every later test through the static settings.
     */
    private final TimeSource realClock = SchedulerSettings.clock;
    private final GlobalQueue global = new GlobalQueue();
    private long now;

    @Before
    public void fakeClock() {
        // The fake clock reads the test's now field on every call, so assigning now moves time for
        // all queues at once.
        SchedulerSettings.clock = new TimeSource() {
            @Override
            public long nanoTime() {
                return now;
            }
        };
    }

    @After
    public void restoreClock() {
        SchedulerSettings.clock = realClock;
    }

    /**
     * Passes null as the global queue and asserts that each push succeeds, so n must stay small
     * enough that no offload is needed; 127 still fits.
     */
    private static WorkQueue queueOf(int n, long submittedNanos) {
        WorkQueue q = new WorkQueue();
        for (int i = 0; i < n; i++) {
            assertTrue(q.pushOrOffload(new Task(submittedNanos), null));
        }
        return q;
    }

    @Test
    public void pollServesLastScheduledThenBufferInOrder() {
        WorkQueue q = new WorkQueue();
        Task a = new Task(0), b = new Task(0), c = new Task(0);
        assertTrue(q.addLastScheduled(a, global));
        assertTrue(q.addLastScheduled(b, global));
        assertTrue(q.addLastScheduled(c, global));
        assertEquals(3, q.sizeWithLastScheduled());
        // Each addLastScheduled moves the previous slot holder into the buffer: a goes in, b
        // pushes a out, then c pushes b out. Polling therefore gives c from the slot, then a and b
        // in buffer order.
        assertSame(c, q.poll());
        assertSame(a, q.poll());
        assertSame(b, q.poll());
        assertNull(q.poll());
    }

    @Test
    public void fullBufferOffloadsHalfToGlobalQueue() {
        // Fills the buffer so the next push cannot fit and must offload.
        WorkQueue q = queueOf(127, 0);
        Task first = q.buffer.get(0);
        Task extra = new Task(0);
        // The push reports false and moves the 63 oldest tasks to the global queue, starting with
        // buffer[0]. That leaves 127 - 63 = 64 tasks plus the extra, 65 in all, and room for one
        // more push.
        assertFalse(q.pushOrOffload(extra, global));
        assertEquals(63, global.size());
        assertSame(first, global.peek());
        assertEquals(127 - 63 + 1, q.size());
        assertTrue(q.pushOrOffload(new Task(0), global));
    }

    @Test
    public void stealsHalfFromOldOrLargeVictimsOnly() {
        now = OLD;
        WorkQueue thief = new WorkQueue();
        WorkQueue old = queueOf(9, 0);
        // All 9 tasks are old, so half rounded down (4) moves to the thief and 5 stay.
        assertTrue(thief.trySteal(old, global));
        assertEquals(5, old.size());
        assertEquals(4, thief.sizeWithLastScheduled());

        WorkQueue single = queueOf(1, 0);
        // A lone old task is taken whole; half rounded down alone would be 0.
        assertTrue(thief.trySteal(single, global));
        assertEquals(0, single.size());

        // Young and below the size threshold, so the steal fails and nothing moves.
        WorkQueue young = queueOf(9, now);
        assertFalse(new WorkQueue().trySteal(young, global));
        assertEquals(9, young.size());

        // The tasks are young but exceed the threshold by 2, so only those 2 are taken. The global
        // queue stays empty, which shows that stealing never offloads.
        WorkQueue large = queueOf(SchedulerSettings.stealSizeThreshold + 2, now);
        WorkQueue other = new WorkQueue();
        assertTrue(other.trySteal(large, global));
        assertEquals(SchedulerSettings.stealSizeThreshold, large.size());
        assertEquals(2, other.sizeWithLastScheduled());
        assertTrue(global.isEmpty());
    }

    @Test
    public void lastScheduledStolenOnlyAfterMinStealAge() {
        WorkQueue victim = new WorkQueue();
        Task task = new Task(1000);
        victim.addLastScheduled(task, global);
        WorkQueue thief = new WorkQueue();
        // One nanosecond short of the age fails; exactly the age succeeds, so the bound is
        // inclusive.
        now = 1000 + OLD - 1;
        assertFalse(thief.trySteal(victim, global));
        now = 1000 + OLD;
        assertTrue(thief.trySteal(victim, global));
        assertNull(victim.poll());
        assertSame(task, thief.poll());
    }
}
