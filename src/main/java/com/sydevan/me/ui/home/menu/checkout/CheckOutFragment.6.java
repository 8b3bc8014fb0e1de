package com.sydevan.me.ui.home.menu.checkout;

import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.Unbinder;
import com.sydevan.me.App;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.data.model.Amount;
import com.sydevan.me.data.model.CheckoutViewsModel;
import com.sydevan.me.data.model.FailureIdentifier;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.feedback.FeedbackClickDispatcher;
import com.sydevan.me.util.DialogUtils;
import com.kfc.me.R;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import app.shared.core.base.support.common.AppComponent;
import app.core.common.shared.support.internal.AppSettings;
import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.AppUtils3;
import app.shared.core.base.support.common.BaseFragment;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.CheckOutViewModel;
import app.shared.core.base.support.common.ClickDispatcher2;
import app.core.common.shared.support.internal.ClickDispatcher3;
import app.core.common.shared.support.internal.LocationListener;
import app.core.common.shared.support.internal.OnOrderActionListener;
import app.core.common.shared.support.internal.OnSlotSelectedListener;
import app.core.common.shared.support.internal.ProductDetailViewModel;

/*
 * Checkout screen. Among other things it draws the billing breakdown and the
 * cart item summary, and prepares the delivery instruction controls.
 */
