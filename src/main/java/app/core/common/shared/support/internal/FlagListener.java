/*
 * Callback interface that receives the new boolean value of a changed flag.
 */
package app.core.common.shared.support.internal;

public interface FlagListener {
    void onFlagChanged(boolean value);
}
