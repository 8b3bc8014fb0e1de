/*
 * Callback interface that receives one boolean value each time it changes.
 */
package app.core.common.shared.support.internal;

public interface BooleanCallback {
   void onChanged(boolean value);
}
