/*
 * Callback contract for opening, closing and item clicks that pass the clicked view.
 */
package app.core.common.shared.support.internal;

import android.view.View;

public interface ViewActions {
        void onOpen();
        void onItemClick(View searchView);
        void onClose();
    }
