/*
 * Observes two of the checkout fragment's streams, and mode selects which one. In mode 0 the value
 * is either a wrapped optional go-green config, which rebuilds the checkbox rows in flGoGreen, or
 * a CartReviewModel. A CartReviewModel that is in progress triggers a reload; otherwise the
 * loading UI is cleared and, if a load was pending, the cart load starts. In any other mode the
 * value is a loyalty potential-earning event. The observer then shows the earning, or hides it,
 * shows the not-applicable label and may raise a store-not-enabled dialog.
 */
package com.sydevan.me.ui.home.menu.checkout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.CartReviewModel;
import com.sydevan.me.data.model.GoGreenOptions;
import com.sydevan.me.data.model.OptionalGoGreenConfig;
import com.google.android.flexbox.FlexboxLayout;
import com.kfc.me.R;
import com.pelrolia.sdk.common.base_response.Event;
import com.pelrolia.sdk.domain.model.potential_earning.response.LoyaltyPotentialEarningResponse;
import com.pelrolia.sdk.presentation.common.utils.LoyaltyDialogUtils;

import java.util.List;

import app.core.common.shared.support.internal.CartScreenViewModel;
import app.core.common.shared.support.internal.CommonUtils;

public final class CheckOutStateObserver implements Observer {
    /**
     * 0 handles the checkout-state stream, and every other value handles potential-earning events.
     */
    public final int mode;
    public final CheckOutFragment fragment;

