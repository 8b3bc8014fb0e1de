/*
 * Callback that receives the list of ListItem objects once they are ready.
 */
package app.core.common.shared.support.internal;

import java.util.List;

public interface ItemsListener {
    void onItemsReady(List<ListItem> items);
}
