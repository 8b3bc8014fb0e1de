/*
 * Data-binding base class whose view references are final fields, set once in the constructor and
 * never changed. Nothing is looked up or observed here. Each view arrives as a constructor
 * argument, and the constructor only stores it.
 */
package app.core.common.shared.support.internal;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sydevan.me.util.CustomSpinner;

/**
 * Abstract binding for the included layout rider_tracking_order_feedback that exposes 12 views.
 * The layout has no binding variables, so this class only gives typed access to views.
 */
public abstract class OrderInfoFeedbackForm extends ViewDataBinding {
    public final AppCompatButton btnSend;
    public final ConstraintLayout clFeedbackHeaderView;
    public final ConstraintLayout rootLayout;
    /**
     * The root layout, read under both names.
     */
    public final ConstraintLayout clFeedbackForm;
    public final CustomSpinner spinnerReason;
    public final AppCompatEditText etReason;
    public final ConstraintLayout clFeedbackContent;
    public final AppCompatImageView ivArrow;
    public final AppCompatTextView tvDescription;
    public final AppCompatTextView tvReasonError;
    public final AppCompatTextView tvFeedbackTitle;
    public final AppCompatTextView tvSelectReason;
    public final AppCompatTextView tvContact;

    /**
     * Views are matched by position only. Swapping two arguments of the same type, such as the
     * text views or the three constraint layouts, still compiles but binds the wrong view.
     */
    public OrderInfoFeedbackForm(Object _bindingComponent, View _root, AppCompatButton btnSend, ConstraintLayout clFeedbackHeaderView, ConstraintLayout rootLayout, CustomSpinner spinnerReason, AppCompatEditText etReason, ConstraintLayout clFeedbackContent, AppCompatImageView ivArrow, AppCompatTextView tvDescription, AppCompatTextView tvReasonError, AppCompatTextView tvFeedbackTitle, AppCompatTextView tvSelectReason, AppCompatTextView tvContact) {
        // The last argument is the number of local fields the binding observes. It is 0 because no
        // observable value is tracked.
        super(_bindingComponent, _root, 0);
        this.btnSend = btnSend;
        this.clFeedbackHeaderView = clFeedbackHeaderView;
        this.rootLayout = rootLayout;
        this.clFeedbackForm = rootLayout;
        this.spinnerReason = spinnerReason;
        this.etReason = etReason;
        this.clFeedbackContent = clFeedbackContent;
        this.ivArrow = ivArrow;
        this.tvDescription = tvDescription;
        this.tvReasonError = tvReasonError;
        this.tvFeedbackTitle = tvFeedbackTitle;
        this.tvSelectReason = tvSelectReason;
        this.tvContact = tvContact;
    }
}
