package com.sydevan.me.ui.feedback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.sydevan.me.data.model.MethodsData;
import com.sydevan.me.data.model.promotions.Deal;
import com.sydevan.me.ui.adapter.ClickDispatcher;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.sydevan.me.util.PaymentOptionSelectionListener;
import com.kfc.me.R;

import java.util.List;

import app.core.common.shared.support.internal.PaymentOptionCheckListener;

/**
 * The payment methods of the payment sheet, one row each. A tap on an active row selects it and
 * tells the listener; selectedPosition is -1 while no row is selected.
 */
public final class PaymentOptionAdapter extends RecyclerView.Adapter<PaymentOptionAdapter.ViewHolder> {

    /**
     * Implemented by the sheet's selection listener; the adapter's owners cast it back to reach
     * the holders it shares with the sheet.
     */
    public interface PaymentMethodListener {
    }

    public final List<MethodsData> methods;
    public final boolean isPhoneVerified;
    public final Deal deal;
    public final PaymentMethodListener listener;
    public int selectedPosition = -1;
    // the rows whose cash / card on delivery is ticked; -1 while none is
    private int cashPosition = -1;
    private int creditPosition = -1;

    public PaymentOptionAdapter(List<MethodsData> methods, boolean isPhoneVerified, Deal deal, PaymentMethodListener listener) {
        this.methods = methods;
        this.isPhoneVerified = isPhoneVerified;
        this.deal = deal;
        this.listener = listener;
        // The method the server marks as default starts selected.
        for (int i = 0; i < methods.size(); i++) {
            if (methods.get(i).getDefaultValue() == 1) {
                selectedPosition = i;
                // and is the chosen method Proceed reports until another row is tapped
                if (listener != null) {
                    ((PaymentOptionSelectionListener) listener).selectPaymentMethod(methods.get(i));
                }
                break;
            }
        }
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final PaymentOptionAdapter outer = PaymentOptionAdapter.this;
        public final AppCompatImageView ivPayment;
        public final AppCompatTextView tvPaymentName;
        public final RadioButton rbPayment;
        public final LottieAnimationView lottieCheckbox;
        // checked by the adapter alone: a tap hands the opposite of the current state to it
        public final AppCompatCheckedTextView cbCash;
        public final AppCompatCheckedTextView cbCredit;

        public ViewHolder(View view) {
            super(view);
            ivPayment = view.findViewById(R.id.iv_payment);
            tvPaymentName = view.findViewById(R.id.tv_payment_name);
            rbPayment = view.findViewById(R.id.rb_payment);
            lottieCheckbox = view.findViewById(R.id.lottie_checkbox);
            cbCash = view.findViewById(R.id.cb_cash);
            cbCredit = view.findViewById(R.id.cb_credit);
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment_option, parent, false));
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        MethodsData method = methods.get(position);
        holder.tvPaymentName.setText(method.getName());
        CheckOutFragment.loadPaymentIcon(holder.ivPayment, method.getImage());
        // Inactive methods are shown faded and do not respond to a tap.
        holder.itemView.setAlpha(method.getActive() == 1 ? 1.0f : 0.5f);
        holder.lottieCheckbox.setFailureListener(new AnimationResultListener(holder, 0));
        holder.rbPayment.setOnCheckedChangeListener(null);
        holder.rbPayment.setChecked(position == selectedPosition);
        holder.rbPayment.setOnCheckedChangeListener(new PaymentOptionCheckListener(this, methods, holder));
        // Cash or card on delivery: the modes of a method that has them (pay on delivery).
        int modes = method.getPaymentModes() == null || method.getPaymentModes().isEmpty() ? View.GONE : View.VISIBLE;
        holder.cbCash.setVisibility(modes);
        holder.cbCredit.setVisibility(modes);
        holder.cbCash.setChecked(position == cashPosition);
        holder.cbCredit.setChecked(position == creditPosition);
        holder.cbCash.setOnClickListener(new DispatchClickListener(this, 0, methods, holder));
        holder.cbCredit.setOnClickListener(new ActionClickListener(this, 0, methods, holder));
        holder.itemView.setOnClickListener(new ClickDispatcher(holder, 3));
    }

    @Override
    public final int getItemCount() {
        return methods.size();
    }

    /**
     * Marks the row at position as the only default one; -1 clears the selection.
     */
    public final void selectItem(int position) {
        selectedPosition = position;
        for (int i = 0; i < methods.size(); i++) {
            methods.get(i).setDefaultValue(i == position ? 1 : 0);
        }
    }

    /**
     * A checked radio button selects its row and reports the method to the listener; the row
     * shown selected from the start is reported when it is tapped.
     */
    public final void onOptionCheckedChanged(List options, ViewHolder holder, boolean isChecked) {
        int position = holder.getBindingAdapterPosition();
        if (!isChecked || position == RecyclerView.NO_POSITION) {
            return;
        }
        MethodsData method = (MethodsData) options.get(position);
        if (method.getActive() != 1) {
            holder.rbPayment.setChecked(false);
            return;
        }
        selectItem(position);
        if (listener != null) {
            ((PaymentOptionSelectionListener) listener).selectPaymentMethod(method);
        }
        holder.itemView.post(this::notifyDataSetChanged);
    }

    /**
     * Paying in cash on delivery; it excludes paying by card on delivery.
     */
    public final void onPaymentCashClick(List options, ViewHolder holder, boolean isChecked) {
        holder.cbCash.setChecked(isChecked);
        cashPosition = isChecked ? holder.getBindingAdapterPosition() : -1;
        if (isChecked) {
            creditPosition = -1;
            holder.cbCredit.setChecked(false);
            onOptionCheckedChanged(options, holder, true);
        }
    }

    /**
     * Paying by card on delivery; it excludes paying in cash.
     */
    public final void onPaymentCreditClick(List options, ViewHolder holder, boolean isChecked) {
        holder.cbCredit.setChecked(isChecked);
        creditPosition = isChecked ? holder.getBindingAdapterPosition() : -1;
        if (isChecked) {
            cashPosition = -1;
            holder.cbCash.setChecked(false);
            onOptionCheckedChanged(options, holder, true);
        }
    }
}
