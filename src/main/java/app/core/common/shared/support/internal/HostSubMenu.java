package app.core.common.shared.support.internal;

import android.content.Context;

public final class HostSubMenu extends androidx.appcompat.view.menu.m {

    public HostSubMenu(
            Context context,
            HostMenu rootSubMenu,
            androidx.appcompat.view.menu.h parentMenuItem) {
        super(context, rootSubMenu, parentMenuItem);
    }

    @Override
    public final void p(boolean hasIcon) {
        super.p(hasIcon);
        z.p(hasIcon);
    }
}
