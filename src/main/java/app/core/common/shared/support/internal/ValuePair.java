/*
 * Holds a fixed float value and fixed second int, plus first and state, which can change; state
 * starts at 0.
 */
package app.core.common.shared.support.internal;

public final class ValuePair implements ValueEntry {

    public int state;

    public int first;

    public final int second;

    public final float value;

    public ValuePair(float value, int first, int second) {
        this.first = first;
        this.second = second;
        this.value = value;
    }
}
