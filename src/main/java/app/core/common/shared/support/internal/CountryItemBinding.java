/*
 * Data binding for one country row. The public constructor maps the inflated tree into a nine-slot
 * array through sViewsWithIds. The private constructor casts each slot into its typed field,
 * stores this binding as the root's tag and marks everything dirty. The layout has no variables or
 * observables, so a rebind only clears dirtyFlags. The pending-binding cycle still runs through
 * ViewDataBinding.
 */
package app.core.common.shared.support.internal;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.kfc.me.R;

/**
 * Binding for R.layout.adpter_change_country_item: one country of the country list.
 */
public final class CountryItemBinding extends ViewDataBinding {
    /**
     * Maps view ids to slots 1 to 8 of the bindings array; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.animation_view, 1);
        sViewsWithIds.put(R.id.code_text, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.flag_image, 4);
        sViewsWithIds.put(R.id.name_text, 5);
        sViewsWithIds.put(R.id.radio_button, 6);
        sViewsWithIds.put(R.id.select_button, 7);
        sViewsWithIds.put(R.id.tick_icon, 8);
    }

    public final LottieAnimationView animationView;
    public final AppCompatTextView codeText;
    public final ConstraintLayout container;
    public final AppCompatImageView flagImage;
    public final AppCompatTextView nameText;
    public final AppCompatRadioButton radioButton;
    public final View selectButton;
    public final AppCompatImageView tickIcon;

    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1;

    public CountryItemBinding(DataBindingComponent bindingComponent, View root) {
        // Nine is the root plus the eight ids mapped above. A view not found in the layout leaves
        // its slot, and so its field, null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private CountryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.animationView = (LottieAnimationView) bindings[1];
        this.codeText = (AppCompatTextView) bindings[2];
        this.container = (ConstraintLayout) bindings[3];
        this.flagImage = (AppCompatImageView) bindings[4];
        this.nameText = (AppCompatTextView) bindings[5];
        this.radioButton = (AppCompatRadioButton) bindings[6];
        this.selectButton = (View) bindings[7];
        this.tickIcon = (AppCompatImageView) bindings[8];
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view, so the row can later be mapped back to its
        // binding.
        setRootTag(root);
        // Marks the row dirty and asks for the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // dirtyFlags is read and written only under this binding's lock, here and in
        // hasPendingBindings and executeBindings.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Called after the lock is released, so scheduling the rebind never runs while holding it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so any id is accepted without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change ever invalidates the row.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to write to the views, clearing the flags is the whole rebind and ends the
        // pending state.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