public class CheckOutFragment extends BaseFragment
        implements View.OnClickListener, OnOrderActionListener, OnSlotSelectedListener,
        CompoundButton.OnCheckedChangeListener {

    public static final int REQUEST_CODE;

    public boolean isBackPressed;

    public boolean hasInstructions;
    public String instructionText = null;
    public String instructionPrefix = "";
    public int cancelState = 0;
    public String selectedToken;
    public Store selectedStore;

    public CheckOutListener listener2;
    public ProductDetailViewModel cartState;
    public boolean isInstructionsOpen = false;
    public boolean isEnabled = true;
    public float instructionTextSize, deliveryCharge;

    public CheckOutViewModel presenter;
    public int maxDelay = 300;
    public boolean isCardFlow;
    public boolean isDefaultAddress = true;
    public boolean instructionsEditable;

    public ViewGroup.LayoutParams instructionContainerLayoutParams;

    @BindView(R.id.ll_amount_detail_items)
    LinearLayout llAmountDetailItems;

    @BindView(R.id.tv_total_items)
    AppCompatTextView tvTotalItems;

    @BindView(R.id.tv_counter)
    AppCompatTextView tvCounter;

    @BindView(R.id.tv_total_amount)
    AppCompatTextView tvTotalAmount;

    @BindView(R.id.tv_paid_amount)
    AppCompatTextView tvPaidAmount;

    @BindView(R.id.tv_detail)
    AppCompatTextView tvDetail;

    @BindView(R.id.iv_dis_wave)
    AppCompatImageView ivDisWave;

    @BindView(R.id.et_instruction)
    AppCompatEditText etInstruction;

    @BindView(R.id.tv_instructions_done)
    AppCompatTextView tvInstructionsDone;
    @BindView(R.id.tv_edit_instructions)
    AppCompatTextView tvEditInstructions;

    @BindView(R.id.tv_add_instructions)
    AppCompatTextView tvAddInstructions;

    @BindView(R.id.cl_instruction_container)
    ConstraintLayout clInstructionContainer;

    @BindView(R.id.cb_save_instructions)
    AppCompatCheckBox cbSaveInstructions;

    public Unbinder unbinder;
    public List<CartUiDto> cartItems;

    /**
     * Rebuilds the billing rows from the amount distributions. Nothing changes when the model or
     * its distribution list is null.
     */
    public final void renderBillingDetails(CheckoutViewsModel checkOutData) {
        if (checkOutData != null && checkOutData.getAmountDistributions() != null) {
            // The wave stays hidden unless some row has a "subtract" action.
            ivDisWave.setVisibility(View.GONE);
            // Old rows are removed first so that a re-render does not append duplicates.
            if (llAmountDetailItems.getChildCount() > 0) {
                llAmountDetailItems.removeAllViews();
            }
            // Without country constants or their amount map, no rows are drawn, and the list stays
            // empty after the clear above.
            if (AppUtils3.getCountryConstants()!=null && AppUtils3.getCountryConstants().getCartAmountHashmap()!=null) {
                HashMap<String, String> amountTypeHashMap = AppUtils3.getCountryConstants().getCartAmountHashmap();
                for (Amount amount : checkOutData.getAmountDistributions()) {
                    // Null entries and entries with an empty type are skipped entirely.
                    if (amount!=null && !CartTextUtils.isEmpty(amount.getType())) {
                        AppStrings.Companion strings = AppStrings.Companion;
                        View rootLayout;
                        ConstraintLayout rlStrikePrice;
                        AppCompatTextView tvStrikeAmount;

                        // The TOTAL row uses its own layout with no strike-price views. It also
                        // writes the same amount into both the total and the paid-amount labels.
                        if (amount.getType().equalsIgnoreCase("TOTAL")) {
                            rootLayout = LayoutInflater.from(llAmountDetailItems.getContext()).inflate(R.layout.layout_single_item_cart_billing_total, llAmountDetailItems, false);
                            AppCompatTextView tvVatInfo = rootLayout.findViewById(R.id.tv_vat_info);
                            // The VAT note needs all three conditions: the VAT flag set to 1, a
                            // VAT object, and a positive VAT amount. Its label falls back to the
                            // raw VAT type when the map has no entry for it.
                            if (PrefManager.getInstance().getVatEnabled() == 1
                                    && checkOutData.getVat() != null
                                    && checkOutData.getVat().getAmount() > 0) {
                                tvVatInfo.setVisibility(View.VISIBLE);
                                tvVatInfo.setText(String.format(strings.from(App.context).getString(R.string.vat_format),
                                        amountTypeHashMap != null ? amountTypeHashMap.get(checkOutData.getVat().getType()) != null ?
                                                amountTypeHashMap.get(checkOutData.getVat().getType()) :
                                                checkOutData.getVat().getType() :
                                                checkOutData.getVat().getType(),
                                        CartTextUtils.formatPrice(checkOutData.getVat().getAmount()),
                                        AppComponent.get().menuRepository.getStoredString()));
                            } else
                                tvVatInfo.setVisibility(View.GONE);
                            // The TOTAL amount is kept in this field as well as being shown.
                            instructionTextSize = amount.getAmount();
                            tvTotalAmount.setText(String.format(Locale.ENGLISH, strings.from(App.context).getString(R.string.format_product_price),
                                    "", CartTextUtils.formatPrice(amount.getAmount()),
                                    AppComponent.get().menuRepository.getStoredString()));
                            tvPaidAmount.setText(String.format(Locale.ENGLISH, strings.from(App.context).getString(R.string.format_product_price),
                                    "", CartTextUtils.formatPrice(amount.getAmount()),
                                    AppComponent.get().menuRepository.getStoredString()));
                            rlStrikePrice = null;
                            tvStrikeAmount = null;
                        } else {
                            rootLayout = LayoutInflater.from(llAmountDetailItems.getContext()).inflate(R.layout.layout_single_item_cart_billing, llAmountDetailItems, false);
                            rlStrikePrice = rootLayout.findViewById(R.id.rl_strike_price);
                            tvStrikeAmount = rootLayout.findViewById(R.id.tv_strike_amount);
                        }

                        TextView tvItemInfo = rootLayout.findViewById(R.id.tv_item_info);
                        TextView tvItemAmount = rootLayout.findViewById(R.id.tv_item_amount);
                        String header = amount.getType();
                        // The displayed header falls back to the raw type string when the map
                        // lacks a label for it.
                        if (amountTypeHashMap != null && amountTypeHashMap.get(amount.getType()) != null) {
                            header = amountTypeHashMap.get(amount.getType());
                        }
                        tvItemInfo.setText(header);
                        // Only EXCLUSIVE_TAX with a non-empty sub-tax list gets the info icon.
                        // Tapping it opens the breakdown popup anchored to the row label.
                        if (amount.getType().equalsIgnoreCase("EXCLUSIVE_TAX")
                                && amount.getSubTaxList() != null
                                && amount.getSubTaxList().size() > 0) {
                            AppCompatImageView ivTaxInfo = rootLayout.findViewById(R.id.ic_tax_info);
                            ivTaxInfo.setVisibility(View.GONE);
                            ivTaxInfo.setVisibility(View.VISIBLE);

                            ivTaxInfo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String header = amount.getType();
                                    if (amountTypeHashMap != null && amountTypeHashMap.get(amount.getType()) != null) {
                                        header = amountTypeHashMap.get(amount.getType());
                                    }
                                    DialogUtils.showTaxesPopup(tvItemInfo, amount.getSubTaxList(), amountTypeHashMap, header, false, "Checkout");
                                }
                            });
                        } else if (amount.getType().equalsIgnoreCase("SHIPPING")) {
                            // Strike views exist only on non-TOTAL rows. The struck price shows
                            // only when the charge is lower, e.g. a charge of 5.00 against a
                            // strike-out of 10.00 shows 10.00 struck.
                            if (rlStrikePrice != null && tvStrikeAmount != null) {
                                if (amount.getAmount() < amount.getStrikeOutAmount()) {
                                    rlStrikePrice.setVisibility(View.VISIBLE);
                                    tvStrikeAmount.setText(String.format("%s %s",
                                            CartTextUtils.formatPrice(amount.getStrikeOutAmount()), AppComponent.get().menuRepository.getStoredString()));
                                } else {
                                    rlStrikePrice.setVisibility(View.GONE);
                                }
                            } else if (rlStrikePrice != null) {
                                rlStrikePrice.setVisibility(View.GONE);
                            }

                            AppCompatImageView ivTaxInfo = rootLayout.findViewById(R.id.ic_tax_info);
                            // The delivery info icon depends on the dynamic delivery text
                            // preference, not on the row data.
                            if (PrefManager.getInstance().isDynamicDeliveryTextEnabled()) {
                                ivTaxInfo.setVisibility(View.VISIBLE);
                                ivTaxInfo.setOnClickListener(new FeedbackClickDispatcher(this, 2, amount, tvItemInfo));
                            } else {
                                ivTaxInfo.setVisibility(View.GONE);
                            }

                        }

                        // Every row first gets the unsigned amount. The subtract branch below may
                        // overwrite it.
                        tvItemAmount.setText(String.format(Locale.ENGLISH, tvItemAmount.getContext().getString(R.string.format_product_price),
                                "", CartTextUtils.formatPrice(amount.getAmount()), AppComponent.get().menuRepository.getStoredString()));

                        // Rows whose action is "subtract" replace the plain amount text with a "-
                        // " prefix and the coupon colour, and they re-show the wave.
                        // deliveryCharge ends up holding the amount of the last such row.
                        if (amount.getAction().equalsIgnoreCase("subtract")) {
                            deliveryCharge = amount.getAmount();
                            ivDisWave.setVisibility(View.VISIBLE);
                            tvItemAmount.setText(String.format(Locale.ENGLISH, strings.from(App.context).getString(R.string.format_product_price),
                                    "- ", CartTextUtils.formatPrice(amount.getAmount()), AppComponent.get().menuRepository.getStoredString()));
                            tvItemAmount.setTextColor(strings.from(App.context).getColor(R.color.cart_coupon_apply));
                        }
                        llAmountDetailItems.addView(rootLayout);
                    }
                }
            }
        }
    }

    /**
     * Stores the items, sets up the delivery instruction controls once when the preference allows
     * it, and fills the item count and summary text.
     */
    public final void renderCartItems(List<CartUiDto> cartItems) {
        // A null list leaves the previous items and views unchanged.
        if (cartItems == null) {
            return;
        }
        this.cartItems = cartItems;
        // The assignment inside the condition stores the SHOW_DELIVERY_INSTRUCTIONS preference in
        // isBackPressed on every call. The add-instructions link visibility below reads that field
        // even after setup has already run.
        if (isBackPressed =
                presenter.repository.localSource.preferenceHelper.preferences.getBoolean("SHOW_DELIVERY_INSTRUCTIONS", false)) {
            if (isEnabled) {
                isInstructionsOpen = false;
                String language = AppComponent.get().prefManager.getLang();
                // make sure the settings singleton exists
                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }
                language.equalsIgnoreCase("En");
                maxDelay = 300;
                // Input is capped at maxDelay characters, here 300, and the counter starts at
                // "300/300".
                etInstruction.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxDelay)});
                tvCounter.setText(String.format(Locale.ENGLISH, "%s/%s", maxDelay, maxDelay));
                instructionContainerLayoutParams = clInstructionContainer.getLayoutParams();
                tvAddInstructions.setOnClickListener(new ClickDispatcher3(this, 4));
                tvEditInstructions.setOnClickListener(new ClickDispatcher2(this, 1));
                etInstruction.setOnEditorActionListener(new InstructionEditorActionListener(this));
                etInstruction.setOnKeyListener(new InstructionKeyListener(this));
                etInstruction.addTextChangedListener(new InstructionTextWatcher(this));
                tvInstructionsDone.setOnClickListener(new InstructionsDoneClickListener(this));
                cbSaveInstructions.setOnClickListener(new SaveInstructionsClickListener(this));
                // Clearing isEnabled makes the instruction setup run only once per fragment
                // instance. Later renders skip rewiring the listeners and reloading instructions.
                isEnabled = false;
                // This expects at least one cart item when the preference is on, because the cart
                // id comes from the first entry.
                presenter.loadInstructions(cartItems.get(0).getCart().getId(), true);
            }
        }
        // This runs on every call, so visibility follows the latest preference value.
        tvAddInstructions.setVisibility(isBackPressed ? View.VISIBLE : View.GONE);
        StringBuilder builderNew = new StringBuilder();
        int totalQuantity = 0;
        for (CartUiDto cart : cartItems) {
            totalQuantity += cart.getCart().getQuantity();
            // Lines are joined as "qty name" separated by commas, e.g. "2 A, 3 B".
            builderNew.append(builderNew.length() == 0 ? "" : ", ").append(cart.getCart().getQuantity()).append(" ").append(cart.getProductDbDto().getName());

        }
        FreeItems freeItems = AppComponent.get().menuRepository.freeItems;
        if (freeItems != null && freeItems.getEnFreeItemDbDtoList() != null && freeItems.getEnFreeItemDbDtoList().size() > 0) {

            builderNew.append(builderNew.length() == 0 ? "" : ", ").append(freeItems.getEnFreeItemDbDtoList().get(0).getQty()).append(" ").append(freeItems.getEnFreeItemDbDtoList().get(0).getName());
            // A free item adds exactly one to the count whatever its qty, and only the first free
            // entry is listed. For example, lines with quantities 2 and 3 plus a free item of qty
            // 2 give a count of 6.
            totalQuantity += AppComponent.get().menuRepository.freeItems != null ? 1 : 0;
        }

        AppStrings.Companion strings = AppStrings.Companion;
        // A total of exactly one uses the singular string; zero or more than one uses the plural
        // string.
        if (totalQuantity == 1) {
            tvTotalItems.setText(String.format(strings.from(App.context).getString(R.string._item), String.valueOf(totalQuantity)));
        } else {
            tvTotalItems.setText(String.format(strings.from(App.context).getString(R.string._items), String.valueOf(totalQuantity)));
        }
        tvDetail.setText(builderNew.toString());
    }


    /**
     * Callbacks the checkout screen raises to its host.
     */
    public interface CheckOutListener extends LocationListener {
        void onOrderPlaced();

        void onCartValidated(CartValidationResModel cartValidationData);

        void onErrorMessage(String errorMessage);

        void hideLoading();

        void onAdvanceOrderUpdated();

        void hideProgress();

        void onItemUpdated(String name, String desc, float value);

        void onDiscountApplied(String name, float amount);

        void onAddressUpdated();

        void setCartLoading(boolean state);

        void termsConditionClicked();

        void onPaymentModeChanged(String type, boolean state);

        void onAddressTextChanged(String fullAddress);

        void onValidationFailed(String message, List<FailureIdentifier> failures);
    }

}
