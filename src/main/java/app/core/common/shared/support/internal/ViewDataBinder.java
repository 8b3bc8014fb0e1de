/*
 * Typed references to the toolbar layout's back icon, toolbar and title text, set once through the
 * constructor by a subclass.
 */
package app.core.common.shared.support.internal;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Views of R.layout.toolbar.
 */
public abstract class ViewDataBinder extends ViewDataBinding {
    public final AppCompatImageView ivBack;
    public final Toolbar toolbar;
    public final AppCompatTextView tvToolbarTitle;

    public ViewDataBinder(Object bindingComponent, View root, AppCompatImageView ivBack, Toolbar toolbar, AppCompatTextView tvToolbarTitle) {
        // A local field count of zero means ViewDataBinding tracks no observable fields for this
        // binding.
        super(bindingComponent, root, 0);
        this.ivBack = ivBack;
        this.toolbar = toolbar;
        this.tvToolbarTitle = tvToolbarTitle;
    }
}
