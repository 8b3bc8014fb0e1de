/*
 * Listener told which item was selected and at what position.
 */
package app.core.common.shared.support.internal;

public interface ItemCallback {

    void onItemSelected(ItemData data, int pos);

}
