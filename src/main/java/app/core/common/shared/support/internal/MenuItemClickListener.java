package app.core.common.shared.support.internal;

import android.view.View;

import com.sydevan.me.ui.home.sidemenu.SideMenuAdapter;

/**
 * A click on a side menu row passes the row's position to the menu's listener.
 */
public final class MenuItemClickListener implements View.OnClickListener {
    public final SideMenuAdapter adapter;
    public final int position;

    public MenuItemClickListener(SideMenuAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.listener.onMenuItemSelected(position);
    }
}
