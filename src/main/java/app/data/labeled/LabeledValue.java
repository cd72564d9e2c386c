/*
 * Pairs a value with a label and an enabled flag, all public and mutable.
 */
package app.data.labeled;

public class LabeledValue<R> {

    public boolean enabled;
    public String label;
    public R value;

    public LabeledValue(boolean enabled, String label, R value) {
        this.enabled = enabled;
        this.label = label;
        this.value = value;
    }
}
