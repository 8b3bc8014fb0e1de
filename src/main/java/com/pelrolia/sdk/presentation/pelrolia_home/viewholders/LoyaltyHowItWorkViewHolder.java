/*
 * Renders one expandable FAQ row in the how-it-works list. bind fills in the title, the optional
 * icon and a numbered list of step rows. It then expands the row only when its adapter position
 * equals the selected position that the caller passes in. Toggling does not happen here:
 * onCollapseClick reports this holder's current adapter position to the listener. Choosing the new
 * selection and rebinding are left to the listener.
 */
package com.pelrolia.sdk.presentation.pelrolia_home.viewholders;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrolia.sdk.R;
import com.pelrolia.sdk.common.LoyaltyUtils;
import com.pelrolia.sdk.databinding.LoyaltyHowItWorkItemBinding;
import com.pelrolia.sdk.databinding.LoyaltyHowItWorkItemStepsBinding;
import com.pelrolia.sdk.domain.model.reward_banner.LoyaltyFaqListItem;
import com.pelrolia.sdk.presentation.pelrolia_home.adapter.LoyaltyFaqListener;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.core.common.shared.support.internal.PositionClickHandler;

public final class LoyaltyHowItWorkViewHolder extends RecyclerView.ViewHolder {
    private final LoyaltyHowItWorkItemBinding mBinding;
    private final LoyaltyFaqListener listener;

    public LoyaltyHowItWorkViewHolder(LoyaltyHowItWorkItemBinding mBinding, LoyaltyFaqListener listener) {
        super(mBinding.getRoot());
        Intrinsics.checkNotNullParameter(mBinding, "mBinding");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.mBinding = mBinding;
        this.listener = listener;
        // Click handling for the whole row is set once, at creation rather than in bind, so it
        // persists across recycling.
        this.itemView.setOnClickListener(new PositionClickHandler(this, 5));
    }

    /**
     * The adapter position is read at click time, not at bind time, so it reflects moves made
     * after the row was bound.
     */
    private static final void onCollapseClick$lambda$1$lambda$0(LoyaltyHowItWorkViewHolder this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.listener.collsapExpendClick(this$0.getAdapterPosition());

    }




    private final void setFaqStepsData(List<String> data, LinearLayout llFaqSteps) {
        // A recycled holder still holds the previous item's step rows, so the container is cleared
        // before new rows are added. A null list fails at size(), and an empty list leaves the
        // container empty.
        llFaqSteps.removeAllViews();
        int size = data.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                int step = i + 1;
                LoyaltyHowItWorkItemStepsBinding stepItemBinding = LoyaltyHowItWorkItemStepsBinding.inflate(LayoutInflater.from(llFaqSteps.getContext()));
                Intrinsics.checkNotNullExpressionValue(stepItemBinding, "inflate(LayoutInflater.from(llFaqSteps.context))");
                // Steps are numbered from one: the third string gets the localized step label
                // followed by 3 and a dash, and its text goes into the details view.
                stepItemBinding.tvStep.setText(llFaqSteps.getContext().getString(R.string.step) + step + " - ");
                stepItemBinding.tvStepDetails.setText(data.get(i));
                llFaqSteps.addView(stepItemBinding.getRoot());
            }
        }
    }

    public final void bind(LoyaltyFaqListItem data, int selectedPosition) {
        Intrinsics.checkNotNullParameter(data, "data");
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row fills the width and is as tall
        // as its content, however many step rows were added.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(-1,-2);
        this.mBinding.getRoot().setLayoutParams(params);
        List<String> stepsData = data.getStepsList();
        LinearLayout llFaqSteps = this.mBinding.llFaqSteps;
        Intrinsics.checkNotNullExpressionValue(llFaqSteps, "mBinding.llFaqSteps");
        setFaqStepsData(stepsData, llFaqSteps);
        // The icon is loaded only for a non-empty URL; with no URL the image view is left as it
        // was.
        if (!TextUtils.isEmpty(data.getIcon())) {
            LoyaltyUtils loyaltyUtils = LoyaltyUtils.INSTANCE;
            AppCompatImageView appCompatImageView = this.mBinding.ivFaq;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "mBinding.ivFaq");
            loyaltyUtils.loadImages(appCompatImageView, data.getIcon(), R.drawable.ic_loyalty_faq);
        }
        this.mBinding.tvFaqTitle.setText(data.getTitle());
        // Adapter positions are distinct, so at most one row matches. With selectedPosition 2, the
        // holder at position 2 shows its steps and checks the selector, while every other holder
        // hides its steps and unchecks it.
        if (selectedPosition == getAdapterPosition()) {
            this.mBinding.llFaqSteps.setVisibility(View.VISIBLE);
            this.mBinding.cbSelector.setChecked(true);
        } else {
            this.mBinding.llFaqSteps.setVisibility(View.GONE);
            this.mBinding.cbSelector.setChecked(false);
        }

    }

    public final LoyaltyFaqListener getListener() {
        return this.listener;
    }

    public final LoyaltyHowItWorkItemBinding getMBinding() {
        return this.mBinding;
    }

    /**
     * Static entry point that forwards to the private click handler, which lets outside code
     * trigger the position report for a given holder.
     */
    public static void onCollapseClick(LoyaltyHowItWorkViewHolder outerObject, View view) {
        onCollapseClick$lambda$1$lambda$0(outerObject, view);
    }

}