    public CheckOutStateObserver(CheckOutFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.mode) {
            case 0:
                // The checkout state also carries the optional go-green config of the cart: one row
                // per option goes into flGoGreen, in the config's order, by which
                // GoGreenCheckListener finds a row's option (a hidden option's row is gone).
                if (value instanceof com.sydevan.me.data.model.Event) {
                    OptionalGoGreenConfig config = (OptionalGoGreenConfig) ((com.sydevan.me.data.model.Event) value).getData();
                    CheckOutFragment goGreenFragment = this.fragment;
                    goGreenFragment.optionalGoGreenConfig = config;
                    // The config is stored on the fragment first. Then a null config, a widget
                    // flag other than 1, or a null option list leaves the existing rows as they
                    // are.
                    if (config == null || config.getGoGreenWidgetEnable() != 1 || config.getGoGreenOptions() == null) {
                        return;
                    }
                    // Saved options are matched to config options by type, ignoring case. When
                    // several saved entries share a type, the last one in the list wins.
                    List<GoGreenOptions> saved = goGreenFragment.presenter.cartRepository.localDataSource.prefManager.getGoGreenOptions();
                    goGreenFragment.flGoGreen.removeAllViews();
                    // goGreenMinWidth is reset here and then counts options that are both checked
                    // and visible. For example, three options with two ticked, one of them hidden,
                    // give 1.
                    goGreenFragment.goGreenMinWidth = 0;
                    for (GoGreenOptions option : config.getGoGreenOptions()) {
                        // A row is ticked as the user last saved it, which is what placeOrder sends.
                        option.setENABLE(2);
                        // With a null saved list, every option keeps the value 2. Since that is
                        // not 1, its box starts unchecked.
                        for (int i = 0; saved != null && i < saved.size(); i++) {
                            if (saved.get(i).getType().equalsIgnoreCase(option.getType())) {
                                option.setENABLE(saved.get(i).isENABLE());
                            }
                        }
                        RelativeLayout row = new RelativeLayout(goGreenFragment.getContext());
                        AppCompatCheckBox box = new AppCompatCheckBox(goGreenFragment.getContext());
                        box.setText(CommonUtils.isLanguage("en") ? option.getName_en() : option.getName_ar());
                        box.setChecked(option.isENABLE() == 1);
                        // The row's selected state follows the box's initial checked state.
                        row.setSelected(box.isChecked());
                        row.setVisibility(option.isVISIBLE() == 1 ? View.VISIBLE : View.GONE);
                        if (box.isChecked() && option.isVISIBLE() == 1) {
                            goGreenFragment.goGreenMinWidth++;
                        }
                        // the drawable setCheckBoxDrawable gives shows the state, in place of the box
                        box.setButtonDrawable(null);
                        CheckOutFragment.setCheckBoxDrawable(true, box, box.isChecked());
                        // Each listener receives the full option list together with its own row
                        // and box, so it can find its option by position.
                        box.setOnCheckedChangeListener(new GoGreenCheckListener(goGreenFragment, row, config.getGoGreenOptions(), box));
                        row.addView(box);
                        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        goGreenFragment.flGoGreen.addView(row, params);
                        // The width update is posted to the container's message queue, so it runs
                        // later on the UI thread, after this loop has added the row.
                        goGreenFragment.optionalGoGreenContainer.post(() -> CheckOutFragment.setOptionalGoGreenWidth(goGreenFragment, params));
                    }
                    // The arrow listener, the selection summary and the container's visibility are
                    // set only after every row has been built.
                    goGreenFragment.ivDownArrow.setOnClickListener(new ArrowToggleListener(goGreenFragment));
                    goGreenFragment.showSelectedGoGreenOptions(config.getGoGreenOptions());
                    goGreenFragment.optionalGoGreenContainer.setVisibility(View.VISIBLE);
                    return;
                }
                CartReviewModel reviewModel = (CartReviewModel) value;
                int i = CheckOutFragment.REQUEST_CODE;
                CheckOutFragment checkOutFragment = this.fragment;
                // Updates that arrive while the fragment has no activity or view are dropped.
                if (checkOutFragment.getActivity() == null || checkOutFragment.getView() == null) {
                    return;
                }
                // A progress value of true calls reloadData and returns before any loading UI is
                // cleared. A null model, or a null or false progress, falls through to the
                // cleanup.
                if (reviewModel != null && reviewModel.getProgress() != null && reviewModel.getProgress()) {
                    checkOutFragment.reloadData();
                    return;
                }
                checkOutFragment.hideLoading();
                checkOutFragment.dismissMessageDialog();
                checkOutFragment.dismissLoadingDialog();
                // isLoading is used once: it is cleared and isCartLoading is set before
                // tryLoadCart. A later update with no pending load therefore only clears the
                // loading UI.
                if (checkOutFragment.isLoading) {
                    checkOutFragment.isLoading = false;
                    checkOutFragment.isCartLoading = true;
                    checkOutFragment.tryLoadCart();
                    return;
                }
                return;
            default:
                CheckOutFragment checkOutFragment2 = this.fragment;
                Event earningEvent = (Event) value;
                int i2 = CheckOutFragment.REQUEST_CODE;
                // Null events, events already marked handled, and events with no content are
                // skipped. The checks read with peekContent, while getData supplies the value
                // forwarded to pendingEvent.
                if (earningEvent == null || earningEvent.isAlreadyHandled() || earningEvent.peekContent() == null) {
                    return;
                }
                // When the store is enabled, the response is forwarded to the card payment data's
                // pendingEvent and the earning is shown.
                if (((LoyaltyPotentialEarningResponse) earningEvent.peekContent()).isStoreEnabled()) {
                    CartScreenViewModel cartScreenViewModel = checkOutFragment2.cardPaymentData;
                    LoyaltyPotentialEarningResponse data = (LoyaltyPotentialEarningResponse) earningEvent.getData();
                    cartScreenViewModel.pendingEvent.setValue(data);
                    checkOutFragment2.showPotentialEarning((LoyaltyPotentialEarningResponse) earningEvent.peekContent());
                } else if (checkOutFragment2.isCheckoutReady != ((LoyaltyPotentialEarningResponse) earningEvent.peekContent()).isStoreEnabled()) {
                    checkOutFragment2.isCheckoutReady = false;
                    checkOutFragment2.llPotentialEarning.setVisibility(View.GONE);
                    CartScreenViewModel cartScreenViewModel = checkOutFragment2.cardPaymentData;
                    LoyaltyPotentialEarningResponse data2 = (LoyaltyPotentialEarningResponse) earningEvent.getData();
                    cartScreenViewModel.pendingEvent.setValue(data2);
                    checkOutFragment2.tvLoyaltyEarningNotApplicable.setVisibility(View.VISIBLE);
                    // The location event and the failure dialog fire only when the loyalty view
                    // model asks for the popup; LoyaltyFailureCallback is the dialog's callback.
                    if (checkOutFragment2.loyaltyViewModel.isShowLocationDisablePopUp()) {
                        checkOutFragment2.loyaltyViewModel.fireNonKfcLocationEvent(checkOutFragment2.getString(R.string.store_not_enabled_error));
                        LoyaltyDialogUtils.INSTANCE.showStoreNotEnableFailureDialog(checkOutFragment2.getActivity(), checkOutFragment2.getString(R.string.sorry), checkOutFragment2.getString(R.string.store_not_enabled_error_checkout), checkOutFragment2.getString(R.string.non_kfclub_location), checkOutFragment2.getString(R.string.continue_checkout), true, true, new LoyaltyFailureCallback(checkOutFragment2));
                    }
                }
                return;
        }
    }
}
