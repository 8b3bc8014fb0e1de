/*
 * Routes clicks for several screens through one listener: the action number fixed at construction
 * picks a case, which casts target to the matching holder, view or dialog and runs its handler.
 * Cases 0 and 1 drive the advance-order picker. A date click makes that date the only default,
 * refills the shared TimeSlotAdapter list and stores the date in DialogUtils.lastShownAt. A time
 * click goes through TimeSlotAdapter.selectTimeSlot, which reads that stored date to build
 * DialogUtils.pendingText. The remaining cases handle stepping a cart quantity, choosing a payment
 * method, home-widget and saved-address links, and closing dialogs.
 */
package com.sydevan.me.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.sydevan.me.App;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.MethodsData;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.data.model.homeresponse.CtaAction;
import com.sydevan.me.data.model.promotions.Deal;
import com.sydevan.me.data.model.slotresponse.Date;
import com.sydevan.me.data.model.slotresponse.Slot;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.custonviews.AddToCartView;
import com.sydevan.me.ui.feedback.PaymentOptionAdapter;
import com.sydevan.me.ui.home.HomeWidgetsAdapter;
import com.sydevan.me.ui.home.adapters.ExploreMenuAdapter;
import com.sydevan.me.ui.home.location.viewholders.MoreSavedItemsViewHolder;
import com.sydevan.me.ui.home.viewholders.ExploreMenuUIViewHolder;
import com.sydevan.me.util.DateTimeViewHolder;
import com.sydevan.me.util.DialogUtils;
import com.sydevan.me.util.PaymentOptionSelectionListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kfc.me.R;
import com.pelrolia.sdk.presentation.pelrolia_home.viewholders.LoyaltyHomeOfferViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.core.common.shared.support.internal.AddressAdapter;
import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.AppStrings;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.ChangeCountryDialog;
import app.lib.core.common.shared.support.CustomizeNavigator;
import app.core.common.shared.support.internal.DateFormatter;
import app.core.common.shared.support.internal.HomeDialogFragment;
import app.core.common.shared.support.internal.HomeWidgetsViewModel;
import app.core.common.shared.support.internal.PaymentRequestCallback;
import app.core.common.shared.support.internal.AppUtils3;

import io.reactivex.subjects.BehaviorSubject;

public final class ClickDispatcher implements View.OnClickListener {
    // Selects which click handler below runs for the target.
    public final int action;
    /**
     * Its type depends on action, and each case casts it, so a pairing that does not match throws
     * ClassCastException when the view is clicked.
     */
    public final Object target;

