/*
 * Builds and shows the app's modal UI: centered dialogs, bottom sheets and popup windows anchored
 * to a view, for cart, coupon, free-item, country, failure, rating, update and payment flows. A
 * typical show method inflates a layout, sizes the window, fills its texts from string resources,
 * server config or its arguments, and wires click listener objects that carry the dialog and the
 * caller's callback. It then calls show(). Results reach callers only through the small callback
 * interfaces at the end of the class, which those listener objects invoke. A few static fields
 * hold shared state: the latest popup window, the cart message dialog, the free-item selection and
 * the advance-order pending time, so each new call overwrites what the previous one stored. Many
 * later methods are alternate names that forward to one builder, sometimes with reordered
 * arguments; all of them touch views and so belong on the main thread.
 */
package com.sydevan.me.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.App;
import com.sydevan.me.data.cartModel.FreeItemDbDto;
import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.data.db.entity.ImageEtag;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.data.model.Amount;
import com.sydevan.me.data.model.Attributes;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.data.model.CouponConfig;
import com.sydevan.me.data.model.DeliveryBreakupModel;
import com.sydevan.me.data.model.FailureIdentifier;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.MethodsData;
import com.sydevan.me.data.model.lightningpaypopup.LightningPopup;
import com.sydevan.me.data.model.promotions.Deal;
import com.sydevan.me.data.model.savedcards.SavedCard;
import com.sydevan.me.data.model.slotresponse.SlotResponse;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.adapter.AddOnItemsAdapter;
import com.sydevan.me.ui.adapter.AdvanceOrderDateTimeAdapter;
import com.sydevan.me.ui.adapter.TimeSlotAdapter;
import com.sydevan.me.ui.feedback.DispatchClickListener;
import com.sydevan.me.ui.home.menu.cart.viewholders.LoyaltyPotentialEarningWidgetViewHolder;
import com.sydevan.me.ui.home.menu.checkout.CouponDialogCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.signature.ObjectKey;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.kfc.me.R;
import com.torlevex.countrymanager.manager.CountryPrefManager;
import com.torlevex.countrymanager.utils.CountriesDataListType;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import kotlin.text.Charsets;

import app.core.common.shared.support.internal.ActionClickListener;
import app.core.common.shared.support.internal.AddressEditListener;
import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.AppContextHolder;
import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.DateFormatter;
import app.core.common.shared.support.internal.AppUtils2;
import app.core.common.shared.support.internal.AppUtils3;
import app.core.common.shared.support.internal.AssetLoader;
import lib.core.ui.common.support.helpers.BinProceedListener;
import app.core.common.shared.support.internal.BottomSheetClickListener;
import lib.core.ui.common.support.helpers.ButtonClickHandler;
import app.core.common.shared.support.internal.CancelClickListener;
import lib.core.ui.common.support.helpers.CancelDialogListener;
import lib.core.ui.common.support.helpers.CancelListener;
import lib.core.ui.common.support.helpers.CartSheetClickListener;
import app.core.common.shared.support.internal.CartTextUtils;
import lib.core.ui.common.support.helpers.ChangeClickListener;
import lib.core.ui.common.support.helpers.ChangeCountryListener;
import app.core.common.shared.support.internal.ClickDispatcher2;
import app.core.common.shared.support.internal.ClickHandler;
import app.core.common.shared.support.internal.ClickListenerAdapter;
import app.core.common.shared.support.internal.ClickListenerAdapter2;
import lib.core.ui.common.support.helpers.CloseClickListener;
import lib.core.ui.common.support.helpers.CloseDialogListener;
import app.core.common.shared.support.internal.ColorUtil;
import lib.core.ui.common.support.helpers.ConfirmClickListener;
import app.core.common.shared.support.internal.ConfirmDialog;
import lib.core.ui.common.support.helpers.ConfirmDialogListener;
import app.core.common.shared.support.internal.CountryChangeDialog;
import app.core.common.shared.support.internal.CountryListAdapter;
import app.core.common.shared.support.internal.CountryListBinding;
import lib.core.ui.common.support.helpers.CountryNameComparator;
import app.core.common.shared.support.internal.CountrySelectListenerImpl;
import lib.core.ui.common.support.helpers.DialogActionHandler;
import app.core.common.shared.support.internal.DialogButtonListener;
import app.core.common.shared.support.internal.DialogClickHandler;
import app.core.common.shared.support.internal.DialogClickListener;
import lib.core.ui.common.support.helpers.DialogDismissClickListener;
import lib.core.ui.common.support.helpers.DialogDismissHandler;
import app.core.common.shared.support.internal.DialogDismissListener;
import lib.core.ui.common.support.helpers.DismissCancelListener;
import lib.core.ui.common.support.helpers.DismissClickListener;
import lib.core.ui.common.support.helpers.DismissListener;
import lib.core.ui.common.support.helpers.DismissPopupListener;
import lib.core.ui.common.support.helpers.DismissSheetListener;
import app.core.common.shared.support.internal.DrawableHelper;
import lib.core.ui.common.support.helpers.EmptyClickListener;
import lib.core.ui.common.support.helpers.EnableClickListener;
import lib.core.ui.common.support.helpers.ErrorHandler;
import lib.core.ui.common.support.helpers.FreeItemDismissListener;
import app.shared.common.core.base.internal.ImageEtagDao;
import lib.core.ui.common.support.helpers.ImageLoadAction;
import lib.core.ui.common.support.helpers.ImageLoadConsumer;
import app.core.common.shared.support.internal.IoScheduler;
import app.core.common.shared.support.internal.LocaleHelper;
import lib.core.ui.common.support.helpers.LocationOkListener;
import app.core.common.shared.support.internal.MaybeLaterClickListener;
import app.core.common.shared.support.internal.NetworkUtils;
import lib.core.ui.common.support.helpers.PaymentSheetClickListener;
import lib.core.ui.common.support.helpers.PositiveClickListener;
import lib.core.ui.common.support.helpers.PrimaryActionClickListener;
import lib.core.ui.common.support.helpers.ProductClickListener;
import lib.core.ui.common.support.helpers.RateLaterClickListener;
import lib.core.ui.common.support.helpers.SecondaryClickListener;
import lib.core.ui.common.support.helpers.SelectFreeItemListener;
import lib.core.ui.common.support.helpers.SheetDismissListener;
import lib.core.ui.common.support.helpers.ShowListener;
import lib.core.ui.common.support.helpers.StoreListenerAdapter;
import lib.core.ui.common.support.helpers.StyleHelper;
import app.core.common.shared.support.internal.TextStyler;
import lib.core.ui.common.support.helpers.UpdateClickListener;
import app.core.common.shared.support.internal.ViewClickListener;

/**
 * Every member is static, so screens call it without an instance. The mutable static fields below
 * are shared by every caller in the process, and the last call to set one decides its value.
 */
public final class DialogUtils {

    /**
     * Set by showDeliveryBreakupPopup, showDpodPopup and showTaxesPopup; each replaces the
     * reference with its new popup, so dismissPopup reaches only the most recent of them. The
     * loyalty popup is kept in a local variable and is not stored here.
     */
    public static PopupWindow popupWindow;
    public static BottomSheetDialog addOnsSheet;
    /**
     * Both are reset to false at the start of showAddOnsSheet, and addOnsDoNotAsk again in
     * showAdvanceOrderSheet, so a value left by an earlier sheet does not carry into a new one.
     */
    public static boolean addOnsChecked, addOnsDoNotAsk;
    /**
     * Holds the latest dialog from showCartMessageDialog or showCountryChoiceDialog. Both make it
     * non-cancelable and give their button listeners only the callback and a number, not the
     * dialog, so this field is the only reference to it kept outside the method.
     */
    public static Dialog minimumAmountDialog;
    public static String lastScreenName;
    /**
     * Written by showFreeItemDialog: selectedFreeItems is the caller's earlier choice, or a new
     * FreeItems built from the first English and first Arabic entries. lastFreeItems starts as the
     * same object. updateFreeItemButton enables the confirm button from selectedFreeItems.
     */
    public static FreeItems selectedFreeItems, lastFreeItems;
    /**
     * The value of the day flagged as default in the advance-order sheet. showAdvanceOrderSheet
     * combines it with the first slot of that day to build pendingText and the day label.
     */
    public static long lastShownAt;
    /**
     * The message dialog some callers build themselves, the dialog still open on the checkout
     * screen, the time slot text waiting to be applied and whether any add-on is selected.
     */
    public static Dialog messageDialog, currentDialog;
    /**
     * Built in showAdvanceOrderSheet by AppUtils3.formatScheduleDateTime from the default day's
     * first slot. If no day in the response is flagged default, it keeps whatever the previous
     * sheet left.
     */
    public static String pendingText;
    public static boolean hasSelection;

    /**
     * Flattens the product links of every option group into one list for AddOnItemsAdapter. It
     * then wires proceed, dismiss, cross and the do-not-ask checkbox to listener objects holding
     * the callback. The sheet is returned already shown, so the caller can keep it and dismiss it
     * later.
     */
    public static BottomSheetDialog showAddOnsSheet(String title, String subTitle, FragmentActivity activity, ArrayList<BundleProductOptions> addOnsList, AddOnCallback callback) {
        BottomSheetDialog dialog;
        dialog = new BottomSheetDialog(activity);
        dialog.setContentView(R.layout.bottomsheet_add_on);
        AppCompatCheckBox checkbox;
        // Clears the shared flags before any listener can set them, so each sheet starts
        // unchecked.
        addOnsChecked = false;
        addOnsDoNotAsk = false;

        RecyclerView recyclerView = dialog.findViewById(R.id.rv_add_ons);
        AppCompatButton okButton = dialog.findViewById(R.id.btn_proceed);
        checkbox = dialog.findViewById(R.id.cb_do_not_ask);
        TextView tvTitle = dialog.findViewById(R.id.tv_dialog_header);
        TextView tvSubTitle = dialog.findViewById(R.id.tv_dialog_sub_header);
        AppCompatImageView imageView = dialog.findViewById(R.id.iv_cross);

        tvTitle.setText(title);
        tvSubTitle.setText(subTitle);

        dialog.setDismissWithAnimation(true);
        // design_bottom_sheet is the material library's container around the content; making it
        // transparent lets the layout's own background shape show instead of the sheet's default
        // surface.
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        dialog.setOnShowListener(new ShowListener());

        // The links are appended group by group in input order; an empty addOnsList gives an empty
        // adapter and the sheet still shows.
        ArrayList addOnsItems = new ArrayList<>();
        for (BundleProductOptions options : addOnsList) {
            addOnsItems.addAll(options.getProductLinksList());
        }

        // The proceed button goes to the adapter inside ButtonHolder, so the list and the button
        // are linked before any click listener is set on the button.
        ButtonHolder buttonHolder = new ButtonHolder(okButton);
        AddOnItemsAdapter adapter = new AddOnItemsAdapter(addOnsItems, buttonHolder);
        // Only the RecyclerView is null-checked. The other views are dereferenced directly, so the
        // layout must contain them. The layout manager uses App.context rather than the activity.
        if (recyclerView != null) {
            Context context = App.context;
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
        }

        // The proceed listener also receives the adapter and the dialog, and the dismiss listener
        // receives only the callback. The cross and the checkbox get their own objects, and the
        // checkbox one also holds the dialog.
        okButton.setOnClickListener(new AddOnSelectListener(callback, adapter, dialog));
        dialog.setOnDismissListener(new CallbackDismissListener(callback));
        imageView.setOnClickListener(new CancelDialogClickListener(dialog));

        checkbox.setOnCheckedChangeListener(new CheckedChangeListener(callback, dialog));

        // The sheet is shown before it is returned, so a caller that stores it holds a visible
        // dialog.
        dialog.show();
        return dialog;
    }


