package app.sched.queue;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The queue shared by all workers; a WorkQueue offloads half of its tasks here when its buffer is full.
 */
public class GlobalQueue extends ConcurrentLinkedQueue<Task> {
}
