/*
 * Shows a bottom-sheet dialog that asks the user to complete a delivery address. It displays the
 * address passed in the arguments and collects a building name, a flat number, delivery
 * instructions and one of four tags. The Continue button is enabled only when the location is
 * valid and every required value is present. On Continue, the values go to the LocationFragment
 * reached through the listener, which either saves the address directly or runs its store-change
 * path, depending on the cart and on the store and menu ids. Validation errors from the shared
 * StoreLocationViewModel come back through the static error helpers, which mark the matching input
 * field.
 */
package com.sydevan.me.ui.home.location.addlocation;

import app.core.common.shared.support.internal.AnalyticsLogger;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.data.preference.PrefManager;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.kfc.me.R;

import java.util.List;

import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.BottomSheetShowListener;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.EventObserver;
import app.core.common.shared.support.util.LanguageManager;
import app.core.common.shared.support.internal.NetworkUtils;
import kotlin.jvm.internal.Intrinsics;
import app.core.common.shared.support.internal.StoreLocationViewModel;
import app.core.common.shared.support.internal.UiEventObserver;
import app.core.common.shared.support.internal.StoreLocationViewModelFactory;
import app.core.common.shared.support.internal.PickUpLocationViewModel;

public class LocationAddressBottomSheet extends BottomSheetDialogFragment {

    public static final int DEFAULT_STYLE = 0;
    /**
     * Length limits for the building name and flat number, in characters. English uses the larger
     * pair and every other language the smaller pair. onViewCreated applies them as LengthFilters
     * and also uses them to clamp the cursor when it prefills a saved address. For example,
     * English allows a 50-character building name and other languages allow 25.
     */
    public final int maxBuildingLengthEn = 50;
    public final int maxBuildingLengthOther = 25;
    public final int maxFlatLengthEn = 12;
    public final int maxFlatLengthOther = 6;
    @BindView(R.id.iv_cross)
    AppCompatImageView ivCross;

    @BindView(R.id.tv_complete_addrss_label)
    AppCompatTextView tvCompleteAddrssLabel;

    @BindView(R.id.tv_address)
    AppCompatEditText tvAddress;

    @BindView(R.id.tv_change_location)
    AppCompatButton tvChangeLocation;

    @BindView(R.id.et_building_name)
    AppCompatEditText etBuildingName;

    @BindView(R.id.et_flat_no)
    AppCompatEditText etFlatNo;

    @BindView(R.id.nested_scroll)
    NestedScrollView nestedScroll;

    @BindView(R.id.tag_scroll_view)
    HorizontalScrollView tagScrollView;

    @BindView(R.id.tv_tag_label)
    AppCompatTextView tvTagLabel;

    @BindView(R.id.iv_tick_home)
    ImageView ivTickHome;

    @BindView(R.id.tv_home)
    AppCompatTextView tvHome;

    @BindView(R.id.ll_home)
    LinearLayout llHome;

    @BindView(R.id.iv_tick_hotel)
    ImageView ivTickHotel;

    @BindView(R.id.tv_hotel)
    AppCompatTextView tvHotel;

    @BindView(R.id.ll_hotel)
    LinearLayout llHotel;

    @BindView(R.id.iv_tick_office)
    ImageView ivTickOffice;

    @BindView(R.id.tv_office)
    AppCompatTextView tvOffice;

    @BindView(R.id.ll_office)
    LinearLayout llOffice;

    @BindView(R.id.iv_tick_other)
    ImageView ivTickOther;

    @BindView(R.id.tv_other)
    AppCompatTextView tvOther;

    @BindView(R.id.ll_other)
    LinearLayout llOther;

    @BindView(R.id.btn_continue)
    AppCompatButton btnContinue;

    @BindView(R.id.til_reach)
    TextInputLayout tilReach;

    @BindView(R.id.til_address)
    TextInputLayout tilAddress;

    @BindView(R.id.til_building_name)
    TextInputLayout tilBuildingName;

    @BindView(R.id.til_flat_label)
    TextInputLayout tilFlatLabel;