    /**
     * Shows a cancelable centered message with a fixed "oops" header and a single button. The
     * button listener receives the product, headerSafe, message and dialog. The cancel listener
     * receives the same data without the dialog, so back and outside taps are reported through a
     * separate object.
     */
    public static void showMinimumAmountDialog(Context context, String message, ProductDbDto product, String headerSafe) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_minimum_amount_cart);

        Window window = dialog.getWindow();
        dialog.setCancelable(true);
        // A transparent window background removes the default dialog frame, leaving only the
        // layout's drawn shape visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // The width is 90% of the screen width, truncated by the int cast: on a 1080 px wide
        // screen, (int) (1080 * 0.9) = 972 px. Height wraps the content.
        wlp.width = (int) (AppUtils2.getScreenWidth() * 0.9);
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(wlp);

        TextView txtMsg = dialog.findViewById(R.id.tv_msg);
        AppCompatButton gotItButton = dialog.findViewById(R.id.btn_explore_menu);
        AppCompatTextView dismissTextView = dialog.findViewById(R.id.tv_dismiss);
        TextView header = dialog.findViewById(R.id.tv_header);
        header.setText(context.getString(R.string.oops));
        txtMsg.setText(message);
        dismissTextView.setVisibility(View.GONE);

        // The header text comes from the passed context, while the button text is resolved through
        // AppStrings for App.context.
        gotItButton.setText(AppStrings.instance.forContext(App.context).getString(R.string.ok_got_it));

        gotItButton.setOnClickListener(new DialogClickHandler(product, headerSafe, message, dialog));


        dialog.setOnCancelListener(new CancelListener(product, headerSafe, message));

        dialog.show();

    }

    /**
     * Reuses the minimum-amount layout but keeps the dialog in the static minimumAmountDialog. It
     * cannot be closed by back or by an outside touch, so the dialog ends only through whatever
     * the button listener does.
     */
    public static void showCartMessageDialog(FragmentActivity activity, String message, String safeHeader, String buttonText, DialogCallback callback) {
        minimumAmountDialog = new Dialog(activity);
        minimumAmountDialog.setContentView(R.layout.dialog_minimum_amount_cart);
        Window window = minimumAmountDialog.getWindow();

        WindowManager.LayoutParams wlp = AppContextHolder.prepareWindowParams(0, window);
        wlp.gravity = Gravity.CENTER;
        wlp.width = (int) (AppUtils2.getScreenWidth() * 0.9);
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);

        TextView txtMsg = minimumAmountDialog.findViewById(R.id.tv_msg);
        AppCompatButton gotItButton = minimumAmountDialog.findViewById(R.id.btn_explore_menu);
        AppCompatTextView dismissTextView = minimumAmountDialog.findViewById(R.id.tv_dismiss);
        TextView header = minimumAmountDialog.findViewById(R.id.tv_header);
        // The message argument fills the header view and safeHeader fills the body view; callers
        // must pass them in that order.
        header.setText(message);
        txtMsg.setText(safeHeader);

        dismissTextView.setVisibility(View.GONE);

        gotItButton.setText(buttonText);

        // ClickHandler receives only the callback and a number, not the dialog.
        gotItButton.setOnClickListener(new ClickHandler(callback, 5));
        minimumAmountDialog.setCancelable(false);
        minimumAmountDialog.setCanceledOnTouchOutside(false);

        minimumAmountDialog.show();

    }

    /**
     * Same layout with an "oops" header and a "change" button. The dialog stays cancelable by
     * default, and the button listener receives the dialog along with the callback.
     */
    public static void showChangeCartDialog(Context context, DialogCallback callback, String message) {

        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_minimum_amount_cart);

        Window window = dialog.getWindow();

        WindowManager.LayoutParams wlp = AppContextHolder.prepareWindowParams(0, window);
        wlp.gravity = Gravity.CENTER;
        wlp.width = (int) (AppUtils2.getScreenWidth() * 0.9);
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(wlp);

        TextView txtMsg = dialog.findViewById(R.id.tv_msg);
        AppCompatButton gotItButton = dialog.findViewById(R.id.btn_explore_menu);
        AppCompatTextView dismissTextView = dialog.findViewById(R.id.tv_dismiss);
        TextView header = dialog.findViewById(R.id.tv_header);
        header.setText(context.getString(R.string.oops));
        txtMsg.setText(message);

        dismissTextView.setVisibility(View.GONE);

        gotItButton.setText(context.getString(R.string.change));

        gotItButton.setOnClickListener(new ClickDispatcher2(8, callback, dialog));

        dialog.show();

    }

    /**
     * The button keeps the text from the layout. Only the header and body are set here.
     */
    public static void showExploreMenuDialog(FragmentActivity activity, DialogCallback callback, String message) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_minimum_amount_cart);

        Window window = dialog.getWindow();

        WindowManager.LayoutParams wlp = AppContextHolder.prepareWindowParams(0, window);
        wlp.gravity = Gravity.CENTER;
        wlp.width = (int) (AppUtils2.getScreenWidth() * 0.9);
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(wlp);

        TextView txtMsg = dialog.findViewById(R.id.tv_msg);
        AppCompatButton gotItButton = dialog.findViewById(R.id.btn_explore_menu);
        AppCompatTextView dismissTextView = dialog.findViewById(R.id.tv_dismiss);
        TextView header = dialog.findViewById(R.id.tv_header);
        header.setText(activity.getString(R.string.oops));
        // When CartTextUtils.isEmpty judges the message empty, a fixed string asking the user to
        // explore the menu is shown instead.
        if (CartTextUtils.isEmpty(message)) {
            txtMsg.setText(activity.getString(R.string.feel_free_to_explore_menu));
        } else {
            txtMsg.setText(message);
        }
        dismissTextView.setVisibility(View.GONE);

        gotItButton.setOnClickListener(new DialogActionHandler(callback, dialog, 3));

        dialog.show();

    }

    /**
     * Cart error variant with an "oops" header and a "change" button; DialogClickListener receives
     * the callback and the dialog.
     */
    public static void showCartErrorDialog(Context context, DialogCallback callback, String message) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_minimum_amount_cart);

        Window window = dialog.getWindow();

        WindowManager.LayoutParams wlp = AppContextHolder.prepareWindowParams(0, window);
        wlp.gravity = Gravity.CENTER;
        wlp.width = (int) (AppUtils2.getScreenWidth() * 0.9);
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(wlp);

        TextView txtMsg = dialog.findViewById(R.id.tv_msg);
        AppCompatButton gotItButton = dialog.findViewById(R.id.btn_explore_menu);
        AppCompatTextView dismissTextView = dialog.findViewById(R.id.tv_dismiss);
        TextView header = dialog.findViewById(R.id.tv_header);
        header.setText(context.getString(R.string.oops));
        txtMsg.setText(message);

        gotItButton.setText(context.getString(R.string.change));
        dismissTextView.setVisibility(View.GONE);

        gotItButton.setText(context.getString(R.string.change));

        gotItButton.setOnClickListener(new DialogClickListener(callback, dialog));

        dialog.show();

    }

    /**
     * Does nothing when context is null. The dialog cannot be cancelled by back or an outside
     * touch, and its single button only dismisses it.
     */
    public static void showOperationalDialog(Context context, String title, String operationalText) {
        if (context != null) {
            Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.dialog_qr_alert);

            Window window = dialog.getWindow();

            WindowManager.LayoutParams wlp = AppContextHolder.prepareWindowParams(0, window);
            wlp.gravity = Gravity.CENTER;
            wlp.width = (int) (AppUtils2.getScreenWidth() * 0.9);
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wlp);
            TextView header = dialog.findViewById(R.id.tv_header);
            TextView tvMessage = dialog.findViewById(R.id.tv_msg);
            Button selectStore = dialog.findViewById(R.id.btn_select_store);
            Button cancel = dialog.findViewById(R.id.btn_cacel);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            header.setText(title);
            // Wraps operationalText between two resource strings with single spaces: for
            // operationalText "X" the body reads "<we_are_operational_for> X
            // <services_at_moment>".
            tvMessage.setText(String.format("%s %s %s", AppStrings.instance.forContext(App.context).getString(R.string.we_are_operational_for), operationalText, AppStrings.instance.forContext(App.context).getString(R.string.services_at_moment)));
            // The layout's second button is hidden, leaving one "got it" action.
            cancel.setVisibility(View.GONE);
            selectStore.setText(AppStrings.instance.forContext(App.context).getString(R.string.got_it));
            selectStore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Returns null without showing anything when the activity, freeItems or either language list
     * is missing. Otherwise it picks a default selection, builds one row per item with image, name
     * and price, and links the rows through a shared view list. It then checks the radio button of
     * the item that matches the current selection.
     */
    public static BottomSheetDialog showFreeItemDialog(FragmentActivity activity, FreeItems alreadySelectedFreeItem, FreeItems freeItems, boolean isUpdate, FreeItemCallback callback) {
        if (activity == null || freeItems == null || freeItems.getArFreeItemDbDtoList() == null || freeItems.getEnFreeItemDbDtoList() == null) {
            return null;
        }

        // With no earlier selection, the first English and first Arabic entries become the
        // default, so both lists must be non-empty here because get(0) is called on each.
        selectedFreeItems = alreadySelectedFreeItem == null ? new FreeItems(freeItems.getEnFreeItemDbDtoList().get(0), freeItems.getArFreeItemDbDtoList().get(0)) : alreadySelectedFreeItem;
        // Both statics point to the same object after this line, so changes made through one are
        // visible through the other until either is reassigned.
        lastFreeItems = selectedFreeItems;
        String language = AppContextHolder.getCurrentLanguage();
        if (LocaleHelper.instance == null) {
            LocaleHelper.instance = new LocaleHelper();
        }
        // The language is compared case-sensitively with "En" here, unlike the equalsIgnoreCase
        // checks used elsewhere: "En" gives 1 and any other value gives 0.
        freeItems.setEng(language.equals("En") ? 1 : 0);
        BottomSheetDialog dialog = new BottomSheetDialog(activity);

        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        dialog.setContentView(R.layout.bottomsheet_free_item);
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        AppCompatButton cancel, ok;
        cancel = dialog.findViewById(R.id.btn_cancel);
        ok = dialog.findViewById(R.id.btn_confirm);
        AppCompatImageView ivCross = dialog.findViewById(R.id.iv_cross);
        TextView tvCongratsDes = dialog.findViewById(R.id.tv_congrats_des);
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        tvCongratsDes.setText(activity.getString(R.string.discount_item_congrats_des));
        tvTitle.setText(activity.getString(R.string.discount_item_title));
        // When updating, the confirm button is relabelled; otherwise the cancel button reads
        // "delete". The button not relabelled keeps its layout text.
        if (isUpdate) {
            ok.setText(activity.getString(R.string.update_cart));
        } else {
            cancel.setText(activity.getString(R.string.delete));
        }
        cancel.setOnClickListener(new ClickListenerAdapter(8, dialog, callback));
        ok.setOnClickListener(new SelectFreeItemListener(dialog, isUpdate, callback));
        dialog.setOnDismissListener(new FreeItemDismissListener(callback));
        LinearLayout llFreeItems = dialog.findViewById(R.id.ll_free_item);
        // Clears any rows already in the container before new ones are added; a missing container
        // gives count 0 and skips the clear.
        int count = llFreeItems != null ? llFreeItems.getChildCount() : 0;
        if (count > 0) {
            llFreeItems.removeAllViews();
        }
        // Row views are stored in list order, so index j here matches index j in
        // getFreeItemDbDtoList; the row listeners and the radio-check loop below rely on that.
        List<View> itemViews = new ArrayList<>();
        int i = 0;
        while (i < freeItems.getFreeItemDbDtoList().size()) {
            FreeItemDbDto freeItemDbDto = freeItems.getFreeItemDbDtoList().get(i);
            // Each offered item is reset to quantity 1 before it is displayed.
            freeItemDbDto.setQty(1);
            // Inflating against the container gives the row that parent's layout params, and false
            // defers attaching until addView below.
            View freeItem = LayoutInflater.from(llFreeItems.getContext()).inflate(R.layout.layout_free_item_new, llFreeItems, false);
            View viewDivider = freeItem.findViewById(R.id.view_divider);
            AppCompatTextView tvItemName = freeItem.findViewById(R.id.tv_name);
            AppCompatTextView tvItemPrice = freeItem.findViewById(R.id.tv_price);
            AppCompatTextView tvItemFree = freeItem.findViewById(R.id.tv_free);
            AppCompatImageView ivItemImage = freeItem.findViewById(R.id.iv_image);
            // The divider is hidden only on the last row, so rows are separated without a trailing
            // line.
            if (i == freeItems.getFreeItemDbDtoList().size() - 1) {
                viewDivider.setVisibility(View.GONE);
            } else {
                viewDivider.setVisibility(View.VISIBLE);
            }
            Context context = ivItemImage.getContext();
            // The URL is the stored image base plus the item's image name. Loading through the
            // application context ties the request to the app rather than the activity lifecycle,
            // and the placeholder shows until the load completes.
            RequestBuilder glideRequest = Glide.with(context.getApplicationContext()).load(PrefManager.getInstance().getImageBaseUrl() + freeItemDbDto.getImage()).placeholder(R.drawable.placeholder_bg);
            glideRequest.into(ivItemImage);
            tvItemName.setText(freeItemDbDto.getName());
            // A zero final price and a zero strike-out price show the "free" label with no price.
            // For example, final 0 and strike 0 show only "free".
            if (freeItemDbDto.getFinalPrice() == 0 && freeItemDbDto.getStrikeOutPrice() == 0) {
                tvItemPrice.setVisibility(View.GONE);
                TextStyler.applyText(AppStrings.instance, App.context, R.string.free, tvItemFree);
            } else {
                // The strike-out price appears only when it is non-zero and above the final price.
                // Final 5 with strike 8 shows 8 struck out beside 5; final 5 with strike 5, or
                // strike 0, shows only 5.
                if (freeItemDbDto.getStrikeOutPrice() == 0 || freeItemDbDto.getStrikeOutPrice() <= freeItemDbDto.getFinalPrice()) {
                    tvItemPrice.setVisibility(View.GONE);
                } else {
                    tvItemPrice.setVisibility(View.VISIBLE);
                    tvItemPrice.setText(String.format(AppStrings.instance.forContext(App.context).getString(R.string.txt_product_price), CartTextUtils.formatPrice(freeItemDbDto.getStrikeOutPrice()), AppComponent.getInstance().menuRepository.getStoredString()));
                }
                // In the priced case the "free" view carries the formatted final price plus the
                // repository's stored string, through the txt_product_price format.
                tvItemFree.setText(String.format(AppStrings.instance.forContext(App.context).getString(R.string.txt_product_price), CartTextUtils.formatPrice(freeItemDbDto.getFinalPrice()), AppComponent.getInstance().menuRepository.getStoredString()));
            }
            // Every row gets a listener built from the whole freeItems, the shared row list and
            // the confirm button, so a tap on one row can act on all rows and on the button state.
            freeItem.setOnClickListener(new PositiveClickListener(freeItems, 0, itemViews, ok));
            // Set again on every pass with the same dialog; the cross ends up with one
            // CloseSheetClickListener.
            ivCross.setOnClickListener(new CloseSheetClickListener(dialog));
            // The row is tagged with its item id so a listener can map a tapped view back to its
            // item.
            freeItem.setTag(freeItemDbDto.getId());
            itemViews.add(freeItem);
            llFreeItems.addView(freeItem);
            i++;
        }
        // Enables and styles the confirm button only if the current selection has at least one
        // item.
        updateFreeItemButton(ok, selectedFreeItems);
        if (selectedFreeItems != null && selectedFreeItems.getFreeItemDbDtoList().size() > 0) {
            for (int j = 0; j < freeItems.getFreeItemDbDtoList().size(); j++) {
                // getId() values are compared through intValue(), so two boxed ids with the same
                // number match even when they are different Integer objects. The loop stops at the
                // first match, and no radio is checked if none matches.
                if (selectedFreeItems.getFreeItemDbDtoList().get(0).getId().intValue() == freeItems.getFreeItemDbDtoList().get(j).getId().intValue()) {
                    RadioButton rbItemSelected = itemViews.get(j).findViewById(R.id.rb_free_item);
                    rbItemSelected.setChecked(true);
                    break;
                }
            }
        }

        dialog.show();
        return dialog;
    }

    /**
     * Returns without showing when the activity or config is missing. The body starts with the
     * default offer-applied text; each non-empty couponHome field then overrides its view. A
     * dismissal by any path is reported through OnDismissCallback with the caller's callback.
     */
    public static void showCouponSuccessDialog(FragmentActivity activity, CouponConfig concessionLabels, final DialogCallback callback) {
        if (activity == null || concessionLabels == null) {
            return;
        }
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.layout_payment_success_dialog);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = AppContextHolder.prepareWindowParams(0, window);
        wlp.gravity = Gravity.CENTER;
        // This dialog is 80% of the screen width: on a 1080 px screen, (int) (1080 * 0.8) = 864
        // px.
        wlp.width = (int) (AppUtils2.getScreenWidth() * 0.8);
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        final AppCompatTextView successMsg = dialog.findViewById(R.id.tv_success_msg);
        AppCompatTextView woohoo = dialog.findViewById(R.id.tv_woohoo);
        AppCompatTextView gotItButton = dialog.findViewById(R.id.tv_got_it);

        successMsg.setText(AppStrings.instance.forContext(activity).getString(R.string.offer_applied_disc_item));
        if (concessionLabels.getCouponHome() != null) {
            if (!CartTextUtils.isEmpty(concessionLabels.getCouponHome().getDescription())) {
                successMsg.setText(concessionLabels.getCouponHome().getDescription());
            }
            if (!CartTextUtils.isEmpty(concessionLabels.getCouponHome().getTitle())) {
                woohoo.setText(concessionLabels.getCouponHome().getTitle());
            }
            // A non-empty action name only switches the button to the "menu" resource string; the
            // action name itself is not displayed.
            if (!CartTextUtils.isEmpty(concessionLabels.getCouponHome().getActionName())) {
                TextStyler.applyText(AppStrings.instance, App.context, R.string.menu, gotItButton);
            }
        }
        gotItButton.setOnClickListener(new CloseDialogListener(dialog, 0));
        dialog.setOnDismissListener(new OnDismissCallback(callback));

        dialog.show();

    }

    /**
     * A yes/no confirm with texts from App.context: yes goes to ConfirmDialogListener and no to
     * ViewClickListener, and both receive the callback and the dialog.
     */
    public static void showRemoveCustomizationDialog(Context context, final DialogCallback callback) {
        final ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.setContentView(R.layout.dialog_view);

        TextView header = confirmDialog.findViewById(R.id.tv_dialog_header);
        TextView msg = confirmDialog.findViewById(R.id.tv_dialog_msg);
        AppCompatTextView btnOk = confirmDialog.findViewById(R.id.btn_positive);
        AppCompatTextView btnCancel = confirmDialog.findViewById(R.id.btn_negative);
        header.setText(App.context.getString(R.string.remove_item));
        msg.setText(App.context.getString(R.string.customization_present_in_cart_msg));
        btnCancel.setText(App.context.getString(R.string.no));
        btnOk.setText(App.context.getString(R.string.yes));
        btnOk.setOnClickListener(new ConfirmDialogListener(callback, confirmDialog, 0));
        btnCancel.setOnClickListener(new ViewClickListener(5, callback, confirmDialog));
        confirmDialog.show();

    }


    /**
     * The popup is kept in a local variable, not in the popupWindow field, so dismissPopup does
     * not close it. Its cross and terms views close or act on it through listeners that hold it.
     * It is focusable with outside touches enabled, so a touch outside the popup closes it.
     */
    public static void showLoyaltyInfoPopup(AppCompatImageView loyaltyInfo, String msg, LoyaltyPotentialEarningWidgetViewHolder.TermsConditionListener callback) {
        LayoutInflater inflater = (LayoutInflater) loyaltyInfo.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View popupView = inflater.inflate(R.layout.loyalty_cart_info_popup_window, null, false);
        int width = LinearLayout.LayoutParams.WRAP_CONTENT;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        PopupWindow loyaltyPopup = new PopupWindow(popupView, width, height);
        // A transparent background drawable gives the popup window a background, so outside-touch
        // handling and the layout's own shape both work.
        loyaltyPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loyaltyPopup.setFocusable(true);
        loyaltyPopup.setOutsideTouchable(true);

        AppCompatImageView btnCross = popupView.findViewById(R.id.iv_cross);

        AppCompatTextView kfcTermsApply = popupView.findViewById(R.id.tv_kfc_terms_apply);
        TextView contentTV = popupView.findViewById(R.id.tv_msg);
        if (!CartTextUtils.isEmpty(msg)) {
            contentTV.setText(msg);
        }

        RelativeLayout relMain = popupView.findViewById(R.id.rl_main);

        // In left-to-right layouts the content gets 35 px of right padding; right-to-left layouts
        // keep zero padding.
        if (!ColorUtil.isRtl()) {
            relMain.setPadding(0, 0, 35, 0);
        }
        kfcTermsApply.setOnClickListener(new ActionClickListener(7, callback, loyaltyPopup));
        btnCross.setOnClickListener(new ClickListenerAdapter2(loyaltyPopup, 11));
        int gravity = ColorUtil.isRtl() ? Gravity.END : Gravity.START;
        // The popup opens 8 px to the left and is pulled up by dpToPx(5): code 5 maps to 100 dp,
        // so at density 2.0 the y offset is -200 px. In right-to-left layouts it aligns to the
        // anchor's end edge.
        loyaltyPopup.showAsDropDown(loyaltyInfo, -8, -dpToPx(5, loyaltyInfo.getContext()), gravity);

    }


    /**
     * Chooses the success texts from the home or cart-popup section of the config, depending on
     * comesFromCartPopup. On any dismissal it calls onPositive for the cart popup and onNegative
     * otherwise. Returns without showing if context or config is null.
     */
    public static void showPaymentSuccessDialog(final Context context, CouponConfig couponConfigResponse, final boolean comesFromCartPopup, float discount, boolean isFreeItem, Deal deal, final DialogCallback callback) {

        if (context == null || couponConfigResponse == null) {
            return;
        }
        final Dialog dialog = new Dialog(context);

        dialog.setContentView(R.layout.layout_payment_success_dialog);


        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = AppContextHolder.prepareWindowParams(0, window);
        wlp.gravity = Gravity.CENTER;
        wlp.width = (int) (AppUtils2.getScreenWidth() * 0.8);
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(wlp);
        AppCompatTextView successMsg = dialog.findViewById(R.id.tv_success_msg);
        AppCompatTextView woohoo = dialog.findViewById(R.id.tv_woohoo);
        AppCompatTextView gotItButton = dialog.findViewById(R.id.tv_got_it);

        successMsg.setText(AppStrings.instance.forContext(context).getString(R.string.offer_applied_disc_item));
        // The home texts apply only when not coming from the cart popup. If the matching section
        // is null, the default texts stay.
        if (couponConfigResponse.getCouponHome() != null && !comesFromCartPopup) {
            if (!CartTextUtils.isEmpty(couponConfigResponse.getCouponHome().getDescription())) {
                successMsg.setText(couponConfigResponse.getCouponHome().getDescription());
            }
            if (!CartTextUtils.isEmpty(couponConfigResponse.getCouponHome().getTitle())) {
                woohoo.setText(couponConfigResponse.getCouponHome().getTitle());
            }
            if (!CartTextUtils.isEmpty(couponConfigResponse.getCouponHome().getActionName())) {
                TextStyler.applyText(AppStrings.instance, App.context, R.string.menu, gotItButton);
            }
        } else if (comesFromCartPopup && couponConfigResponse.getCouponPopupCart() != null) {

            if (isFreeItem) {
                // A free-item flow whose deal has a non-empty coupon type other than "freeitem"
                // (case ignored) uses the discount text. A missing deal, an empty type or
                // "freeitem" uses the free-item text.
                if (deal != null && !CartTextUtils.isEmpty(deal.getCouponType()) && !deal.getCouponType().equalsIgnoreCase("freeitem")) {
                    if (!CartTextUtils.isEmpty(couponConfigResponse.getCouponPopupCart().getDescription())) {
                        // The ${DISCOUNT} token is replaced by formatPrice(discount), a space and
                        // the stored currency. A description without the token is shown unchanged.
                        successMsg.setText(couponConfigResponse.getCouponPopupCart().getDescription().contains("${DISCOUNT}") ? couponConfigResponse.getCouponPopupCart().getDescription().replace("${DISCOUNT}", String.format("%s %s", CartTextUtils.formatPrice(discount), PrefManager.getInstance().getCurrency())) : couponConfigResponse.getCouponPopupCart().getDescription());
                    } else {
                        TextStyler.applyText(AppStrings.instance, App.context, R.string.offer_disc_item_cart_popup, successMsg);
                    }
                } else {
                    if (!CartTextUtils.isEmpty(couponConfigResponse.getCouponPopupCart().getDescriptionFreeItem())) {
                        successMsg.setText(couponConfigResponse.getCouponPopupCart().getDescriptionFreeItem());
                    } else {
                        TextStyler.applyText(AppStrings.instance, App.context, R.string.offer_applied_free_item, successMsg);
                    }
                }
            } else {
                // For non-free-item coupons an empty description leaves the default offer-applied
                // text, with no resource fallback as in the branches above.
                if (!CartTextUtils.isEmpty(couponConfigResponse.getCouponPopupCart().getDescription())) {
                    successMsg.setText(couponConfigResponse.getCouponPopupCart().getDescription().contains("${DISCOUNT}") ? couponConfigResponse.getCouponPopupCart().getDescription().replace("${DISCOUNT}", String.format("%s %s", CartTextUtils.formatPrice(discount), PrefManager.getInstance().getCurrency())) : couponConfigResponse.getCouponPopupCart().getDescription());
                }

            }
            if (!CartTextUtils.isEmpty(couponConfigResponse.getCouponPopupCart().getTitle())) {
                woohoo.setText(couponConfigResponse.getCouponPopupCart().getTitle());
            }
            // A non-empty action name switches the button to the "got it" resource string, not to
            // the action name itself.
            if (!CartTextUtils.isEmpty(couponConfigResponse.getCouponPopupCart().getActionName())) {
                TextStyler.applyText(AppStrings.instance, App.context, R.string.got_it, gotItButton);
            }
        }

        gotItButton.setOnClickListener(new CloseDialogListener(dialog, 1));
        // Runs for button taps, back and outside touches alike, because it is the dismiss listener
        // rather than a click listener.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                if (comesFromCartPopup) {
                    callback.onPositive();
                } else {
                    callback.onNegative();
                }
            }
        });

        dialog.show();

    }

    /**
     * Shows a non-cancelable rating sheet with "later" and "sure" actions. When not coming from
     * the combos screen it drops to a single "got it" action with a feedback message.
     */
    public static void showRatePlayStoreSheet(FragmentActivity activity, final DialogCallback callback, boolean isFromMyCombos) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(R.layout.bottomsheet_rate_on_playstore);


        AppCompatTextView desc = dialog.findViewById(R.id.tv_desc);
        AppCompatButton btnLater = dialog.findViewById(R.id.btn_later);
        AppCompatButton btnSure = dialog.findViewById(R.id.btn_sure);


        // On devices the asset loader flags, a store-specific description replaces the layout
        // text. This is the only place desc is null-checked.
        if (AssetLoader.isHuaweiDevice()) {

            if (desc != null) {
                desc.setText(R.string.please_take_a_minute_to_rate_is_on_huawei_play_store);
            }

        }


        // This branch runs after the device check, so its message replaces the store-specific one
        // set above.
        if (!isFromMyCombos) {
            btnLater.setVisibility(View.GONE);
            btnSure.setText(R.string.got_it);
            desc.setText(R.string.we_value_feedback);
        }
        btnLater.setOnClickListener(new RateLaterClickListener(callback, dialog));
        btnSure.setOnClickListener(new DialogButtonListener(2, callback, dialog));


        // With both flags off, the sheet closes only through the button listeners.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);


        dialog.show();

    }

    /**
     * The caller supplies the Dialog, so it can keep its own reference. Returns if the activity is
     * null. The heading, message and up to two action labels come from the failure response in the
     * current language. The first action is always wired; the second is shown only when a second
     * attribute exists.
     */
    public static void showFridayPrayerDialog(Dialog dialog, FailureResponse failureResponse, final FragmentActivity activity, final FailureCallback failureCallback) {
        if (activity == null) {
            return;
        }

        // Replaces whatever content the supplied dialog had with the prayer-time layout.
        dialog.setContentView(R.layout.dialog_friday_prayer);
        Window window = dialog.getWindow();

        WindowManager.LayoutParams wlp = AppContextHolder.prepareWindowParams(0, window);
        wlp.gravity = Gravity.CENTER;
        wlp.width = (int) (AppUtils2.getScreenWidth() * 0.9);
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(wlp);

        TextView txtMsg = dialog.findViewById(R.id.tv_msg);
        TextView txtTitle = dialog.findViewById(R.id.tv_title);

        AppCompatTextView orderCountdown = dialog.findViewById(R.id.tv_timing);

        AppCompatButton notify = dialog.findViewById(R.id.btn_notify);
        AppCompatButton preOrder = dialog.findViewById(R.id.btn_pre_order);

        if (failureResponse.getHeading() != null) {

            String currentlyLanguage = AppComponent.getInstance().appPrefs.getAppLanguage();
            if (LocaleHelper.instance == null) {
                LocaleHelper.instance = new LocaleHelper();
            }
            // The language is compared with "En" ignoring case; any other value selects the Arabic
            // header.
            if (currentlyLanguage.equalsIgnoreCase("En")) {
                txtTitle.setText(failureResponse.getHeading().getEnglishHeader());
            } else {
                txtTitle.setText(failureResponse.getHeading().getArabicHeader());
            }
        }


        txtMsg.setText(failureResponse.getMessage());


        // The first attribute only relabels the notify button; without one the button keeps its
        // layout text.
        if (failureResponse.getAttributesList() != null && failureResponse.getAttributesList().size() > 0) {
            String currentlyLanguage = AppComponent.getInstance().appPrefs.getAppLanguage();
            if (LocaleHelper.instance == null) {
                LocaleHelper.instance = new LocaleHelper();
            }
            if (currentlyLanguage.equalsIgnoreCase("En")) {
                notify.setText(failureResponse.getAttributesList().get(0).getEn());
            } else {
                notify.setText(failureResponse.getAttributesList().get(0).getAr());
            }
        }

        // The notify listener is set even when no attribute exists, and it receives the whole
        // response and the dialog.
        notify.setOnClickListener(new DispatchClickListener(failureCallback, 4, failureResponse, dialog));

        // A second attribute labels and wires the pre-order button; with fewer than two attributes
        // it is hidden.
        if (failureResponse.getAttributesList() != null && failureResponse.getAttributesList().size() > 1) {
            String currentlyLanguage = AppComponent.getInstance().appPrefs.getAppLanguage();
            if (LocaleHelper.instance == null) {
                LocaleHelper.instance = new LocaleHelper();
            }
            if (currentlyLanguage.equalsIgnoreCase("En")) {
                preOrder.setText(failureResponse.getAttributesList().get(1).getEn());
            } else {
                preOrder.setText(failureResponse.getAttributesList().get(1).getAr());
            }
            preOrder.setOnClickListener(new AddressEditListener(failureCallback, 2, failureResponse, dialog));
        } else {
            preOrder.setVisibility(View.GONE);
        }
        dialog.show();

    }

    /**
     * Does nothing for a null context. The dismiss text and the proceed button each get a handler
     * built from the callback, the dialog and a fixed number.
     */
    public static void showChangeCountryConfirmDialog(Context context, DialogCallback callback) {
        if (context == null)
            return;
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_change_country_confirmation);

        Window window = dialog.getWindow();

        WindowManager.LayoutParams lp = AppContextHolder.prepareWindowParams(0, window);
        lp.gravity = Gravity.CENTER;
        lp.width = (int) (AppUtils2.getScreenWidth() * 0.9);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
        AppCompatButton proceed = dialog.findViewById(R.id.btn_explore_menu);
        AppCompatTextView dismiss = dialog.findViewById(R.id.tv_dismiss);
        dismiss.setOnClickListener(new DialogActionHandler(callback, dialog, 4));

        proceed.setOnClickListener(new DialogDismissHandler(callback, dialog, 3));

        dialog.show();
    }

    /**
     * Tells the user the number is already registered. English puts the code and number inside a
     * format string; other languages build the sentence by concatenation in reverse order. The two
     * buttons go to separate listener objects.
     */
    public static void showNumberAlreadyExistsDialog(Context context, String country_code, String mobileSafe, final DialogCallback callback) {
        final ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.setContentView(R.layout.dialog_number_already_exit);


        Window window = confirmDialog.getWindow();

        WindowManager.LayoutParams lp = AppContextHolder.prepareWindowParams(0, window);

        lp.gravity = Gravity.CENTER;
        lp.width = (int) (AppUtils2.getScreenWidth() * 0.9);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);


        AppCompatTextView header = confirmDialog.findViewById(R.id.tv_dialog_header);
        TextView msg = confirmDialog.findViewById(R.id.tv_msg);
        AppCompatButton btnOk = confirmDialog.findViewById(R.id.btn_change_number);
        AppCompatButton btnCancel = confirmDialog.findViewById(R.id.btn_proceed);
        String language = AppContextHolder.getCurrentLanguage();
        if (LocaleHelper.instance == null) {
            LocaleHelper.instance = new LocaleHelper();
        }
        // For "En" (case ignored) the format receives "code number": code "+12" and number "3456"
        // give "+12 3456" inside the already_added_number text.
        if (language.equalsIgnoreCase("En")) {
            msg.setText(String.format(AppStrings.instance.forContext(App.context).getString(R.string.already_added_number), country_code + " " + mobileSafe));
        } else {
            // The other-language text moves the plus sign to the end of the code: "+12" and "3456"
            // give "<another_number>\n 3456 12+ <already_added_number>". Any exception here is
            // swallowed and the layout's text stays.
            try {
                msg.setText(AppStrings.instance.forContext(App.context).getString(R.string.another_number) + "\n " + mobileSafe + " " + country_code.replace("+", "") + "+ " + AppStrings.instance.forContext(App.context).getString(R.string.already_added_number));
            } catch (Exception ignored) {
            }
        }
        // The proceed view gets ConfirmClickListener and the change-number view gets
        // ProductClickListener.
        btnCancel.setOnClickListener(new ConfirmClickListener(7, callback, confirmDialog));
        btnOk.setOnClickListener(new ProductClickListener(5, callback, confirmDialog));
        confirmDialog.show();
    }

    /**
     * Does nothing for a null context. All four texts come from the caller, and neither back nor
     * an outside touch closes it. Cancel and confirm each get a handler holding the callback and
     * the dialog.
     */
    public static void showQrAlertDialog(Context context, DialogCallback callback, String title, String description, String negativeText, String positiveText) {
        if (context != null) {
            Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.dialog_qr_alert);

            Window window = dialog.getWindow();

            WindowManager.LayoutParams wlp = AppContextHolder.prepareWindowParams(0, window);
            wlp.gravity = Gravity.CENTER;
            wlp.width = (int) (AppUtils2.getScreenWidth() * 0.9);
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wlp);
            TextView header = dialog.findViewById(R.id.tv_header);
            TextView tvMessage = dialog.findViewById(R.id.tv_msg);
            Button selectStore = dialog.findViewById(R.id.btn_select_store);
            Button cancel = dialog.findViewById(R.id.btn_cacel);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            header.setText(title);
            tvMessage.setText(description);
            cancel.setText(negativeText);
            selectStore.setText(positiveText);
            cancel.setOnClickListener(new DialogActionHandler(callback, dialog, 0));

            selectStore.setOnClickListener(new DialogDismissHandler(callback, dialog, 0));
            dialog.show();
        }

    }

    // Maps a row count to the popup's vertical offset in dp and converts it to pixels.
    public static int dpToPx(int dp, Context context) {
        // The codes map to fixed dp values: 1 → 68, 2 → 90, 3 → 165, 4 → 196, 5 → 100. Anything
        // else, including 0 and negative values, gives 50.
        int dpToman = 0;
        if (dp == 1) {
            dpToman = 68;
        } else if (dp == 2) {
            dpToman = 90;
        } else if (dp == 3) {
            dpToman = 165;
        } else if (dp == 4) {
            dpToman = 196;
        } else if (dp == 5) {
            dpToman = 100;
        } else {
            dpToman = 50;
        }
        // The result is dp times screen density, rounded: code 3 at density 2.75 gives 165 × 2.75
        // = 453.75, rounded to 454 px.
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round((float) dpToman * density);
    }


    /**
     * version selects the mode. 1 is forced: not cancelable, both skip views hidden and the
     * force-update text. 3 hides only the skip view and uses the skip-update text. Any other value
     * leaves the layout's texts and both skip views. All three listeners receive the version.
     */
    public static void showUpdateDialog(final int version, Context context) {

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_update_available);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Only the width is changed on the window's existing attributes; gravity and height keep
        // the dialog defaults.
        wlp.width = (int) (AppUtils2.getScreenWidth() * 0.9);
        window.setAttributes(wlp);
        AppCompatTextView btnUpdate = dialog.findViewById(R.id.tv_update);
        AppCompatTextView skipForNow = dialog.findViewById(R.id.tv_next_time);
        TextView msg = dialog.findViewById(R.id.tv_dialog_msg);
        AppCompatTextView skip = dialog.findViewById(R.id.tv_skip);
        switch (version) {

            case 1:
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                skipForNow.setVisibility(View.GONE);
                skip.setVisibility(View.GONE);
                // With no stored config the layout's message stays; a non-null config is read
                // through its nested error-message objects to reach the text.
                if (AppComponent.getInstance().menuRepository.getConfig() != null) {
                    msg.setText(AppComponent.getInstance().menuRepository.getConfig().getConfigModel().getErrorMessages().getOtherErrorMsg().getForceUpdate());
                }
                break;
            case 3:
                skip.setVisibility(View.GONE);
                if (AppComponent.getInstance().menuRepository.getConfig() != null) {
                    msg.setText(AppComponent.getInstance().menuRepository.getConfig().getConfigModel().getErrorMessages().getOtherErrorMsg().getSkipUpdate());
                }
                break;
        }
        btnUpdate.setOnClickListener(new UpdateClickListener(version, dialog, btnUpdate));
        skip.setOnClickListener(new DialogDismissListener(dialog, version));
        skipForNow.setOnClickListener(new CancelClickListener(dialog, version));

        dialog.show();

    }

    /**
     * Builds one row per breakup item, with a localized label and a formatted value followed by
     * the repository's stored string. It colours the value by the item's type, then anchors the
     * popup above the text view and stores it in popupWindow.
     */
    public static void showDeliveryBreakupPopup(TextView tv, String title, List<DeliveryBreakupModel> deliveryBreakupModels, boolean isUserLangArabic) {

        LayoutInflater layoutInflater = (LayoutInflater) tv.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View popupView = layoutInflater.inflate(R.layout.layout_dpod_breakup_popup_window, null, false);

        int width = LinearLayout.LayoutParams.WRAP_CONTENT;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        popupWindow = new PopupWindow(popupView, width, height);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        RelativeLayout relMain = popupView.findViewById(R.id.rl_container);

        AppCompatTextView titleHeader = popupView.findViewById(R.id.tv_msg);
        titleHeader.setText(title);
        ViewGroup taxesContainer = popupView.findViewById(R.id.ll_container);
        taxesContainer.removeAllViews();
        // An empty list leaves the container empty and the popup shows only its title.
        for (DeliveryBreakupModel deliveryBreakupModel : deliveryBreakupModels) {
            View itemView = LayoutInflater.from(tv.getContext()).inflate(R.layout.layout_dpod_sub_view, taxesContainer, false);
            AppCompatTextView taxesCharge = itemView.findViewById(R.id.tv_taxes_info_charge);
            AppCompatTextView taxType = itemView.findViewById(R.id.tv_taxes_info);
            taxType.setText(deliveryBreakupModel.getLabel().getLocalizedName(isUserLangArabic));
            taxesCharge.setText(String.format("%s %s", CartTextUtils.formatPrice(deliveryBreakupModel.getValue()), AppComponent.getInstance().menuRepository.getStoredString()));

            // The increase icon starts hidden on every row and is shown only for a "surcharge"
            // type below.
            AppCompatImageView imageView = itemView.findViewById(R.id.iv_price_increase);
            imageView.setVisibility(View.GONE);
            int color;
            // A "discount" type (case ignored) uses the discount colour, and any other non-empty
            // type uses black. An empty type also uses black with the icon hidden.
            if (!CartTextUtils.isEmpty(deliveryBreakupModel.getType())) {
                if ("discount".equalsIgnoreCase(deliveryBreakupModel.getType())) {
                    color = DrawableHelper.ColorResolver.getColor(taxesCharge.getContext(), R.color.price_discount);
                } else {
                    color = DrawableHelper.ColorResolver.getColor(taxesCharge.getContext(), R.color.black);
                }
                taxesCharge.setTextColor(color);
                AppCompatImageView ivIncPrice = itemView.findViewById(R.id.iv_price_increase);
                ivIncPrice.setVisibility("surcharge".equalsIgnoreCase(deliveryBreakupModel.getType()) ? View.VISIBLE : View.GONE);
            } else {
                color = DrawableHelper.ColorResolver.getColor(taxesCharge.getContext(), R.color.black);
                taxesCharge.setTextColor(color);
                AppCompatImageView ivIncPrice = itemView.findViewById(R.id.iv_price_increase);
                ivIncPrice.setVisibility(View.GONE);
            }
            taxesContainer.addView(itemView);
        }

        if (ColorUtil.isRtl()) {
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) relMain.getLayoutParams();
            // getDimension returns pixels, which are cast to int and passed to dpToPx as a code.
            // For example, 70 dp at density 2.0 is 140, which dpToPx maps to 50 dp, giving 100 px.
            rl.setMargins(0, 0, dpToPx((int) popupView.getContext().getResources().getDimension(R.dimen.dp_70), popupView.getContext()), 0);
            relMain.setLayoutParams(rl);
        }
        AppCompatImageView ivCross = popupView.findViewById(R.id.iv_cross);
        ivCross.setOnClickListener(new CloseClickListener(1));
        int gravity = ColorUtil.isRtl() ? Gravity.END : Gravity.START;
        // The upward offset uses size + 1 as the dpToPx code: two items give code 3, so 165 dp;
        // five or more items fall to 50 dp.
        popupWindow.showAsDropDown(tv, -8, -dpToPx(deliveryBreakupModels.size() + 1, tv.getContext()), gravity);
    }

    /**
     * Single-message popup anchored above the view and stored in popupWindow; its cross gets
     * DismissPopupListener.
     */
    public static void showDpodPopup(TextView button, String msg) {
        LayoutInflater layoutInflater = (LayoutInflater) button.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View popupView = layoutInflater.inflate(R.layout.layout_dpod_popup_window, null, false);

        int width = LinearLayout.LayoutParams.WRAP_CONTENT;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        popupWindow = new PopupWindow(popupView, width, height);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        RelativeLayout relMain = popupView.findViewById(R.id.rl_container);
        if (ColorUtil.isRtl()) {
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) relMain.getLayoutParams();
            rl.setMargins(0, 0, dpToPx((int) popupView.getContext().getResources().getDimension(R.dimen.dp_70), popupView.getContext()), 0);
            relMain.setLayoutParams(rl);
        }
        TextView message = popupView.findViewById(R.id.tv_msg);
        AppCompatImageView ivCross = popupView.findViewById(R.id.iv_cross);
        message.setText(msg);
        ivCross.setOnClickListener(new DismissPopupListener(1));
        int gravity = ColorUtil.isRtl() ? Gravity.END : Gravity.START;
        // Code 2 maps to 90 dp, so at density 3.0 the popup is raised 270 px.
        popupWindow.showAsDropDown(button, -8, -dpToPx(2, button.getContext()), gravity);
    }

    /**
     * Lists each tax with a display title and a formatted amount, optionally sends an analytics
     * event, and anchors the popup above the price view. The popup is stored in popupWindow so
     * dismissPopup can close it.
     */
    public static void showTaxesPopup(TextView tvLivePrice, List<Amount> taxesList, HashMap taxesTitleMap, String itemInfo, boolean isTrackingRequired, String cartScreenName) {

        LayoutInflater layoutInflater = (LayoutInflater) tvLivePrice.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View popupView = layoutInflater.inflate(R.layout.layout_taxes_popup_window, null, false);
        int width = LinearLayout.LayoutParams.WRAP_CONTENT;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        popupWindow = new PopupWindow(popupView, width, height);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        AppCompatTextView itemInfoTv = popupView.findViewById(R.id.tv_item_info);
        itemInfoTv.setText(itemInfo);

        ViewGroup taxesContainer = popupView.findViewById(R.id.ll_container);
        RelativeLayout relMain = popupView.findViewById(R.id.rl_container);
        taxesContainer.removeAllViews();

        for (Amount amount : taxesList) {
            View taxItemView = LayoutInflater.from(tvLivePrice.getContext()).inflate(R.layout.layout_taxes_sub_view, taxesContainer, false);
            AppCompatTextView taxType = taxItemView.findViewById(R.id.tv_taxes_info);
            String tax = amount.getType();
            // The raw tax type is looked up in the optional title map; a null map or a missing key
            // keeps the raw type as the label.
            if (taxesTitleMap != null) {
                String mappedTax = (String) taxesTitleMap.get(tax);
                if (mappedTax != null)
                    tax = mappedTax;
            }
            taxType.setText(tax);
            AppCompatTextView tvTaxesInfoCharge = taxItemView.findViewById(R.id.tv_taxes_info_charge);
            tvTaxesInfoCharge.setText(String.format("%s %s", CartTextUtils.formatPrice(amount.getAmount()), AppComponent.getInstance().menuRepository.getStoredString()));
            taxesContainer.addView(taxItemView);
        }
        // Sends a "TaxationClick" event under the "Taxation" category, with the cart screen name,
        // only when the caller asks for tracking.
        if (isTrackingRequired) {
            Bundle bundle = new Bundle();
            bundle.putString("EventCategory", "Taxation");
            AnalyticsTracker.trackBundle("TaxationClick", cartScreenName, bundle);
        }

        if (ColorUtil.isRtl()) {
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) relMain.getLayoutParams();
            // 70 is not one of dpToPx's codes, so it maps to 50 dp, for example 150 px at density
            // 3.0.
            rl.setMargins(0, 0, dpToPx(70, popupView.getContext()), 0);
            relMain.setLayoutParams(rl);
        }
        AppCompatImageView ivCross = popupView.findViewById(R.id.iv_cross);
        ivCross.setOnClickListener(new EmptyClickListener());
        int gravity = ColorUtil.isRtl() ? Gravity.END : Gravity.START;
        // The list size is the dpToPx code: 1 tax gives 68 dp, 4 taxes give 196 dp, and an empty
        // list or more than 5 taxes give 50 dp.
        popupWindow.showAsDropDown(tvLivePrice, -8, -dpToPx(taxesList.size(), tvLivePrice.getContext()), gravity);

    }

    /**
     * A non-null product enables the button with the filled background and white text; null
     * disables it with the select background and grey text.
     */
    public static void updateProductButton(AppCompatButton btn, ProductUiDto productObj) {
        if (productObj != null) {
            StyleHelper.applyBackground(AppStrings.instance, App.context, R.drawable.customize_btn_cont_bg, btn);
            btn.setTextColor(AppStrings.instance.forContext(App.context).getColor(R.color.white));
            btn.setEnabled(true);
        } else {
            btn.setEnabled(false);
            StyleHelper.applyBackground(AppStrings.instance, App.context, R.drawable.select_background, btn);
            AppContextHolder.applyTextColor(AppStrings.instance, App.context, R.color.login_select_text_color, btn);
        }
    }

    /**
     * Enabled only when the selection exists and holds at least one item; a null selection and an
     * empty list both disable it.
     */
    public static void updateFreeItemButton(AppCompatButton btn, FreeItems selectedItems) {
        if (selectedItems != null && selectedItems.getFreeItemDbDtoList().size() > 0) {
            StyleHelper.applyBackground(AppStrings.instance, App.context, R.drawable.customize_btn_cont_bg, btn);
            btn.setTextColor(AppStrings.instance.forContext(App.context).getColor(R.color.white));
            btn.setEnabled(true);
        } else {
            btn.setEnabled(false);
            StyleHelper.applyBackground(AppStrings.instance, App.context, R.drawable.select_background, btn);
            AppContextHolder.applyTextColor(AppStrings.instance, App.context, R.color.login_select_text_color, btn);
        }
    }

    /**
     * Closes the popup stored in popupWindow if it is showing; popups created before the latest
     * one are not reached through this field.
     */
    public static void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Like the prayer-time dialog, but it builds its own Dialog and passes the alert type and
     * screen name to both button listeners. Returns if the activity is null.
     */
    public static void showFailureResponseDialog(final FailureResponse failureResponse, final FragmentActivity activity, final String alertType, final FailureCallback failureCallback, String screenName) {
        if (activity == null)
            return;
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_minimum_amount_cart);

        Window window = dialog.getWindow();

        WindowManager.LayoutParams wlp = AppContextHolder.prepareWindowParams(0, window);
        wlp.gravity = Gravity.CENTER;
        wlp.width = (int) (AppUtils2.getScreenWidth() * 0.9);
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(wlp);

        TextView txtMsg = dialog.findViewById(R.id.tv_msg);
        AppCompatButton primaryButton = dialog.findViewById(R.id.btn_explore_menu);
        AppCompatTextView secondaryButton = dialog.findViewById(R.id.tv_dismiss);
        TextView header = dialog.findViewById(R.id.tv_header);

        // With no heading in the response the header keeps its layout text.
        if (failureResponse.getHeading() != null) {

            String currentlyLanguage = AppComponent.getInstance().appPrefs.getAppLanguage();
            if (LocaleHelper.instance == null) {
                LocaleHelper.instance = new LocaleHelper();
            }
            if (currentlyLanguage.equalsIgnoreCase("En")) {
                header.setText(failureResponse.getHeading().getEnglishHeader());
            } else {
                header.setText(failureResponse.getHeading().getArabicHeader());
            }
        }


        txtMsg.setText(failureResponse.getMessage());


        if (failureResponse.getAttributesList() != null && failureResponse.getAttributesList().size() > 0) {
            String currentlyLanguage = AppComponent.getInstance().appPrefs.getAppLanguage();
            if (LocaleHelper.instance == null) {
                LocaleHelper.instance = new LocaleHelper();
            }
            if (currentlyLanguage.equalsIgnoreCase("En")) {
                primaryButton.setText(failureResponse.getAttributesList().get(0).getEn());
            } else {
                primaryButton.setText(failureResponse.getAttributesList().get(0).getAr());
            }
        }

        primaryButton.setOnClickListener(new PrimaryActionClickListener(dialog, failureResponse, failureCallback, alertType, screenName));

        // The secondary action appears only with a second attribute; otherwise the view is hidden
        // and has no listener.
        if (failureResponse.getAttributesList() != null && failureResponse.getAttributesList().size() > 1) {
            String currentlyLanguage = AppComponent.getInstance().appPrefs.getAppLanguage();
            if (LocaleHelper.instance == null) {
                LocaleHelper.instance = new LocaleHelper();
            }
            if (currentlyLanguage.equalsIgnoreCase("En")) {
                secondaryButton.setText(failureResponse.getAttributesList().get(1).getEn());
            } else {
                secondaryButton.setText(failureResponse.getAttributesList().get(1).getAr());
            }
            secondaryButton.setOnClickListener(new SecondaryClickListener(dialog, failureResponse, failureCallback, alertType, screenName));
        } else {
            secondaryButton.setVisibility(View.GONE);
        }
        // Logs the alert with an empty label before showing, only when the alert type is
        // non-empty.
        if (!CartTextUtils.isEmpty(alertType)) {
            AnalyticsTracker.trackWithLabel(alertType, "", screenName);
        }

        dialog.show();
    }

    /**
     * Returns a new map from style keys to style resource ids on every call.
     * showCountryPickerSheet reads the title, description and done keys from it and uses its own
     * styles when a key is absent.
     */
    public static HashMap createCountryStyleMap() {
        HashMap styleAttributeMap = new HashMap<>();
        StyleHelper.putStyles(R.style.titleTextStyle, styleAttributeMap, "TITLE_STYLE", R.style.descriptionTextStyle, "DESCRIPTION_STYLE",
                R.style.ChangeCountryCountryTextStyle, "COUNTRY_TEXT_STYLE", R.style.BottomsheetDialogConfirm,
                "BUTTON_DONE_STYLE");
        styleAttributeMap.put("BUTTON_DISMISS_STYLE", R.style.BottomsheetDialogDismiss);
        styleAttributeMap.put("CART_DROP_TEXT_STYLE", R.style.cartDropTextStyle);
        styleAttributeMap.put("NEED_LOCAL_NUMBER_TEXT_STYLE", R.style.localNumberTextStyle);

        return styleAttributeMap;
    }

    /**
     * Reads the asset as UTF-8 text. A missing or unreadable asset returns an empty string instead
     * of throwing.
     */
    public static String readTickMarkJson(FragmentActivity activity) {
        try {

            InputStream inputStream = activity.getAssets().open("tickMark.json");
            return NetworkUtils.readText(new InputStreamReader(inputStream, Charsets.UTF_8));
        } catch (IOException ioException) {
            return "";
        }
    }

    /**
     * Stored in minimumAmountDialog like the cart message dialog. The secondary text is visible
     * only when showExploreOption is true, and neither back nor an outside touch closes it.
     */
    public static void showCountryChoiceDialog(FragmentActivity activity, DialogCallback callback, String header, String description, String doneText, String laterText, boolean showExploreOption) {
        minimumAmountDialog = new Dialog(activity);
        minimumAmountDialog.setContentView(R.layout.dialog_minimum_amount_cart);
        Window window = minimumAmountDialog.getWindow();

        WindowManager.LayoutParams wlp = AppContextHolder.prepareWindowParams(0, window);
        wlp.gravity = Gravity.CENTER;
        wlp.width = (int) (AppUtils2.getScreenWidth() * 0.9);
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(wlp);

        TextView txtMsg = minimumAmountDialog.findViewById(R.id.tv_msg);
        AppCompatButton doneButton = minimumAmountDialog.findViewById(R.id.btn_explore_menu);
        AppCompatTextView laterTextView = minimumAmountDialog.findViewById(R.id.tv_dismiss);
        TextView headerTextView = minimumAmountDialog.findViewById(R.id.tv_header);
        headerTextView.setText(header);
        txtMsg.setText(description);

        laterTextView.setVisibility(showExploreOption ? View.VISIBLE : View.GONE);

        doneButton.setText(doneText);
        laterTextView.setText(laterText);

        // Both listeners receive only the callback and a number, not the dialog.
        doneButton.setOnClickListener(new ChangeCountryListener(callback, 7));
        laterTextView.setOnClickListener(new StoreListenerAdapter(callback, 8));
        minimumAmountDialog.setCancelable(false);
        minimumAmountDialog.setCanceledOnTouchOutside(false);

        minimumAmountDialog.show();
    }

    public static void showCountryPickerSheet(FragmentActivity activity, String header, String description, String alsoText, List<ContrySpecificValidation> countriesData, boolean shouldShowPreSelectedCountry, boolean showSelectedOnly, boolean showCloseIcon, boolean isRedirectionRequired, ValidationCallback callback) {
        // A missing "isMultiCountrySupportedAndroid" flag reads as false. The not-enabled sheet is
        // then shown with a callback that ignores its answer, and the picker is not built.
        if (!PrefManager.getInstance().preferences.getBoolean("isMultiCountrySupportedAndroid", false)) {
            DialogCallback noOpCallbackListener = new NoOpCallbackListener();
            showMultiCountryNotEnabledSheet(activity, noOpCallbackListener, AppStrings.instance.forContext(App.context).getString(R.string.mcne_title), AppStrings.instance.forContext(App.context).getString(R.string.mcne_msg), AppStrings.instance.forContext(App.context).getString(R.string.mcne_sub_msg), AppStrings.instance.forContext(App.context).getString(R.string.mcne_cta));
            return;
        }

        // A null list shows nothing. An empty list skips saving but still builds the sheet.
        if (countriesData == null)
            return;

        // The country data and symbols are saved to preferences before the list is built.
        if (!countriesData.isEmpty()) {
            PrefManager.getInstance().saveCountrySpecificData(countriesData);
            PrefManager.getInstance().saveCountrySymbolList(countriesData);
        }

        new ArrayList<>(countriesData);

        BottomSheetDialog countriesSheet = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
        countriesSheet.setContentView(R.layout.bottomsheet_change_country);

        AppCompatImageView ivCross = countriesSheet.findViewById(R.id.iv_cross);
        RelativeLayout rlCountry = countriesSheet.findViewById(R.id.rl_country);

        countriesSheet.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        ivCross.setOnClickListener(new DismissSheetListener(countriesSheet, 1));
        // Opens the sheet fully expanded instead of at the peek height.
        BottomSheetBehavior.from(countriesSheet.findViewById(R.id.design_bottom_sheet)).setState(BottomSheetBehavior.STATE_EXPANDED);

        if (CountryChangeDialog.instance == null) {
            CountryChangeDialog.instance = new CountryChangeDialog();
        }
        CountryChangeDialog changeDialog = CountryChangeDialog.instance;
        String boatJson = readTickMarkJson(activity);
        String currentLanguage = AppContextHolder.getCurrentLanguage();
        HashMap styleAttributes = createCountryStyleMap();
        String imageBaseUrl = PrefManager.getInstance().getHomeImageUrl();

        CountrySwitchListener dialogCallback = new CountrySwitchListener(countriesSheet, showCloseIcon, shouldShowPreSelectedCountry, callback, countriesData, isRedirectionRequired);

        // The list shown comes from the JSON held by CountryChangeDialog.instance, not from
        // countriesData. If that content is null or parses to an empty list, the sheet opens with
        // no list and no done button.
        String countriesJson = changeDialog.content;
        if (countriesJson != null) {
            Gson gson = new Gson();
            Type listType = new CountriesDataListType().getType();
            List countryList = (List) gson.fromJson(countriesJson, listType);
            if (countryList != null && !countryList.isEmpty()) {
                LayoutInflater inflater = LayoutInflater.from(rlCountry.getContext());
                CountryListBinding binding = (CountryListBinding) DataBindingUtil.inflate(inflater, R.layout.layout_change_country, null, false);

                AppCompatButton doneButton = binding.actionButton;
                doneButton.setText(alsoText);
                // Each style key falls back to a fixed ChangeCountry style when the map has no
                // entry for it.
                Integer doneStyle = (Integer) styleAttributes.get("BUTTON_DONE_STYLE");
                if (doneStyle == null) {
                    doneStyle = R.style.ChangeCountryDoneStyle;
                }
                doneButton.setTextAppearance(doneStyle);

                TextView titleText = binding.titleView;
                titleText.setText(header);
                Integer titleStyle = (Integer) styleAttributes.get("TITLE_STYLE");
                if (titleStyle == null) {
                    titleStyle = R.style.ChangeCountryTitleStyle;
                }
                titleText.setTextAppearance(titleStyle);

                TextView descriptionText = binding.subtitleView;
                descriptionText.setText(description);
                Integer descriptionStyle = (Integer) styleAttributes.get("DESCRIPTION_STYLE");
                if (descriptionStyle == null) {
                    descriptionStyle = R.style.ChangeCountryDescStyle;
                }
                descriptionText.setTextAppearance(descriptionStyle);

                if (CountryPrefManager.instance == null) {
                    CountryPrefManager.instance = new CountryPrefManager();
                }
                CountryChangeDialog.setLocalNumberMessage(binding, currentLanguage, CountryPrefManager.instance.getSelectedCountryCode(), styleAttributes, false);

                if (CountryPrefManager.instance == null) {
                    CountryPrefManager.instance = new CountryPrefManager();
                }
                String selectedCountry = CountryPrefManager.instance.getSelectedCountryCode();
                // A null selected code is passed as "" so the comparator always receives a string.
                Collections.sort(countryList, new CountryNameComparator(selectedCountry == null ? "" : selectedCountry));

                // readTickMarkJson already returns "" on failure; a null is still turned into ""
                // before it reaches the adapter.
                String tickMarkJson = boatJson == null ? "" : boatJson;
                CountrySelectListenerImpl selectListener = new CountrySelectListenerImpl(binding, changeDialog, currentLanguage, styleAttributes, showCloseIcon, shouldShowPreSelectedCountry);
                CountryListAdapter countryListAdapter = new CountryListAdapter(countryList, showSelectedOnly, showCloseIcon, tickMarkJson, styleAttributes, imageBaseUrl, currentLanguage, selectListener);

                RecyclerView rvCountries = binding.recyclerView;
                rvCountries.getContext();
                // The countries are laid out in a grid three columns wide.
                rvCountries.setLayoutManager(new GridLayoutManager(rvCountries.getContext(), 3));
                rvCountries.setAdapter(countryListAdapter);
                // The done button receives the adapter, so it can read the selection and pass it
                // to the CountrySwitchListener built above.
                doneButton.setOnClickListener(new ActionClickListener(12, dialogCallback, countryListAdapter));
                // The binding was inflated without a parent, so its root is attached to rl_country
                // here.
                rlCountry.addView(binding.getRoot());
            }
        }

        // The sheet is shown whether or not a list was added.
        countriesSheet.show();
    }

    /**
     * Shows a pickup-country sheet only when the multi-country flag is on; currentCountryDetails
     * must be non-null because its names are read. The dismiss, cancel and result listeners share
     * one flag, so they can tell whether a selection already ended the sheet.
     */
    public static void showNonServiceablePickupSheet(final FragmentActivity activity, String header, String description, final List<ContrySpecificValidation> countriesData, ContrySpecificValidation currentCountryDetails, final ValidationCallback callback, String payload, final String requestSource) {
        if (!PrefManager.getInstance().preferences.getBoolean("isMultiCountrySupportedAndroid", false)) {
            return;
        }
        PrefManager.getInstance().saveCountrySymbolList(countriesData);
        BottomSheetDialog countryValidationSheet = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
        countryValidationSheet.setContentView(R.layout.bottomsheet_change_country_non_servicable_pickup);

        // A one-element array gives the listener objects a shared boolean they can all read and
        // write.
        final boolean[] isDismissed = new boolean[1];

        RelativeLayout rlCountry = countryValidationSheet.findViewById(R.id.rl_country);

        AppCompatImageView ivCross = countryValidationSheet.findViewById(R.id.iv_cross);

        countryValidationSheet.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        ivCross.setOnClickListener(new DismissSheetListener(countryValidationSheet, 2));

        BottomSheetBehavior.from(countryValidationSheet.findViewById(R.id.design_bottom_sheet)).setState(BottomSheetBehavior.STATE_EXPANDED);

        // The dismiss and cancel listeners receive the same payload, country details and request
        // source.
        countryValidationSheet.setOnDismissListener(new DismissListener(isDismissed, payload, currentCountryDetails, requestSource));
        countryValidationSheet.setOnCancelListener(new DismissCancelListener(isDismissed, payload, currentCountryDetails, requestSource));

        if (CountryChangeDialog.instance == null) {
            CountryChangeDialog.instance = new CountryChangeDialog();
        }
        CountryChangeDialog changeDialog = CountryChangeDialog.instance;
        // The selection view is filled by CountryChangeDialog with "change country" and "not now"
        // texts, the current country's names, the tick asset, the image base URL and a fresh style
        // map.
        changeDialog.addCountrySelectionView(rlCountry, header, description, AppStrings.instance.forContext(App.context).getString(R.string.change_country), AppStrings.instance.forContext(App.context).getString(R.string.not_now), false, currentCountryDetails.getShortCountryName(), currentCountryDetails.getCountry(), readTickMarkJson(activity), PrefManager.getInstance().getHomeImageUrl(), createCountryStyleMap(), new CountryResultListener(countryValidationSheet, isDismissed, payload, requestSource, callback, countriesData, currentCountryDetails));

        countryValidationSheet.show();

    }

    /**
     * A non-cancelable sheet with title, two messages and one button. The country placeholders are
     * filled from preferences, and each text view is null-checked. The button and the cross get
     * their own listeners holding the dialog and the callback.
     */
    public static void showMultiCountryNotEnabledSheet(FragmentActivity activity, final DialogCallback callback, String title, String description, String descriptionSub, String buttonText) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
        dialog.setContentView(R.layout.bottomsheet_multi_country_not_enable_dialog);

        Window window = dialog.getWindow();

        WindowManager.LayoutParams wlp = AppContextHolder.prepareWindowParams(0, window);
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = AppUtils2.getScreenWidth();
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        // "{}" is replaced first with the short name and then "{full}" with the full name;
        // "{full}" does not contain "{}", so the first pass leaves it intact. Short "AB" and full
        // "Alpha Beta" turn "{} ({full})" into "AB (Alpha Beta)".
        String modifiedDescription = description.replace("{}", PrefManager.getInstance().getCountryShortName()).replace("{full}", PrefManager.getInstance().getCountryFullName());
        // The sub-message gets only the short-name placeholder; a "{full}" there stays literal.
        descriptionSub = descriptionSub.replace("{}", PrefManager.getInstance().getCountryShortName());
        TextView titleText = dialog.findViewById(R.id.tv_title);
        if (titleText != null) {
            titleText.setText(title);
        }
        TextView descriptionText = dialog.findViewById(R.id.tv_msg);
        if (descriptionText != null) {
            descriptionText.setText(modifiedDescription);
        }
        TextView secondaryDescriptionText = dialog.findViewById(R.id.tv_sub_msg);
        if (secondaryDescriptionText != null) {
            secondaryDescriptionText.setText(descriptionSub);
        }
        AppCompatButton actionButton = dialog.findViewById(R.id.txt_positive);
        if (actionButton != null) {
            actionButton.setText(buttonText);
        }

        if (actionButton != null) {
            actionButton.setOnClickListener(new MultiCountryConfirmListener(dialog, callback));
        }

        AppCompatImageView ivCross = dialog.findViewById(R.id.iv_cross);
        if (ivCross != null) {
            ivCross.setOnClickListener(new MultiCountryCloseListener(dialog, callback));
        }

        // Back does not close it, so the sheet ends only through its two listeners.
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * A cancelable location sheet: "not sure" and OK each get a listener holding the callback and
     * the sheet.
     */
    public static void showLocationSheet(FragmentActivity activity, final DialogCallback callback) {

        final BottomSheetDialog sheet = new BottomSheetDialog(activity);
        sheet.setContentView(R.layout.bottomsheet_location);

        View btnCancel = sheet.findViewById(R.id.btn_not_sure);
        btnCancel.setOnClickListener(new DialogButtonListener(0, callback, sheet));

        View btnOk = sheet.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new LocationOkListener(callback, sheet));

        sheet.show();
    }

    /**
     * A non-cancelable sheet whose positive button always gets a listener when present. With
     * hideNegative the second button is hidden and has no listener. Otherwise it shows
     * negativeText and is wired.
     */
    public static void showTempMenuDialogSheet(FragmentActivity activity, DialogCallback callback, String header, String description, String negativeText, String positiveText, boolean hideNegative) {

        BottomSheetDialog sheet = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
        sheet.setContentView(R.layout.bottomsheet_temp_menu_change_dialog);

        Window window = sheet.getWindow();

        WindowManager.LayoutParams wlp = AppContextHolder.prepareWindowParams(0, window);
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = AppUtils2.getScreenWidth();
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);

        TextView headerTv = sheet.findViewById(R.id.tv_title);
        if (headerTv != null) {
            headerTv.setText(header);
        }
        TextView descriptionTv = sheet.findViewById(R.id.tv_msg);
        if (descriptionTv != null) {
            descriptionTv.setText(description);
        }

        AppCompatButton positiveButton = sheet.findViewById(R.id.txt_positive);
        if (positiveButton != null) {
            positiveButton.setText(positiveText);
        }

        if (positiveButton != null) {
            positiveButton.setOnClickListener(new BottomSheetClickListener(0, callback, sheet));
        }

        AppCompatTextView negativeButton = sheet.findViewById(R.id.txt_negative);
        if (negativeButton != null) {
            if (hideNegative) {
                negativeButton.setVisibility(View.GONE);
            } else {
                negativeButton.setVisibility(View.VISIBLE);
                negativeButton.setText(negativeText);
                negativeButton.setOnClickListener(new SheetDismissListener(0, callback, sheet));
            }
        }
        // Back does not close it; only the wired buttons end the sheet.
        sheet.setCancelable(false);

        sheet.show();
    }

    /**
     * Fixed texts from string resources. The cross, cancel text and call view each get their own
     * listener with the callback and the sheet. Returns without showing if the activity is null.
     */
    public static void showCallStoreSheet(FragmentActivity activity, DialogCallback callback) {

        if (activity == null) {
            return;
        }

        BottomSheetDialog sheet = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
        sheet.setContentView(R.layout.bottomsheet_call_store);


        Window window = sheet.getWindow();

        WindowManager.LayoutParams wlp = AppContextHolder.prepareWindowParams(0, window);
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = AppUtils2.getScreenWidth();
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);

        AppCompatTextView title = sheet.findViewById(R.id.tv_title);
        TextStyler.applyText(AppStrings.instance, App.context, R.string.cc_title, title);
        AppCompatTextView message = sheet.findViewById(R.id.tv_msg);
        TextStyler.applyText(AppStrings.instance, App.context, R.string.cc_msg, message);

        RelativeLayout positiveButton = sheet.findViewById(R.id.view_pos_btn);
        AppCompatTextView positiveText = sheet.findViewById(R.id.txt_positive);
        TextStyler.applyText(AppStrings.instance, App.context, R.string.cc_call_store, positiveText);

        AppCompatTextView negativeText = sheet.findViewById(R.id.tv_negative);
        TextStyler.applyText(AppStrings.instance, App.context, R.string.cancel, negativeText);

        AppCompatImageView ivCross = sheet.findViewById(R.id.iv_cross);
        ivCross.setOnClickListener(new SheetDismissListener(1, callback, sheet));

        negativeText.setOnClickListener(new ActionClickListener(9, sheet, callback));

        positiveButton.setOnClickListener(new CartSheetClickListener(0, callback, sheet));

        sheet.show();
    }

    /**
     * An "oops" dialog with two actions: "change" on the main button and "explore menu" on the
     * secondary text. Both handlers receive the callback and the dialog. Returns if the activity
     * is null.
     */
    public static void showExploreMenuPrompt(FragmentActivity activity, DialogCallback callback, String message) {
        if (activity == null) {
            return;
        }
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_minimum_amount_cart);
        Window window = dialog.getWindow();

        WindowManager.LayoutParams wlp = AppContextHolder.prepareWindowParams(0, window);
        wlp.gravity = Gravity.CENTER;
        wlp.width = (int) (AppUtils2.getScreenWidth() * 0.9);
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(wlp);

        TextView txtMsg = dialog.findViewById(R.id.tv_msg);
        AppCompatButton gotItButton = dialog.findViewById(R.id.btn_explore_menu);
        AppCompatTextView dismissTextView = dialog.findViewById(R.id.tv_dismiss);
        TextView header = dialog.findViewById(R.id.tv_header);
        header.setText(activity.getString(R.string.oops));
        txtMsg.setText(message);

        gotItButton.setText(activity.getString(R.string.change));
        dismissTextView.setText(activity.getString(R.string.explore_menu));

        dismissTextView.setOnClickListener(new DialogDismissHandler(callback, dialog, 2));

        gotItButton.setOnClickListener(new ChangeClickListener(callback, dialog, 1));
        dialog.show();
    }

    /**
     * A permission explanation with OK and "not sure" buttons, using the same layout as
     * showRemoveCustomizationDialog.
     */
    public static void showLocationPermissionDialog(FragmentActivity activity, DialogCallback callback) {
        final ConfirmDialog confirmDialog = new ConfirmDialog(activity);
        confirmDialog.setContentView(R.layout.dialog_view);

        TextView header = confirmDialog.findViewById(R.id.tv_dialog_header);
        TextView msg = confirmDialog.findViewById(R.id.tv_dialog_msg);
        AppCompatTextView btnOk = confirmDialog.findViewById(R.id.btn_positive);
        AppCompatTextView btnCancel = confirmDialog.findViewById(R.id.btn_negative);
        header.setText(App.context.getString(R.string.location_permission_header));
        msg.setText(App.context.getString(R.string.permission_rationale));
        btnCancel.setText(App.context.getString(R.string.not_sure));
        btnOk.setText(App.context.getString(R.string.ok));
        btnOk.setOnClickListener(new ClickDispatcher2(7, callback, confirmDialog));
        btnCancel.setOnClickListener(new ButtonClickHandler(5, callback, confirmDialog));
        confirmDialog.show();
    }

    /**
     * Returns the shown dialog so the caller can close it. Neither back nor an outside touch
     * closes it, so only the single action button, through DismissClickListener, ends it from
     * inside.
     */
    public static Dialog showNoStoreDialog(FragmentActivity activity, String header, String description, String action, DialogCallback callback) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_view_no_store);
        Window window = dialog.getWindow();

        WindowManager.LayoutParams wlp = AppContextHolder.prepareWindowParams(0, window);
        wlp.gravity = Gravity.CENTER;
        wlp.width = (int) (AppUtils2.getScreenWidth() * 0.9);
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(wlp);
        TextView dialogHeader = dialog.findViewById(R.id.tv_dialog_header);
        TextView dialogMsg = dialog.findViewById(R.id.tv_dialog_msg);

        AppCompatButton negative = dialog.findViewById(R.id.btn_negative);
        dialogHeader.setText(header);
        dialogMsg.setText(description);
        negative.setText(action);
        negative.setOnClickListener(new DismissClickListener(dialog, callback));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /**
     * The advance-order sheet: the days the slots answer offers and the slots of the chosen day.
     * The default day and slot are the pending time until a tap picks another; confirm hands the
     * pending time to the checkout.
     */
    public static BottomSheetDialog showAdvanceOrderSheet(FragmentActivity activity, List<SlotResponse> slotResponses, CouponDialogCallback callback) {
        // Builds the day strip and the slot list from the slots response. The day flagged as
        // default fills the labels and the pending time before the sheet is shown.
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(R.layout.bottomsheet_advance_order);
        addOnsDoNotAsk = false;
        AppCompatTextView tvDay = dialog.findViewById(R.id.tv_day);
        AppCompatTextView tvTime = dialog.findViewById(R.id.tv_time);
        RecyclerView rvDate = dialog.findViewById(R.id.rv_date);
        RecyclerView rvTime = dialog.findViewById(R.id.rv_time);
        // The map is keyed by day value with that day's slots as values, and dateList keeps the
        // response order; together they let the date holder find another day's slots.
        HashMap dateMap = new HashMap();
        ArrayList dateList = new ArrayList();
        TimeSlotAdapter timeAdapter = new TimeSlotAdapter(new TimeSlotViewHolder(tvTime));
        // The date holder gets the map, list, both labels, the time adapter and the time list,
        // which is what it needs to replace the shown slots when another day is picked.
        AdvanceOrderDateTimeAdapter dateAdapter = new AdvanceOrderDateTimeAdapter(new DateTimeViewHolder(dateMap, dateList, tvDay, tvTime, timeAdapter, rvTime));
        for (SlotResponse response : slotResponses) {
            // Only the first Date of each response is used, so each response must carry at least
            // one.
            com.sydevan.me.data.model.slotresponse.Date date = response.getDate().get(0);
            dateList.add(date);
            dateMap.put(date.getValue(), response.getSlots());
            // If several days are flagged default, the last one wins. If none is, the time list
            // stays empty and pendingText and the labels keep their earlier values.
            if (Boolean.TRUE.equals(date.getDefault())) {
                lastShownAt = date.getValue();
                timeAdapter.slots.addAll(response.getSlots());
                // The first slot of the default day becomes the pending time, so that day's slot
                // list must be non-empty.
                String value = response.getSlots().get(0).getValue();
                pendingText = AppUtils3.formatScheduleDateTime(value, lastShownAt);
                tvDay.setText(AppUtils3.getRelativeDateLabel(lastShownAt));
                // The time label shows ", <around> HH:mm", taking the hour and minutes from a slot
                // value in "yyyy-MM-dd HH:mm" form.
                tvTime.setText(String.format(", %s %s", AppStrings.resolver.getInstance(App.context).getString(R.string.around), DateFormatter.convert(value, "yyyy-MM-dd HH:mm", "HH:mm")));
            }
        }
        // The dates are added to the adapter after the loop, then the horizontal and vertical
        // lists are attached.
        dateAdapter.dates.addAll(dateList);
        rvDate.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rvDate.setAdapter(dateAdapter);
        rvTime.setLayoutManager(new LinearLayoutManager(activity));
        rvTime.setAdapter(timeAdapter);
        // Confirm hands over to CouponApplyListener with the callback and sheet; dismissal of any
        // kind goes to CheckoutDismissListener.
        dialog.findViewById(R.id.btn_confirm).setOnClickListener(new CouponApplyListener(callback, dialog));
        dialog.setOnDismissListener(new CheckoutDismissListener(callback));
        dialog.show();
        return dialog;
    }

    /**
     * A non-cancelable review sheet with fixed resource texts. The call-to-action view and the
     * cross each get a listener holding the sheet and the callback, and the shown sheet is
     * returned.
     */
    public static BottomSheetDialog showCartPriceChangeSheet(FragmentActivity activity, final DialogCallback callback) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
        dialog.setContentView(R.layout.cart_change_price_dialog);

        Window window = dialog.getWindow();

        WindowManager.LayoutParams wlp = AppContextHolder.prepareWindowParams(0, window);
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = AppUtils2.getScreenWidth();
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        AppCompatTextView title = dialog.findViewById(R.id.tv_title);
        if (title != null) {
            TextStyler.applyText(AppStrings.instance, App.context, R.string.cart_review_title, title);
        }
        AppCompatTextView msg = dialog.findViewById(R.id.tv_msg);
        if (msg != null) {
            TextStyler.applyText(AppStrings.instance, App.context, R.string.cart_review_msg, msg);
        }
        AppCompatTextView msgSub = dialog.findViewById(R.id.tv_msg_sub);
        if (msgSub != null) {
            TextStyler.applyText(AppStrings.instance, App.context, R.string.cart_review_msg_sub, msgSub);
        }
        View view = dialog.findViewById(R.id.view_pos_btn);
        AppCompatTextView cta = dialog.findViewById(R.id.txt_positive);
        if (cta != null) {
            TextStyler.applyText(AppStrings.instance, App.context, R.string.cart_review_cta, cta);
        }
        if (view != null) {
            view.setOnClickListener(new PriceChangeConfirmListener(dialog, callback));
        }

        AppCompatImageView ivCross = dialog.findViewById(R.id.iv_cross);
        if (ivCross != null) {
            ivCross.setOnClickListener(new CartSheetClickListener(1, callback, dialog));
        }
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * Fills the lightning pay prompt from a LightningPopup: image, title, three action texts and a
     * description with amount and currency substituted. Each option gets its own listener with the
     * callback, the session delivery type and the dialog, and a popup-view event is tracked before
     * showing. Returns if the activity is null.
     */
    public static void showLightningPayDialog(final FragmentActivity activity, LightningPopup lightningPopup, final String screenName, final CountryCallback callback, String sessionDeliveryType) {
        if (activity == null)
            return;

        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.layout_dialog_lightning_pay);
        Window mLightningPayWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = AppContextHolder.prepareWindowParams(0, mLightningPayWindow);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = (int) (AppUtils2.getScreenWidth() * 0.9);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mLightningPayWindow.setAttributes(layoutParams);

        AppCompatTextView description = dialog.findViewById(R.id.tv_dialog_msg);
        AppCompatImageView crossIcon = dialog.findViewById(R.id.iv_cross);
        AppCompatTextView subTitle = dialog.findViewById(R.id.txt_enable);
        TextView active = dialog.findViewById(R.id.text_active);
        AppCompatTextView maybeLaterOption = dialog.findViewById(R.id.btn_later);
        AppCompatTextView notRemindOption = dialog.findViewById(R.id.btn_no_remind_me);
        TextView title = dialog.findViewById(R.id.tv_dialog_header);
        ShimmerFrameLayout loader = dialog.findViewById(R.id.shimmer_layout);

        AppCompatImageView healthMessageTitleImage = dialog.findViewById(R.id.iv_error);
        String imageUrl = PrefManager.getInstance().getHomeImageUrl();
        // The image URL is the home image base with the popup's image name appended.
        Glide.with(activity.getApplicationContext()).load(imageUrl.concat(lightningPopup.getImage())).into(healthMessageTitleImage);
        title.setText(lightningPopup.getTitle());
        // Actions are read at indexes 0, 1 and 2, so the popup must carry at least three. The
        // first supplies the enable title and description, the second "maybe later", the third
        // "don't remind me".
        subTitle.setText(lightningPopup.getAction().get(0).getTitle());
        active.setText(lightningPopup.getAction().get(0).getDescription());
        maybeLaterOption.setText(lightningPopup.getAction().get(1).getTitle());

        notRemindOption.setText(lightningPopup.getAction().get(2).getTitle());
        notRemindOption.setPaintFlags(notRemindOption.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The stored maximum amount defaults to 0 when the preference is absent and is formatted
        // through CartTextUtils.formatPrice.
        String lightningAmount = "" + CartTextUtils.formatPrice(PrefManager.getInstance().preferences.getFloat("LIGHTNING_PAY_MAX_AMOUNT", 0.0F));
        String currency = PrefManager.getInstance().getCurrency();
        // Each ${lightningAmount} and ${currency} in the description is replaced; a description
        // without them is shown unchanged.
        String changingSegment = lightningPopup.getDescription().replace("${lightningAmount}", lightningAmount).replace("${currency}", currency);
        builder.append(changingSegment);
        description.setText(builder);

        String finalSessionDeliveryType = sessionDeliveryType;
        maybeLaterOption.setOnClickListener(new MaybeLaterClickListener(callback, maybeLaterOption, finalSessionDeliveryType, dialog));
        crossIcon.setOnClickListener(new com.sydevan.me.ui.feedback.ActionClickListener(callback, 2, finalSessionDeliveryType, dialog));

        // The enable action is wired on the shimmer container rather than on a button.
        loader.setOnClickListener(new EnableClickListener(callback, subTitle, finalSessionDeliveryType, dialog));

        notRemindOption.setOnClickListener(new CancelDialogListener(callback, notRemindOption, finalSessionDeliveryType, dialog));

        String trackingMessage = "Popup view";
        AnalyticsTracker.trackPopupView(trackingMessage, screenName, finalSessionDeliveryType);

        dialog.show();
    }

    /**
     * Offers a card-specific discount before proceeding. It builds the alert sentence from
     * resource formats, colours three parts of it, and wires discount, proceed and cross to
     * separate listeners. Returns without showing if deal is null.
     */
    public static void showBinPromotionDialog(final Context context, Deal deal, Integer concessionType, final String currency, float amount, final ProceedCallback callback) {
        if (deal == null)
            return;
        String formatted;
        // The card name comes from the currency, with a default name used when the first lookup
        // gives null.
        String cardName = AppUtils3.getCardName(currency);
        if (cardName == null) {
            cardName = AppUtils3.getDefaultCardName(currency);
        }
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_bin_promotion_alert);

        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = AppContextHolder.prepareWindowParams(0, mWindow);
        layoutParams.gravity = Gravity.CENTER;
        // The width is taken from the system display metrics here, 90% of widthPixels, rather than
        // from AppUtils2.
        layoutParams.width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * 0.9);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(layoutParams);

        LinearLayout getDiscount = dialog.findViewById(R.id.btn_get_discount);
        AppCompatTextView proceed = dialog.findViewById(R.id.btn_bin_proceed);
        AppCompatTextView alert = dialog.findViewById(R.id.tv_alert_label);
        TextView avail = dialog.findViewById(R.id.tv_get_dis_label);
        AppCompatImageView cross = dialog.findViewById(R.id.iv_cross);

        String content = AppStrings.instance.forContext(App.context).getString(R.string.s_pay_via);
        avail.setText(String.format(content, deal.getCardType()));
        // "####0.##" drops trailing zeros and keeps at most two decimals using the default
        // locale's symbols: 12.5 gives "12.5", 10.0 gives "10", 3.456 gives "3.46". The stored
        // string is then appended after a space.
        formatted = new DecimalFormat("####0.##").format(amount) + " " + AppComponent.getInstance().menuRepository.getStoredString();

        content = AppStrings.instance.forContext(App.context).getString(R.string.s_selecting_bin_alert);
        String msg = String.format(content, cardName, deal.getCouponCode(), formatted);
        alert.setText(msg);
        msg = AppStrings.instance.forContext(App.context).getString(R.string.s_proceed_with);
        proceed.setText(String.format(msg, cardName));
        // The plain sentence is set first so its final trimmed text can be read back for the
        // spans.
        String stringToBeStyle = alert.getText().toString().trim();
        String couponName = deal.getCouponCode();

        SpannableString spannableString = new SpannableString(stringToBeStyle);
        // The spans assume the coupon code appears before the formatted amount in the sentence.
        // For "Use CODE1 to save 5 CUR": black covers 0–9 ("Use CODE1"), the second colour covers
        // 10–17 ("to save"), and the red covers 18–23 ("5 CUR").
        if (!CartTextUtils.isEmpty(stringToBeStyle) && !CartTextUtils.isEmpty(couponName) && !CartTextUtils.isEmpty(formatted)) {

            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(AppStrings.instance.forContext(App.context).getColor(R.color.black));
            spannableString.setSpan(foregroundColorSpan, 0, stringToBeStyle.indexOf(couponName) + couponName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(AppStrings.instance.forContext(App.context).getColor(R.color.c_263238));
            spannableString.setSpan(foregroundColorSpan2, stringToBeStyle.indexOf(couponName) + couponName.length() + 1, stringToBeStyle.indexOf(formatted) - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(AppStrings.instance.forContext(App.context).getColor(R.color.c_e0383d));
            spannableString.setSpan(foregroundColorSpan3, stringToBeStyle.indexOf(formatted), stringToBeStyle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        alert.setText(spannableString);

        // The discount button and the proceed text each receive the dialog and a fixed number;
        // proceed also receives the callback and concession type.
        getDiscount.setOnClickListener(new PaymentSheetClickListener(dialog, 0));

        proceed.setOnClickListener(new BinProceedListener(dialog, 1, callback, concessionType));

        cross.setOnClickListener(new DialogDismissClickListener(dialog, 1));

        dialog.show();

    }

    /**
     * A remove-item confirmation with the product image. The image loads after a stored etag
     * lookup runs off the main thread. Cancel, confirm and the cross each get their own listener
     * holding the sheet.
     */
    public static void showRemoveItemSheet(Context context, DialogCallback callback, String imageName) {
        BottomSheetDialog sheet = new BottomSheetDialog(context);
        sheet.setContentView(R.layout.bottomsheet_remove_item);
        AppCompatImageView ivProductImage = sheet.findViewById(R.id.iv_product_image);
        sheet.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);

        // Looks up the stored etag of the image in the background, then loads the image on the main thread.
        Maybe<ImageEtag> etagRequest = ((ImageEtagDao) AppComponent.getInstance().database.imageEtagDao()).getImageEtag(imageName)
                .subscribeOn(IoScheduler.io).observeOn(AndroidSchedulers.mainThread());
        // A Maybe ends in exactly one of three ways: an etag found goes to onEtagLoaded, an error
        // to onError, and no stored etag to onEmpty, which loads the image without one.
        ImageLoadConsumer onEtagLoaded = new ImageLoadConsumer(2, ivProductImage, imageName);
        ErrorHandler onError = new ErrorHandler(29);
        ImageLoadAction onEmpty = new ImageLoadAction(9, imageName, ivProductImage);
        etagRequest.subscribe(new MaybeCallbackObserver<>(onEtagLoaded, onError, onEmpty));

        AppCompatButton btnCancel = sheet.findViewById(R.id.btn_cancel);
        AppCompatButton btnConfirm = sheet.findViewById(R.id.btn_confirm);
        AppCompatImageView ivCross = sheet.findViewById(R.id.iv_cross);
        btnCancel.setOnClickListener(new DismissSheetListener(sheet, 0));
        btnConfirm.setOnClickListener(new DialogButtonListener(sheet, callback));
        ivCross.setOnClickListener(new CrossClickListener(sheet));
        sheet.show();
    }

    /**
     * Loads home base URL plus image name, showing the placeholder while loading and again if the
     * load fails.
     */
    public static void loadHomeImage(AppCompatImageView imageView, String imageName) {
        RequestBuilder request = Glide.with(imageView.getContext().getApplicationContext()).load(PrefManager.getInstance().getHomeImageUrl() + imageName);
        ((RequestBuilder) ((RequestBuilder) request.error(AppStrings.instance.forContext(App.context).getDrawable(R.drawable.placeholder_bg)))
                .placeholder(AppStrings.instance.forContext(App.context).getDrawable(R.drawable.placeholder_bg))).into(imageView);
    }

    /**
     * The etag becomes Glide's signature, so a changed etag gives a new cache key and a fresh
     * download, while the same etag reuses the cached image. imageEtag must be non-null.
     */
    public static void loadImageWithEtag(AppCompatImageView imageView, String imageUrl, ImageEtag imageEtag) {
        RequestBuilder request = Glide.with(imageView.getContext().getApplicationContext()).load(imageUrl);
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) request.error(AppStrings.instance.forContext(App.context).getDrawable(R.drawable.placeholder_bg)))
                .signature(new ObjectKey(imageEtag.getEtag())))
                .placeholder(AppStrings.instance.forContext(App.context).getDrawable(R.drawable.placeholder_bg))).into(imageView);
    }

    /**
     * Returns the shown dialog. Neither back nor an outside touch closes it, so it ends through
     * its two buttons.
     */
    public static Dialog showAlertDialog(FragmentActivity activity, DialogCallback callback, String header, String message, String positiveText, String negativeText) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_view);
        // Assigns the animation style on the window's current attributes object before the dialog
        // is shown.
        dialog.getWindow().getAttributes().windowAnimations = R.style.MyAlertDialogTheme;

        TextView headerTv = dialog.findViewById(R.id.tv_dialog_header);
        TextView msgTv = dialog.findViewById(R.id.tv_dialog_msg);
        AppCompatTextView btnOk = dialog.findViewById(R.id.btn_positive);
        AppCompatTextView btnCancel = dialog.findViewById(R.id.btn_negative);
        headerTv.setText(header);
        msgTv.setText(message);
        btnCancel.setText(negativeText);
        btnOk.setText(positiveText);
        btnOk.setOnClickListener(new ActionClickListener(10, dialog, callback));
        btnCancel.setOnClickListener(new DialogClickListener(dialog, callback));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }





    /**
     * Contact details asked before an address is saved: name, email and phone, prefilled with what
     * is known. OK hands the entered values and the country code to the callback; cancel only
     * closes the dialog.
     */
    public static void showUserDetailsDialog(FragmentActivity activity, UserDetailsListener callback, String name, String email, String phone, String countryCode, boolean isLoggedIn) {
        showContactDetailsDialog(activity, callback, name, email, phone, countryCode);
    }

    public static void showGuestDetailsDialog(FragmentActivity activity, UserDetailsListener callback, String name, String email, String phone, String countryCode, boolean isLoggedIn) {
        showContactDetailsDialog(activity, callback, name, email, phone, countryCode);
    }

    /**
     * Builds the form in code, with no layout: three EditTexts in a vertical LinearLayout,
     * prefilled with the given values. OK trims each field and passes it with the unchanged
     * country code; cancel has no listener, so the dialog just closes. Returns if the activity is
     * null.
     */
    private static void showContactDetailsDialog(FragmentActivity activity, final UserDetailsListener callback, String name, String email, String phone, final String countryCode) {
        if (activity == null) {
            return;
        }
        LinearLayout fields = new LinearLayout(activity);
        fields.setOrientation(LinearLayout.VERTICAL);
        // 16 dp padding on the left, top and right; the bottom stays 0, next to the dialog
        // buttons.
        int padding = AppUtils2.dpToPx(16, activity);
        fields.setPadding(padding, padding, padding, 0);
        final EditText nameField = new EditText(activity);
        nameField.setText(name);
        fields.addView(nameField);
        final EditText emailField = new EditText(activity);
        emailField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailField.setText(email);
        fields.addView(emailField);
        final EditText phoneField = new EditText(activity);
        phoneField.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneField.setText(phone);
        fields.addView(phoneField);
        new AlertDialog.Builder(activity)
                .setView(fields)
                .setPositiveButton(App.context.getString(R.string.ok), (dialog, which) -> callback.onDetailsEntered(nameField.getText().toString().trim(),
                        emailField.getText().toString().trim(), phoneField.getText().toString().trim(), countryCode))
                .setNegativeButton(App.context.getString(R.string.cancel), null)
                .show();
    }

    // Names other screens use for the dialogs above.
    public static void showCountrySelection(FragmentActivity activity, String header, String description, String alsoText, List<ContrySpecificValidation> countriesData, boolean shouldShowPreSelectedCountry,
                                            boolean showSelectedOnly, boolean showCloseIcon, boolean isRedirectionRequired, ValidationCallback callback) {
        showCountryPickerSheet(activity, header, description, alsoText, countriesData, shouldShowPreSelectedCountry, showSelectedOnly, showCloseIcon, isRedirectionRequired, callback);
    }

    public static void showCountryPicker(FragmentActivity activity, String header, String description, String alsoText, List<ContrySpecificValidation> countriesData, boolean shouldShowPreSelectedCountry,
                                         boolean showSelectedOnly, boolean showCloseIcon, boolean isRedirectionRequired, ValidationCallback callback) {
        showCountryPickerSheet(activity, header, description, alsoText, countriesData, shouldShowPreSelectedCountry, showSelectedOnly, showCloseIcon, isRedirectionRequired, callback);
    }

    public static void showCountryPickerDialog(FragmentActivity activity, String header, String description, String alsoText, List<ContrySpecificValidation> countriesData, boolean shouldShowPreSelectedCountry,
                                               boolean showSelectedOnly, boolean showCloseIcon, boolean isRedirectionRequired, ValidationCallback callback) {
        showCountryPickerSheet(activity, header, description, alsoText, countriesData, shouldShowPreSelectedCountry, showSelectedOnly, showCloseIcon, isRedirectionRequired, callback);
    }

    public static void showCountrySelectionDialog(FragmentActivity activity, String header, String description, String alsoText, List<ContrySpecificValidation> countriesData, boolean shouldShowPreSelectedCountry,
                                                  boolean showSelectedOnly, boolean showCloseIcon, boolean isRedirectionRequired, ValidationCallback callback) {
        showCountryPickerSheet(activity, header, description, alsoText, countriesData, shouldShowPreSelectedCountry, showSelectedOnly, showCloseIcon, isRedirectionRequired, callback);
    }

    public static void showCountrySelectionSheet(FragmentActivity activity, String header, String description, String alsoText, List<ContrySpecificValidation> countriesData, boolean shouldShowPreSelectedCountry,
                                                 boolean showSelectedOnly, boolean showCloseIcon, boolean isRedirectionRequired, ValidationCallback callback) {
        showCountryPickerSheet(activity, header, description, alsoText, countriesData, shouldShowPreSelectedCountry, showSelectedOnly, showCloseIcon, isRedirectionRequired, callback);
    }

    public static void showCountryChangeDialog(FragmentActivity activity, String header, String description, List<ContrySpecificValidation> countriesData, ContrySpecificValidation currentCountryDetails, ValidationCallback callback) {
        // This overload has no payload and passes null for it and "" for the request source.
        showNonServiceablePickupSheet(activity, header, description, countriesData, currentCountryDetails, callback, null, "");
    }

    public static void showCountryChangeDialog(FragmentActivity activity, String header, String description, List<ContrySpecificValidation> countriesData, ContrySpecificValidation currentCountryDetails, ValidationCallback callback, String payload, String requestSource) {
        showNonServiceablePickupSheet(activity, header, description, countriesData, currentCountryDetails, callback, payload, requestSource);
    }

    /**
     * Two-button sheets: the positive text labels the main button and the negative text the other.
     */
    public static void showChoiceDialog(FragmentActivity activity, DialogCallback callback, String header, String description, String positiveText, String negativeText, boolean hideNegative) {
        // The target's parameters take the negative text before the positive text, so the two are
        // swapped here to match.
        showTempMenuDialogSheet(activity, callback, header, description, negativeText, positiveText, hideNegative);
    }

    public static void showCartDropDialog(FragmentActivity activity, DialogCallback callback, String header, String description, String positiveText, String negativeText, boolean hideNegative) {
        showTempMenuDialogSheet(activity, callback, header, description, negativeText, positiveText, hideNegative);
    }

    public static void showNonServiceableCountrySheet(FragmentActivity activity, DialogCallback callback, String header, String description, String positiveText, String negativeText, boolean hideNegative) {
        showTempMenuDialogSheet(activity, callback, header, description, negativeText, positiveText, hideNegative);
    }

    public static void showSwitchStoreDialog(FragmentActivity activity, DialogCallback callback, String header, String description, String positiveText, String negativeText, boolean hideNegative) {
        showTempMenuDialogSheet(activity, callback, header, description, negativeText, positiveText, hideNegative);
    }

    public static void showChangeStoreDialog(FragmentActivity activity, DialogCallback callback, String header, String description, String positiveText, String negativeText, boolean hideNegative) {
        showTempMenuDialogSheet(activity, callback, header, description, negativeText, positiveText, hideNegative);
    }

    public static void showConfirmationDialog(FragmentActivity activity, DialogCallback callback, String header, String description, String positiveText, String negativeText, boolean hideNegative) {
        showTempMenuDialogSheet(activity, callback, header, description, negativeText, positiveText, hideNegative);
    }

    public static void showConfirmDialog(FragmentActivity activity, DialogCallback callback, String header, String description, String positiveText, String negativeText, boolean hideNegative) {
        showTempMenuDialogSheet(activity, callback, header, description, negativeText, positiveText, hideNegative);
    }

    /**
     * This three-argument overload shows the centered explore-menu dialog, not the two-button
     * sheet the other showConfirmDialog opens.
     */
    public static void showConfirmDialog(FragmentActivity activity, DialogCallback callback, String message) {
        showExploreMenuDialog(activity, callback, message);
    }

    public static void showPendingOrderDialog(FragmentActivity activity, String message, DialogCallback callback) {
        showExploreMenuPrompt(activity, callback, message);
    }

    /**
     * The callback overload opens the "change" cart dialog; the title overload below opens the
     * operational dialog, which wraps the message in its fixed sentence.
     */
    public static void showMessageDialog(Context context, DialogCallback callback, String message) {
        showChangeCartDialog(context, callback, message);
    }

    public static void showMessageDialog(Context context, String title, String message) {
        showOperationalDialog(context, title, message);
    }

    public static void showInfoDialog(Context context, String title, String message) {
        showOperationalDialog(context, title, message);
    }

    /**
     * Opens the not-enabled sheet, so "{}" and "{full}" in the descriptions are replaced with the
     * country names.
     */
    public static void showInfoDialog(FragmentActivity activity, DialogCallback callback, String title, String description, String descriptionSub, String buttonText) {
        showMultiCountryNotEnabledSheet(activity, callback, title, description, descriptionSub, buttonText);
    }

    public static void showErrorDialog(Context context, DialogCallback callback, String message) {
        showCartErrorDialog(context, callback, message);
    }

    /**
     * This overload returns the no-store dialog; the Context overload above shows the cart error
     * dialog and returns nothing.
     */
    public static Dialog showErrorDialog(FragmentActivity activity, String header, String description, String action, DialogCallback callback) {
        return showNoStoreDialog(activity, header, description, action, callback);
    }

    public static Dialog showServiceDisabledDialog(FragmentActivity activity, String header, String description, String action, DialogCallback callback) {
        return showNoStoreDialog(activity, header, description, action, callback);
    }

    public static Dialog showUnavailableDialog(FragmentActivity activity, String header, String description, String action, DialogCallback callback) {
        return showNoStoreDialog(activity, header, description, action, callback);
    }

    public static void showQrConfirmDialog(Context context, DialogCallback callback, String title, String description, String negativeText, String positiveText) {
        showQrAlertDialog(context, callback, title, description, negativeText, positiveText);
    }

    public static void showLocationRationaleDialog(FragmentActivity activity, DialogCallback callback) {
        showLocationPermissionDialog(activity, callback);
    }

    public static void showPermissionRationaleDialog(FragmentActivity activity, DialogCallback callback) {
        showLocationPermissionDialog(activity, callback);
    }

    public static void showLocationSettingsDialog(FragmentActivity activity, DialogCallback callback) {
        showLocationSheet(activity, callback);
    }

    public static void showPermissionSettingsDialog(FragmentActivity activity, DialogCallback callback) {
        showLocationSheet(activity, callback);
    }

    public static void showRetryDialog(Context context, String countryCode, String mobile, DialogCallback callback) {
        showNumberAlreadyExistsDialog(context, countryCode, mobile, callback);
    }

    public static void showMobileNumberDialog(Context context, String countryCode, String mobile, DialogCallback callback) {
        showNumberAlreadyExistsDialog(context, countryCode, mobile, callback);
    }

    public static void showCouponAppliedDialog(Context context, CouponConfig couponConfigResponse, boolean comesFromCartPopup, float discount, boolean isFreeItem, Deal deal, DialogCallback callback) {
        showPaymentSuccessDialog(context, couponConfigResponse, comesFromCartPopup, discount, isFreeItem, deal, callback);
    }

    public static void showRatingDialog(FragmentActivity activity, DialogCallback callback, boolean isFromMyCombos) {
        showRatePlayStoreSheet(activity, callback, isFromMyCombos);
    }

    public static void showCallCollectDialog(FragmentActivity activity, DialogCallback callback) {
        showCallStoreSheet(activity, callback);
    }

    public static void showEarningInfoPopup(AppCompatImageView loyaltyInfo, String msg, LoyaltyPotentialEarningWidgetViewHolder.TermsConditionListener callback) {
        showLoyaltyInfoPopup(loyaltyInfo, msg, callback);
    }

    public static void showLightningPopup(FragmentActivity activity, LightningPopup lightningPopup, String screenName, CountryCallback callback, String sessionDeliveryType) {
        showLightningPayDialog(activity, lightningPopup, screenName, callback, sessionDeliveryType);
    }

    public static BottomSheetDialog showCustomizationDialog(String title, String subTitle, FragmentActivity activity, ArrayList<BundleProductOptions> addOnsList, AddOnCallback callback) {
        return showAddOnsSheet(title, subTitle, activity, addOnsList, callback);
    }

    public static void showRemoveItemDialog(Context context, DialogCallback callback, String imageName) {
        showRemoveItemSheet(context, callback, imageName);
    }

    public static void showImageDialog(Context context, DialogCallback callback, String imageName) {
        showRemoveItemSheet(context, callback, imageName);
    }

    public static void showTaxBreakdown(TextView tvLivePrice, List<Amount> taxesList, HashMap taxesTitleMap, String itemInfo, boolean isTrackingRequired, String cartScreenName) {
        showTaxesPopup(tvLivePrice, taxesList, taxesTitleMap, itemInfo, isTrackingRequired, cartScreenName);
    }

    public static void handleFailure(FailureResponse failureResponse, FragmentActivity activity, String alertType, FailureCallback failureCallback, String screenName) {
        showFailureResponseDialog(failureResponse, activity, alertType, failureCallback, screenName);
    }

    public static void startAppUpdate(int version, Context context) {
        showUpdateDialog(version, context);
    }

    public static BottomSheetDialog createDialog(FragmentActivity activity, DialogCallback callback) {
        return showCartPriceChangeSheet(activity, callback);
    }

    public static void loadImage(AppCompatImageView imageView, String imageName) {
        loadHomeImage(imageView, imageName);
    }

    /**
     * The image name is prefixed with the home image base URL before the etag load.
     */
    public static void loadImage(AppCompatImageView imageView, String imageName, ImageEtag imageEtag) {
        loadImageWithEtag(imageView, PrefManager.getInstance().getHomeImageUrl() + imageName, imageEtag);
    }

    /**
     * Returns the tick-mark asset text, or "" if it cannot be read.
     */
    public static String getScreenInfo(FragmentActivity activity) {
        return readTickMarkJson(activity);
    }

    /**
     * Returns a new country style map.
     */
    public static HashMap getVersionName() {
        return createCountryStyleMap();
    }

    /**
     * The answer from most dialogs here: listeners call onPositive for the main action, and some
     * dismiss paths call onNegative.
     */
    public interface DialogCallback {
        void onPositive();

        /**
         * Screens that only act on the positive answer leave this out.
         */
        default void onNegative() {
        }
    }

    /**
     * The contact details entered in the details dialog.
     */
    public interface UserDetailsListener {
        void onDetailsEntered(String name, String email, String phone, String countryCode);
    }

    public interface ProceedCallback {

        void onProceed();
    }

    /**
     * Receives the country entry chosen in a country sheet.
     */
    public interface ValidationCallback {

        void onValidationSelected(ContrySpecificValidation countryValidation);

    }

    /**
     * The add-ons sheet reports the chosen options as a map, a cancel and a dismissal through
     * separate calls.
     */
    public interface AddOnCallback {

        void onOptionsSelected(HashMap hashMap);

        void onAddOnsCancel();

        void onAddOnsDismiss();

    }

    /**
     * The free-item sheet reports a selection, a cancel and a dismissal through separate calls.
     */
    public interface FreeItemCallback {

        void onFreeItemSelected(FreeItems freeItem);

        void onFreeItemCancel();

        void onFreeItemDismiss();

    }

    /**
     * Receives the tapped attribute from a failure response, a dismiss flag and the response's
     * failure identifiers.
     */
    public interface FailureCallback {
        void onFailureAction(Attributes attribute, boolean dismiss, List<FailureIdentifier> failureIdentifierList);
    }

    public interface DialogCallbackPayment {
        void onEnableSelected();

        void onOptionSelected(String option);
    }

    /**
     * These interfaces declare no methods and serve only as types; the extends links below let one
     * object stand where either type is expected.
     */
    public interface PopupCallback {}

    public interface SelectionCallback {}

    public interface SheetCallback {}

    public interface AddressCallback {}

    public interface StoreCallback {}

    public interface PaymentCallback {}

    public interface RatingCallback {}

    public interface UpdateCallback {}

    /**
     * Result of the lightning pay dialog: a dismissal, or the option picked ("ENABLE", "LATER"
     * ...). Some screens name the same two calls onDismiss and onComplete.
     */
    public interface CountryCallback {
        /**
         * The two pairs delegate one way: calling onCountryDismissed or onCountrySelected reaches
         * onDismiss or onComplete unless overridden. An implementation that overrides neither pair
         * gets no-ops.
         */
        default void onCountryDismissed() {
            onDismiss();
        }

        default void onCountrySelected(String option) {
            onComplete(option);
        }

        default void onDismiss() {
        }

        default void onComplete(String option) {
        }
    }

    /**
     * A payment method listener also serves where a payment option listener is held.
     */
    public interface CountryListener extends PaymentOptionListener {
        void onPaymentMethodSelected(MethodsData data, SavedCard savedCard, boolean shouldTryAgain);

        void hideBinDiscount();
    }

    /**
     * Lets a coupon be applied or the offered coupon skipped.
     */
    public interface RatingListener {
        void applyCoupon(Deal deal);

        void skipSurpriseCoupon();
    }

    public interface OfferListener extends SelectionCallback {}

    public interface StoreConfirmListener {}

    /**
     * A store listener also hears the store confirmation sheet.
     */
    public interface StoreListener extends StoreConfirmListener {}

    /**
     * A payment listener also hears the add-ons timer.
     */
    public interface PaymentListener extends AddOnsTimerListener {}

    public interface PaymentOptionListener {}

    public interface PriceListener {}

    public interface CartListener {}

    public interface AddOnsTimerListener {}

    public interface OtpVerifyListener {}

    public interface TaxListener {}
}
