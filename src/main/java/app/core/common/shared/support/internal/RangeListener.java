/*
 * Callback that receives the start and end values when a range changes.
 */
package app.core.common.shared.support.internal;

public interface RangeListener {
    void onRangeChanged(int start, int end);
}
