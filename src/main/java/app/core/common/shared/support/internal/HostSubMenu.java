/*
 * A submenu of a navigation menu that passes every change to its own items up to its parent menu.
 */
package app.core.common.shared.support.internal;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;

import com.google.android.material.internal.NavigationMenu;

public final class HostSubMenu extends SubMenuBuilder {

    public HostSubMenu(
            Context context,
            NavigationMenu rootSubMenu,
            MenuItemImpl parentMenuItem) {
        super(context, rootSubMenu, parentMenuItem);
    }

    @Override
    public final void onItemsChanged(boolean hasIcon) {
        super.onItemsChanged(hasIcon);
        ((MenuBuilder) getParentMenu()).onItemsChanged(hasIcon);
    }
}