    public ClickDispatcher(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Date row of the advance-order picker. A click on the date already marked default
                // does nothing. Any other date becomes the only default and, when slots are known
                // for it, the time list moves to that date.
                AdvanceOrderDateTimeAdapter.ViewHolder viewHolder = (AdvanceOrderDateTimeAdapter.ViewHolder) target;
                int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
                // NO_POSITION means the holder is not bound to a position, so the click is ignored.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    AdvanceOrderDateTimeAdapter advanceOrderDateTimeAdapter = viewHolder.outer;
                    if (!((Date) advanceOrderDateTimeAdapter.dates.get(bindingAdapterPosition)).getDefault()) {
                        // Every date is cleared first so that exactly one stays default, and the
                        // redraw at the end shows it as the selection.
                        for (Date date : (ArrayList<Date>) advanceOrderDateTimeAdapter.dates) {
                            date.setDefault(Boolean.FALSE);
                        }
                        ((Date) advanceOrderDateTimeAdapter.dates.get(bindingAdapterPosition)).setDefault(Boolean.TRUE);
                        DateTimeViewHolder dateTimeViewHolder = (DateTimeViewHolder) advanceOrderDateTimeAdapter.callback;
                        // An empty dateMap skips the whole time update, but the date list is still
                        // redrawn below.
                        if (dateTimeViewHolder.dateMap.size() > 0) {
                            List list = dateTimeViewHolder.dateList;
                            // Slots are looked up by the value of the date at the clicked position
                            // in the callback's dateList, not in the adapter's dates.
                            List list2 = (List) dateTimeViewHolder.dateMap.get(((Date) list.get(bindingAdapterPosition)).getValue());
                            // A date with no slots leaves the labels, the DialogUtils state and
                            // the time list unchanged.
                            if (list2 != null && list2.size() > 0) {
                                String relativeDateLabel = AppUtils3.getRelativeDateLabel(((Date) list.get(bindingAdapterPosition)).getValue());
                                dateTimeViewHolder.dayView.setText(relativeDateLabel);
                                // The time label uses the date's first slot in 24-hour HH:mm form,
                                // after the localized around string.
                                String format = String.format(", %s %s", AppStrings.resolver.getInstance(App.context).getString(R.string.around), DateFormatter.convert(((Slot) list2.get(0)).getValue(), "yyyy-MM-dd HH:mm", "HH:mm"));
                                dateTimeViewHolder.timeView.setText(format);
                                long value = ((Date) list.get(bindingAdapterPosition)).getValue();
                                // lastShownAt keeps the chosen date for selectTimeSlot, which
                                // pairs it with a later time choice. pendingText is set now, so
                                // the first slot counts as chosen without a further click.
                                DialogUtils.lastShownAt = value;
                                DialogUtils.pendingText = AppUtils3.formatScheduleDateTime(((Slot) list2.get(0)).getValue(), value);
                                TimeSlotAdapter timeSlotAdapter = dateTimeViewHolder.timeAdapter;
                                Iterator it = timeSlotAdapter.slots.iterator();
                                while (it.hasNext()) {
                                    ((Slot) it.next()).setDefault(Boolean.FALSE);
                                }
                                ((Slot) list2.get(0)).setDefault(Boolean.TRUE);
                                // The first slot is marked default before the refill, so the time
                                // list shows it as selected. Clear plus addAll replaces the
                                // contents of the adapter's final list in place.
                                timeSlotAdapter.slots.clear();
                                timeSlotAdapter.slots.addAll(list2);
                                timeSlotAdapter.notifyDataSetChanged();
                                // Scrolls back to the top, where the default slot now sits.
                                dateTimeViewHolder.timeRecyclerView.scrollToPosition(0);
                            }
                        }
                        advanceOrderDateTimeAdapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // Time-slot row click. The radio is checked first because selectTimeSlot does
                // nothing while it is unchecked. A click on a row that is already checked is
                // ignored.
                TimeSlotAdapter.ViewHolder viewHolder2 = (TimeSlotAdapter.ViewHolder) target;
                if (!viewHolder2.rbDate.isChecked()) {
                    viewHolder2.rbDate.setChecked(true);
                    TimeSlotAdapter timeSlotAdapter2 = viewHolder2.getOuter();
                    AppCompatRadioButton appCompatRadioButton = viewHolder2.rbDate;
                    int bindingAdapterPosition2 = viewHolder2.getBindingAdapterPosition();
                    TimeSlotAdapter.selectTimeSlot(timeSlotAdapter2, appCompatRadioButton, bindingAdapterPosition2);
                    return;
                }
                return;
            case 2:
                AddToCartView addToCartView = (AddToCartView) target;
                // Debounce: a click counts only if more than 1000 ms have passed since the last
                // counted one. For example, with a click counted at 0, a click at 800 is dropped
                // and one at 1200 counts. Dropped clicks leave lastUpdated as it was.
                if (System.currentTimeMillis() - addToCartView.lastUpdated > 1000) {
                    addToCartView.lastUpdated = System.currentTimeMillis();
                    // The route depends on the stored test type. Beverage views, an empty type, a
                    // missing listener or an unrecognised type just increase the quantity. Types B
                    // and C, compared without regard to case, go to the navigator and to the
                    // subject respectively.
                    String matchingTestType = PrefManager.getInstance().getMatchingTestType();
                    if (addToCartView.beverages) {
                        addToCartView.increaseQuantity();
                        return;
                    } else if (CartTextUtils.isEmpty(matchingTestType) || addToCartView.customizeNavigationListener == null) {
                        addToCartView.increaseQuantity();
                        return;
                    } else if (matchingTestType.equalsIgnoreCase("B")) {
                        ((CustomizeNavigator) addToCartView.customizeNavigationListener).addToCart();
                        return;
                    } else if (matchingTestType.equalsIgnoreCase("C")) {
                        // Type C pushes the current quantity plus one, flagged true, onto the
                        // view's subject instead of calling increaseQuantity. The subject must
                        // already hold an Event.
                        BehaviorSubject counterSubject = addToCartView.quantityObservable;
                        int quantity = ((QuantityChange) ((Event) counterSubject.getValue()).peekContent()).getQuantity();
                        counterSubject.onNext(new Event<>(new QuantityChange(quantity + 1, true)));
                        return;
                    } else {
                        addToCartView.increaseQuantity();
                        return;
                    }
                } else {
                    return;
                }
            case 3:
                // Payment method row. A method whose active value is not 1 ignores clicks.
                PaymentOptionAdapter.ViewHolder viewHolder3 = (PaymentOptionAdapter.ViewHolder) target;
                int bindingAdapterPosition3 = viewHolder3.getBindingAdapterPosition();
                if (bindingAdapterPosition3 != RecyclerView.NO_POSITION) {
                    PaymentOptionAdapter paymentOptionAdapter = viewHolder3.outer;
                    List<MethodsData> list3 = paymentOptionAdapter.methods;
                    if (list3.get(bindingAdapterPosition3).getActive() == 1) {
                        PaymentOptionAdapter.PaymentMethodListener paymentMethodListener = paymentOptionAdapter.listener;
                        // The method is selected at once unless the deal is a binPromotion coupon
                        // tied to a different payment method. No deal, no coupon type, another
                        // coupon type or a matching method id all allow direct selection.
                        if (paymentOptionAdapter.deal == null || paymentOptionAdapter.deal.getCouponType() == null || !paymentOptionAdapter.deal.getCouponType().equalsIgnoreCase("binPromotion") || paymentOptionAdapter.deal.getPaymentMethod() == list3.get(bindingAdapterPosition3).getId().intValue()) {
                            // The adapter marks the row, then the listener receives the method,
                            // then the list redraws.
                            paymentOptionAdapter.selectItem(bindingAdapterPosition3);
                            ((PaymentOptionSelectionListener) paymentMethodListener).selectPaymentMethod(list3.get(bindingAdapterPosition3));
                            paymentOptionAdapter.notifyDataSetChanged();
                            return;
                        } else if (paymentMethodListener != null) {
                            // For a binPromotion deal on a different method, a dialog is shown
                            // with the deal, this method's id and name and the listener's amount.
                            // Its callback carries the listener's dialog callback, both adapter
                            // lists and the id. With no listener the click does nothing.
                            Deal deal = paymentOptionAdapter.deal;
                            Integer id = list3.get(bindingAdapterPosition3).getId();
                            String name = list3.get(bindingAdapterPosition3).getName();
                            PaymentOptionSelectionListener paymentOptionSelectionListener = (PaymentOptionSelectionListener) paymentMethodListener;
                            DialogUtils.showBinPromotionDialog(paymentOptionSelectionListener.context, deal, id, name, paymentOptionSelectionListener.amount, new PaymentRequestCallback(paymentOptionSelectionListener.dialogCallback, deal, paymentOptionSelectionListener.saveCardsAdapters, paymentOptionSelectionListener.paymentOptionAdapters, id));
                            return;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 4:
                // View-more cell of the explore menu. It passes the widget's first CTA action and
                // the widget itself to the home widgets adapter, so the widget must hold at least
                // one CTA action.
                ExploreMenuAdapter.ViewMoreViewHolder viewMoreViewHolder = (ExploreMenuAdapter.ViewMoreViewHolder) target;
                if (viewMoreViewHolder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    ExploreMenuUIViewHolder exploreMenuUIViewHolder = (ExploreMenuUIViewHolder) viewMoreViewHolder.outer.listener;
                    ((HomeWidgetsAdapter) exploreMenuUIViewHolder.listener).onViewAllClicked((CtaAction) exploreMenuUIViewHolder.homeWidgets.getHomeWidget().getCtaAction().get(0), exploreMenuUIViewHolder.homeWidgets.getHomeWidget());
                    return;
                }
                return;
            case 5:
                // Show-more-saved link. The target must also be an AddressAdapter. Its listener is
                // called only when one is set and the session has a user.
                MoreSavedItemsViewHolder.ClickListener clickListener = (MoreSavedItemsViewHolder.ClickListener) target;
                AddressAdapter addressAdapter = (AddressAdapter) clickListener;
                AddressAdapter.AddressListener addressListener = addressAdapter.listener;
                if (addressListener != null && AppComponent.getInstance().session.getUser() != null) {
                    addressListener.onShowMoreSaved();
                    return;
                }
                return;
            case 6:
                ExploreMenuUIViewHolder exploreMenuUIViewHolder2 = (ExploreMenuUIViewHolder) target;
                exploreMenuUIViewHolder2.onCtaClick();
                return;
            case 7:
                // The notification permission count is raised in the view model before the dialog
                // closes.
                HomeDialogFragment homeDialogFragment = (HomeDialogFragment) target;
                HomeWidgetsViewModel homeViewModel = homeDialogFragment.homeViewModel;
                homeViewModel.incrementNotiPermissionCount();
                homeDialogFragment.dismiss();
                return;
            case 8:
                // Cancel button of the cancellation-timer sheet: the analytics event is logged
                // first, then the sheet is dismissed.
                AppCompatDialog bottomSheetDialogBase = (BottomSheetDialog) target;
                AnalyticsTracker.trackEvent("CancellationTimer", "Cancel", "Checkout");
                bottomSheetDialogBase.dismiss();
                return;
            case 9:
                ((LoyaltyHomeOfferViewHolder) target).getListener().exploreMenuClick();
                return;
            default:
                // Every action above 9, and any negative one, ends here, so such a dispatcher
                // needs a ChangeCountryDialog target.
                ChangeCountryDialog changeCountryDialog = (ChangeCountryDialog) target;
                changeCountryDialog.dismiss();
                return;
        }
    }
}