    /**
     * This field is bound to the "how to reach" input. Continue passes its text on without
     * trimming, unlike the building and flat values.
     */
    @BindView(R.id.et_reach)
    AppCompatEditText etDeliveryInstructions;
    /**
     * Read from the "isLocValid" argument only when "current_address" is also present, and false
     * otherwise. While it is false, updateContinueButton keeps Continue disabled whatever the user
     * enters.
     */
    public boolean isLocationValid;
    /**
     * Every use of this field casts it to LocationAddressSheetListener to reach its fragment.
     * Assigning any other implementation would therefore throw a ClassCastException at dismiss or
     * on a click.
     */
    public DismissListener listener;
    /**
     * Created in onViewCreated with the activity as owner, so any other component that asks the
     * same activity for StoreLocationViewModel receives the same instance.
     */
    public StoreLocationViewModel viewModel;
    /**
     * Becomes the text of tvAddress. When it is empty, onViewCreated dismisses the sheet instead
     * of setting up the form.
     */
    public String currentAddress;

    /**
     * Static, so an observer holding a sheet reference can call it. It acts only on a non-null
     * event not yet handled. The error text comes through the config chain, with each level
     * null-checked and an empty string as the fallback. It then sets the error, focuses the flat
     * field and opens the keyboard. Any exception while reaching the input service, such as
     * getContext() returning null after detach, is swallowed so the error still shows.
     */
    public static void showFlatNoError(LocationAddressBottomSheet locationAddressBottomSheet, com.sydevan.me.data.model.Event stringResourceEvent) {
        if (stringResourceEvent != null && !stringResourceEvent.isAlreadyHandled()) {
            AppComponent settings = locationAddressBottomSheet.viewModel.repository.settings;
            String emptyFlatName;
            if (settings.configRepository.getConfig() != null
                    && settings.configRepository.getConfig().getConfigModel() != null
                    && settings.configRepository.getConfig().getConfigModel().getErrorMessages() != null
                    && settings.configRepository.getConfig().getConfigModel().getErrorMessages().getVALIDATION() != null
                    && settings.configRepository.getConfig().getConfigModel().getErrorMessages().getVALIDATION().getEmptyFlatName() != null) {
                emptyFlatName = settings.configRepository.getConfig().getConfigModel().getErrorMessages().getVALIDATION().getEmptyFlatName();
            } else {
                emptyFlatName = "";
            }
            locationAddressBottomSheet.tilFlatLabel.setError(emptyFlatName);
            locationAddressBottomSheet.etFlatNo.requestFocus();
            locationAddressBottomSheet.etFlatNo.setCursorVisible(true);
            try {
                InputMethodManager imm = (InputMethodManager) locationAddressBottomSheet.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                // SHOW_FORCED opens the keyboard for the window of the field that just received
                // focus.
                imm.toggleSoftInputFromWindow(locationAddressBottomSheet.etFlatNo.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
            } catch (Exception e) {
            }


        }

    }

    /** An empty flat number reported by the view model's detail validation. */
    public static void handleAddressEvent(LocationAddressBottomSheet locationAddressBottomSheet, com.sydevan.me.data.model.Event event) {
        showFlatNoError(locationAddressBottomSheet, event);
    }

    /**
     * Mirrors showFlatNoError, but for the building-name field and the config's empty-building
     * message, with the same empty-string fallback and the same swallowed keyboard failure.
     */
    public static void showBuildingNameError(LocationAddressBottomSheet locationAddressBottomSheet, com.sydevan.me.data.model.Event stringResourceEvent) {
        if (stringResourceEvent != null && !stringResourceEvent.isAlreadyHandled()) {
            AppComponent settings = locationAddressBottomSheet.viewModel.repository.settings;
            String emptyBuildName;
            if (settings.configRepository.getConfig() != null
                    && settings.configRepository.getConfig().getConfigModel() != null
                    && settings.configRepository.getConfig().getConfigModel().getErrorMessages() != null
                    && settings.configRepository.getConfig().getConfigModel().getErrorMessages().getVALIDATION() != null
                    && settings.configRepository.getConfig().getConfigModel().getErrorMessages().getVALIDATION().getEmptyBuildName() != null) {
                emptyBuildName = settings.configRepository.getConfig().getConfigModel().getErrorMessages().getVALIDATION().getEmptyBuildName();
            } else {
                emptyBuildName = "";
            }
            locationAddressBottomSheet.tilBuildingName.setError(emptyBuildName);
            locationAddressBottomSheet.etBuildingName.requestFocus();
            locationAddressBottomSheet.etBuildingName.setCursorVisible(true);
            try {
                InputMethodManager imm = (InputMethodManager) locationAddressBottomSheet.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInputFromWindow(locationAddressBottomSheet.etBuildingName.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
            } catch (Exception ignored) {
            }


        }
    }

    /**
     * Carries no methods. The code only ever uses it as a handle that is cast to
     * LocationAddressSheetListener.
     */
    public interface DismissListener {
    }

    /**
     * Set only by updateContinueButton from whichever row is selected. It is not cleared when no
     * row is selected, so it keeps its last value. For example, after tapping Home twice, no row
     * is selected but the value stays "HOME".
     */
    public String addressTag;
    /**
     * Comes from the "selected_address" argument. When present, onViewCreated prefills the fields
     * and the tag from it.
     */
    public Address selectedAddress;

    /**
     * Makes the four tag rows behave as a single choice that can also be cleared. It first
     * deselects every row other than llTag, then toggles llTag: an unselected row becomes selected
     * with its tick shown, and a selected row is deselected, leaving no tag. For example, with
     * Office selected, tapping Home clears Office, selects Home and, through updateContinueButton,
     * sets addressTag to "HOME".
     */
    public final void selectTag(ImageView ivTag, LinearLayout llTag, AppCompatTextView textView) {
        if (llHome != llTag) {
            deselectTag(ivTickHome, llHome, tvHome);
        }
        if (llHotel != llTag) {
            deselectTag(ivTickHotel, llHotel, tvHotel);
        }
        if (llOffice != llTag) {
            deselectTag(ivTickOffice, llOffice, tvOffice);
        }
        if (llOther != llTag) {
            deselectTag(ivTickOther, llOther, tvOther);
        }
        if (!llTag.isSelected()) {
            llTag.setSelected(true);
            ivTag.setVisibility(View.VISIBLE);
            textView.setSelected(true);
        } else {
            deselectTag(ivTag, llTag, textView);
        }
        updateContinueButton();
    }

    /**
     * GONE removes the tick from the layout rather than just hiding it. Both the row and its label
     * lose their selected state, so a selected-state style on either one resets.
     */
    public static void deselectTag(ImageView ivTag, LinearLayout llTag, AppCompatTextView textView) {
        llTag.setSelected(false);
        textView.setSelected(false);
        ivTag.setVisibility(View.GONE);
    }

    /**
     * Returns early when the fragment is not attached or its views are not bound, because watchers
     * and focus listeners can call this outside the view's lifetime. Continue needs
     * isLocationValid, plus non-empty trimmed address, building and flat values, plus one selected
     * tag. For example, a flat entered as "  " trims to empty and keeps the button disabled.
     */
    public final synchronized void updateContinueButton() {
        if (!isAdded() || getView() == null || btnContinue == null) {
            return;
        }
        if (isLocationValid && !CartTextUtils.isEmpty(tvAddress.getText().toString().trim())
                && !CartTextUtils.isEmpty(etBuildingName.getText().toString().trim())
                && !CartTextUtils.isEmpty(etFlatNo.getText().toString().trim())
                && (llHome.isSelected() || llOther.isSelected() || llOffice.isSelected() || llHotel
                .isSelected())) {
            btnContinue.setEnabled(true);
        } else {
            btnContinue.setEnabled(false);
        }
        // Checks the rows in the order Home, Office, Hotel, Other. selectTag keeps at most one
        // selected, so at most one of these branches applies.
        if (llHome.isSelected()) {
            addressTag = "HOME";
        } else if (llOffice.isSelected()) {
            addressTag = "OFFICE";
        } else if (llHotel.isSelected()) {
            addressTag = "HOTEL";
        } else if (llOther.isSelected()) {
            addressTag = "OTHER";
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect when called before the dialog is built, which is why it runs
        // in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogWithAdjustSize);
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        // The validity flag is read only together with the address. Without "current_address",
        // isLocationValid keeps its default of false.
        if (getArguments() != null && getArguments().containsKey("current_address")) {
            currentAddress = getArguments().getString("current_address");
            isLocationValid = getArguments().getBoolean("isLocValid", false);
        }
        if (getArguments() != null && getArguments().containsKey("selected_address")) {
            selectedAddress = getArguments().getParcelable("selected_address");
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.bottomsheet_delivery, container, false);

        // Fills every @BindView field and wires the @OnClick handler. This must happen before
        // onViewCreated uses any field.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // After the standard dismissal, the host fragment is asked to adjust its soft-input
        // handling now that the sheet is gone.
        super.onDismiss(dialog);
        if (listener != null) {
            ((LocationAddressSheetListener) listener).fragment.adjustSoftInput();
        }
    }

    @OnClick({R.id.iv_cross, R.id.tv_change_location, R.id.ll_home, R.id.ll_hotel,
            R.id.ll_office, R.id.btn_continue, R.id.ll_other})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cross:
                dismiss();
                break;
            case R.id.ll_home:
                selectTag(ivTickHome, llHome, tvHome);

                break;
            case R.id.ll_hotel:
                selectTag(ivTickHotel, llHotel, tvHotel);
                break;
            case R.id.ll_office:
                selectTag(ivTickOffice, llOffice, tvOffice);
                break;
            case R.id.ll_other:
                selectTag(ivTickOther, llOther, tvOther);
                break;
            // Asks the host fragment to start choosing another location and logs the change click.
            // The sheet is dismissed even when there is no listener.
            case R.id.tv_change_location:
                if (listener != null) {
                    LocationFragment fragment = ((LocationAddressSheetListener) listener).fragment;
                    fragment.startLocationChange();
                    Bundle bundle = new Bundle();
                    bundle.putString("EventCategory", "CompleteYourAddressPopUp");
                    bundle.putString("EventAction", "ClickedOnChange");
                    AnalyticsLogger.logEvent("AddressSuccess", "Delivery", bundle);
                }
                dismiss();
                break;
            case R.id.btn_continue:
                // With no network, the message is shown through the host fragment and the method
                // returns. The sheet stays open so the user can retry.
                if (!NetworkUtils.isNetworkAvailable()) {
                    if (listener != null) {
                        ((LocationAddressSheetListener) listener).fragment.showMessage(getString(R.string.txt_no_internet));
                    }
                    return;
                }

                if (listener != null) {
                    // Building and flat are trimmed, matching the checks in updateContinueButton.
                    // The tag is whatever updateContinueButton last stored.
                    String buildingName = etBuildingName.getText().toString().trim();
                    String flatNo = etFlatNo.getText().toString().trim();
                    String tag = addressTag;
                    String instructions = etDeliveryInstructions.getText().toString();
                    LocationFragment fragment = ((LocationAddressSheetListener) listener).fragment;
                    if (!NetworkUtils.isNetworkAvailable()) {
                        fragment.showMessage(fragment.getString(R.string.txt_no_internet));
                        break;
                    }
                    // When the fragment skips the store check and no check is forced, the address
                    // is saved at once with a progress indicator.
                    if (fragment.skipStoreCheck && !fragment.forceStoreCheck) {
                        fragment.showProgress();
                        LocationFragment.saveAddress(fragment, buildingName, flatNo, tag, instructions);
                        break;
                    }
                    List<CartUiDto> cartItems = fragment.cartItems;
                    // && binds tighter than ||, so this reads as "cart is non-null and empty, or
                    // the store ids match". When the menu ids differ, only an empty cart list
                    // saves directly, and a null or non-empty cart goes to handleStoreChange with
                    // false. For example, 2 cart items with store ids 5 and 5 but different menus
                    // call handleStoreChange(..., false). An empty cart with store ids 5 and 7
                    // takes the first branch and, when the menus match, saves. A non-empty cart
                    // with different stores calls handleStoreChange(..., true).
                    if (cartItems != null && cartItems.size() == 0 || fragment.storeId == fragment.viewModel.getStoreId()) {
                        if (fragment.viewModel.getMenuId() != fragment.menuId) {
                            List<CartUiDto> currentCartItems = fragment.cartItems;
                            if (currentCartItems == null || currentCartItems.size() != 0) {
                                LocationFragment.handleStoreChange(fragment, buildingName, flatNo, tag, instructions, false);
                            } else {
                                fragment.showProgress();
                                LocationFragment.saveAddress(fragment, buildingName, flatNo, tag, instructions);
                            }
                        } else {
                            fragment.showProgress();
                            LocationFragment.saveAddress(fragment, buildingName, flatNo, tag, instructions);
                        }
                    } else {
                        LocationFragment.handleStoreChange(fragment, buildingName, flatNo, tag, instructions, true);
                    }
                    // Logged after whichever save path ran. The upper-cased tag label is added
                    // only when a tag exists. This branch does not dismiss the sheet.
                    Bundle bundle = new Bundle();
                    if (!CartTextUtils.isEmpty(tag)) {
                        bundle.putString("EventLabel", tag.toUpperCase());
                    }
                    bundle.putString("EventCategory", "CompleteYourAddressPopUp");
                    bundle.putString("EventAction", "ClickedOnContinue");
                    AnalyticsLogger.logEvent("AddressSuccess", "Delivery", bundle);
                }
        }

    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Makes the bottom-sheet container transparent so only the inflated layout's own
        // background shows.
        getDialog().getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        setCancelable(true);
        etBuildingName.requestFocus();
        etBuildingName.setFocusable(true);
        etBuildingName.setCursorVisible(true);

        if (getDialog() != null) {
            getDialog().setOnShowListener(new BottomSheetShowListener());
        }

        // When no address was passed, the sheet closes before any view model or field setup
        // happens.
        if (CartTextUtils.isEmpty(currentAddress)) {
            dismiss();
        } else {
            tvAddress.setText(currentAddress);
            FragmentActivity activity = getActivity();
            StoreLocationViewModelFactory factory =
                    new StoreLocationViewModelFactory(new PickUpLocationViewModel(AppComponent.getInstance()));
            viewModel = new ViewModelProvider(activity, factory)
                    .get(StoreLocationViewModel.class);
            // Both observers use this fragment as lifecycle owner, so error events stop arriving
            // once the fragment is destroyed.
            viewModel.addressValidationErrors.observe(this, new UiEventObserver(this, 6));
            viewModel.detailValidationErrors.observe(this, new EventObserver(this, 7));

            if (viewModel != null) {
                // Hint texts prefer values stored in preferences under these keys and fall back to
                // the string resources when a key is absent.
                PrefManager prefManager = viewModel.repository.settings.prefManager;
                String buildingHint = AppStrings.Companion.getInstance(App.context).getString(R.string.building_hint);
                tilBuildingName.setHint(prefManager.preferences.getString("BUILDING_NAME_TEXT_HINT", buildingHint));
                tilBuildingName.setHelperText(viewModel.getBuildingNameHint());
                tilFlatLabel.setHelperText(viewModel.getFlatNumberHint());
                prefManager = viewModel.repository.settings.prefManager;
                String flatHint = AppStrings.Companion.getInstance(App.context).getString(R.string.flat_hint);
                tilFlatLabel.setHint(prefManager.preferences.getString("FLAT_PLACEHOLDER", flatHint));
            }

            String language = viewModel.getLanguage();
            // Lazily creates the shared locale manager before the length limits are applied
            if (LanguageManager.instance == null) {
                LanguageManager.instance = new LanguageManager();
            }
            if (LanguageManager.instance == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            }
            // Any language value other than "En", compared case-insensitively, gets the shorter
            // limits. For such a language, the building name is capped at 25 characters and the
            // flat number at 6.
            if (!language.equalsIgnoreCase("En")) {
                etBuildingName.setFilters(
                        new InputFilter[] {new InputFilter.LengthFilter(maxBuildingLengthOther)});
                etFlatNo.setFilters(
                        new InputFilter[] {new InputFilter.LengthFilter(maxFlatLengthOther)});
            } else {
                etBuildingName.setFilters(
                        new InputFilter[] {new InputFilter.LengthFilter(maxBuildingLengthEn)});
                etFlatNo.setFilters(
                        new InputFilter[] {new InputFilter.LengthFilter(maxFlatLengthEn)});
            }
            etBuildingName.setOnFocusChangeListener(new BuildingNameFocusListener(this));
            etFlatNo.setOnFocusChangeListener(new FlatNoFocusListener(this));

            // With no saved address, Home is preselected. selectTag also runs
            // updateContinueButton, which sets addressTag to "HOME".
            if (selectedAddress == null) {
                selectTag(ivTickHome, llHome, tvHome);
            } else {

                // setText passes through the length filter installed above, so a saved name longer
                // than the limit is cut. The cursor is clamped to the same limit so it never lands
                // past the text. For example, a 30-character name in a non-English language
                // becomes 25 characters with the cursor at 25. Clearing the helper text hides the
                // hint once a value is present.
                if (!CartTextUtils.isEmpty(selectedAddress.getBuildingName())) {
                    etBuildingName.setText(selectedAddress.getBuildingName());
                    if (LanguageManager.instance == null) {
                        LanguageManager.instance = new LanguageManager();
                    }
                    if (LanguageManager.instance == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("instance");
                        throw null;
                    }
                    int maxAllowedBuildlng =
                            !"En"
                                    .equalsIgnoreCase(viewModel.getLanguage())
                                    ? maxBuildingLengthOther
                                    : maxBuildingLengthEn;
                    etBuildingName.setSelection(
                            Math.min(selectedAddress.getBuildingName().length(), maxAllowedBuildlng));
                    tilBuildingName.setHelperText("");
                }
                // Same prefill and clamp as for the building name, using the flat limits of 12 or
                // 6.
                if (!CartTextUtils.isEmpty(selectedAddress.getFlatNum())) {
                    etFlatNo.setText(selectedAddress.getFlatNum());
                    if (LanguageManager.instance == null) {
                        LanguageManager.instance = new LanguageManager();
                    }
                    if (LanguageManager.instance == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("instance");
                        throw null;
                    }
                    int maxAllowedFlatlgth =
                            !"En"
                                    .equalsIgnoreCase(viewModel.getLanguage())
                                    ? maxFlatLengthOther
                                    : maxFlatLengthEn;
                    etFlatNo.setSelection(Math.min(selectedAddress.getFlatNum().length(), maxAllowedFlatlgth));
                    tilFlatLabel.setHelperText("");
                }
                // No filter applies to the instructions, so the cursor can go to the full saved
                // length.
                if (!CartTextUtils.isEmpty(selectedAddress.getDeliveryInstructions())) {
                    etDeliveryInstructions.setText(selectedAddress.getDeliveryInstructions());
                    etDeliveryInstructions.setSelection(selectedAddress.getDeliveryInstructions().length());
                }
                // Only the four exact upper-case tags select a row. Any other value leaves no tag
                // selected, and Continue stays disabled until the user picks one.
                if (selectedAddress.getTag() != null) {

                    switch (selectedAddress.getTag()) {
                        case "HOME":
                            selectTag(ivTickHome, llHome, tvHome);
                            break;
                        case "OFFICE":
                            selectTag(ivTickOffice, llOffice, tvOffice);
                            break;

                        case "HOTEL":
                            selectTag(ivTickHotel, llHotel, tvHotel);
                            break;

                        case "OTHER":
                            selectTag(ivTickOther, llOther, tvOther);
                            break;
                    }
                }
            }
            etBuildingName.setOnFocusChangeListener(new BuildingNameFocusListener(this));
            etFlatNo.setOnFocusChangeListener(new FlatNoFocusListener(this));
            // When the repository is null, the hint is set to null, so no hint is shown.
            if (viewModel != null) {
                String howToReachHint = null;
                if (viewModel.repository != null) {
                    PrefManager prefManager = viewModel.repository.settings.prefManager;
                    String reachHint = AppStrings.Companion.getInstance(App.context).getString(R.string.how_to_reach_hint);
                    howToReachHint = prefManager.preferences.getString("HOW_TO_REACH_PLACEHOLDER", reachHint);
                }
                tilReach.setHint(howToReachHint);
            }
            // The watchers are added after all the prefilling above, so the setText calls during
            // setup do not trigger them.
            etBuildingName.addTextChangedListener(new BuildingNameWatcher(this));
            etFlatNo.addTextChangedListener(new FlatLabelWatcher(this));
            // Sets the initial enabled state and addressTag for the prefilled values and the tag
            // chosen above.
            updateContinueButton();
        }
    }

    @Override
    public final void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

    }
}
