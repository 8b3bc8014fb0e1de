package com.sydevan.me.ui.home.menu.checkout;

import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.Unbinder;
import com.sydevan.me.App;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.data.model.AdvanceOrderServiceStatus;
import com.sydevan.me.data.model.FailureIdentifier;
import com.sydevan.me.data.model.Instructions;
import com.sydevan.me.data.preference.PrefManager;
import com.google.android.material.chip.ChipGroup;
import com.kfc.me.R;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import app.core.common.shared.support.internal.AppStrings;
import app.core.base.common.shared.support.BaseFragment;
import app.core.base.common.shared.support.CheckOutCallback;
import app.core.common.shared.support.internal.CheckOutViewModel;
import app.core.common.shared.support.internal.LocationListener;
import app.core.common.shared.support.internal.OnOrderActionListener;
import app.core.common.shared.support.internal.OnSlotSelectedListener;
import app.core.common.shared.support.internal.ProductDetailViewModel;

public class CheckOutFragment extends BaseFragment
        implements View.OnClickListener, OnOrderActionListener, OnSlotSelectedListener, CompoundButton.OnCheckedChangeListener {

    public static final int REQUEST_CODE = 100;

    public ArrayList<String> instructionList = null;
    // Characters still allowed for a new instruction, out of 300.
    public int maxDelay = 300;
    public boolean isAdvanceOrder;
    public boolean isDefaultAddress = true;
    public boolean hasInstructions;
    public boolean isFirstLoad;
    public boolean hasPendingUpdate;
    public String mobileNumber;
    public String selectedTime;

    public CheckOutViewModel presenter;
    public String defaultText = "";

    @BindView(R.id.chip_container)
    ChipGroup chipContainer;


    @BindView(R.id.et_instruction)
    AppCompatEditText etInstruction;

    @BindView(R.id.tv_counter)
    AppCompatTextView tvCounter;

    @BindView(R.id.tv_instructions_done)
    AppCompatTextView tvInstructionsDone;


    public AdvanceOrderServiceStatus advanceOrderStatus;
    public Unbinder unbinder;
    public ProductDetailViewModel cartState;

    public boolean isCartLoading = false;
    public boolean hasCart = false;
    public int checkoutStep = 0;
    public List<CartUiDto> cartItems;

    public String selectedToken;
    public int cartOrigin;

    public final CheckOutCallback checkOutCallback = new CheckOutCallback(1, this);

    public interface CheckOutListener extends LocationListener {

        void onCartValidated(CartValidationResModel response);

        void onValidationFailed(String reason, List<FailureIdentifier> identifier);

        void onOrderPlaced();

        void setCartLoading(boolean state);

        void hideLoading();

        void hideProgress();

        void onDiscountApplied(String discount, float total);

        void onErrorMessage(String response);

        void onPaymentModeChanged(String id, boolean isSelected);

        void termsConditionClicked();

        void onAddressUpdated();

        void onAdvanceOrderUpdated();

        void onItemUpdated(String cartItemId, String productTitle, float amount);

        void onAddressTextChanged(String address);
    }

    public ViewGroup.LayoutParams instructionContainerLayoutParams;

    /**
     * Rebuilds the chip row from scratch, one chip per instruction, followed by the input field.
     * On a null or empty list the remaining budget goes back to 300 and instructionList is left as
     * it was.
     */
    public final void renderInstructions(List<Instructions> instructions,boolean isReadOnly) {
        chipContainer.removeAllViews();

        if (instructions == null || instructions.size() <= 0) {
            maxDelay = 300;
        } else {
            instructionList = new ArrayList<>();
            for (int index = 0; index < instructions.size(); index++) {
                final TextView chip = (TextView) LayoutInflater.from(chipContainer.getContext()).inflate(R.layout.layput_user_instructions, chipContainer, false);
                // The chip id is its position in the list, and the click handler uses it to find
                // which instruction to remove.
                chip.setId(index);
                if(!isReadOnly) {
                    // Only editable chips show the cross icon. Read-only chips clear any drawable
                    // left by the inflated layout.
                    chip.setCompoundDrawablesWithIntrinsicBounds(null, null, AppStrings.resolver.forContext(App.context).drawable(R.drawable.ic_instruction_cross), null);
                }else{
                    chip.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                String inst = instructions.get(index).getInstructionText();
                instructionList.add(inst);
                chip.setText(instructions.get(index).getInstructionText());
                chip.setTypeface(AppStrings.resolver.forContext(App.context).font(R.font.rubik_semi_bold));
                // Each instruction uses up its length from the budget. For example, instructions
                // of 20 and 30 characters leave 250.
                maxDelay = maxDelay - instructions.get(index).getInstructionText().length();
                chipContainer.addView(chip);
                tvInstructionsDone.setEnabled(true);
                chip.setOnClickListener(v -> {
                    if(!isReadOnly) {
                        // In read-only mode a click does nothing.
                        presenter.removeInstruction(instructions.get(v.getId()));
                    }
                });
            }
        }
        // Caps new text at the characters still left, so the total stays within 300.
        etInstruction.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxDelay)});
        // Locale.ENGLISH keeps ASCII digits, so "250/300" looks the same in every locale.
        tvCounter.setText(String.format(Locale.ENGLISH, "%d/%d", maxDelay, 300));
        // removeAllViews also detached the input field, so it is added again here, after the
        // chips.
        chipContainer.addView(etInstruction);
    }


    /**
     * Synchronized on the fragment, so only one caller at a time can set the step and place the
     * order.
     */
    public final synchronized void submitCart() {
        // Does nothing without cart items or while the fragment is detached from its activity.
        if (cartItems == null || getActivity() == null) {
            return;
        }
        isFirstLoad = true;
        checkoutStep = 1;
        presenter.placeOrder(mobileNumber, cartItems, PrefManager.getInstance().getCheckoutMode(), hasInstructions, cartOrigin, selectedTime);
    }

}
