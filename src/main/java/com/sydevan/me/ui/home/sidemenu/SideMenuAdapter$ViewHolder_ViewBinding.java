/*
 * Binds a side-menu row holder to its inflated row by finding the required name text view and
 * storing it on the holder. unbind clears that reference and the stored target, so it may run only
 * once; a second call throws IllegalStateException.
 */
package com.sydevan.me.ui.home.sidemenu;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.me.R;

public class SideMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
    public SideMenuAdapter.ViewHolder target;

    public SideMenuAdapter$ViewHolder_ViewBinding(SideMenuAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_side_menu_name, "field 'tvName'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        SideMenuAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
    }
}
