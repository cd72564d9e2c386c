/*
 * Abstract clock; subclasses supply a nanosecond reading.
 */
package app.sched.queue;

public abstract  class TimeSource {


    public abstract  long nanoTime();
}
