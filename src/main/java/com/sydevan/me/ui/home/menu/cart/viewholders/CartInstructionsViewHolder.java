/*
 * Builds the delivery-instructions text by joining the texts of the user's added instructions with
 * a comma and a space. When nothing gets joined, the model's placeholder shows instead.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.model.AddInstructionModel;
import com.sydevan.me.data.model.Instructions;
import com.kfc.me.R;

/**
 * Delivery-instructions row of the cart: the instructions the user added, or the placeholder
 * when there are none.
 */
public class CartInstructionsViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatTextView tvDeliveryInstructions;
    public final CartInstructionsListener listener;

    public CartInstructionsViewHolder(View itemView, CartInstructionsListener listener) {
        super(itemView);
        this.listener = listener;
        tvDeliveryInstructions = itemView.findViewById(R.id.tv_delivery_instructions);
    }

    /**
     * model must not be null, because it is read without a check.
     */
    public final void bind(AddInstructionModel model) {
        StringBuilder text = new StringBuilder();
        if (model.getUserAddedInstructions() != null) {
            for (Instructions instruction : model.getUserAddedInstructions()) {
                // The separator goes in only once some text is present, so instructions A, B and C
                // read "A, B, C".
                if (text.length() > 0) {
                    text.append(", ");
                }
                text.append(instruction.getInstructionText());
            }
        }
        // A null or empty instruction list, or only empty-string texts, leaves the builder empty,
        // and the placeholder is shown.
        if (text.length() > 0) {
            tvDeliveryInstructions.setText(text);
        } else {
            tvDeliveryInstructions.setText(model.getInstructionPlaceholder());
        }
    }

    public interface CartInstructionsListener {
    }
}
