/*
 * Lists the saved cards as rows showing the number, issuer and brand icon, with the radio checked
 * on the card whose default flag is 1. A tap on a row goes to selectCard, which rewrites every
 * card's default flag and writes the card and the card payment method into slots held by the
 * listener. It then enables the listener's button and clears the selection in the payment method
 * adapter. The listener must be a SavedCardSelectionListener, because selectCard casts it to one.
 */
package com.sydevan.me.ui.feedback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.sydevan.me.data.model.MethodsData;
import com.sydevan.me.data.model.promotions.Deal;
import com.sydevan.me.data.model.savedcards.SavedCard;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.sydevan.me.util.SavedCardSelectionListener;
import com.kfc.me.R;

import java.util.List;

/**
 * The user's saved cards in the payment sheet. The card marked default is the selected one; a tap
 * selects a card, paid by the card method.
 */
public final class SaveCardsAdapter extends RecyclerView.Adapter<SaveCardsAdapter.ViewHolder> {

    /**
     * Implemented by the sheet's selection listener, which holds what a card choice changes.
     */
    public interface OnCardSelectedListener {
    }

    /**
     * A null list shows no rows; selectCard changes the cards' default flags in place.
     */
    public final List<SavedCard> savedCards;
    public final boolean isLightningMethodAllow;
    public final Deal deal;
    public final OnCardSelectedListener listener;

    public SaveCardsAdapter(List<SavedCard> savedCards, boolean isLightningMethodAllow, Deal deal, OnCardSelectedListener listener) {
        this.savedCards = savedCards;
        this.isLightningMethodAllow = isLightningMethodAllow;
        this.deal = deal;
        this.listener = listener;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView ivCardLogo;
        public final AppCompatTextView tvCardNumber;
        public final AppCompatTextView tvCardBankName;
        public final AppCompatRadioButton rbCard;
        public final LottieAnimationView lottieCardCheck;

        public ViewHolder(View view) {
            super(view);
            ivCardLogo = view.findViewById(R.id.iv_card_logo);
            tvCardNumber = view.findViewById(R.id.tv_card_number);
            tvCardBankName = view.findViewById(R.id.tv_card_bank_name);
            rbCard = view.findViewById(R.id.rb_card);
            lottieCardCheck = view.findViewById(R.id.lottie_card_check);
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_save_card, parent, false));
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        SavedCard card = savedCards.get(position);
        holder.tvCardNumber.setText(card.getCardNo());
        // A missing issuer shows empty text; without the check, String.valueOf would show the word
        // "null".
        holder.tvCardBankName.setText(card.getIssuerName() != null ? String.valueOf(card.getIssuerName()) : "");
        if (card.getBrand() != null) {
            // The brand is lowercased for the icon lookup, so "VISA" and "visa" load the same
            // icon.
            CheckOutFragment.loadPaymentIcon(holder.ivCardLogo, card.getBrand().toLowerCase());
        }
        // The radio only mirrors the default flag; selectCard changes the flags and rebinds, so
        // the check moves to the tapped card.
        holder.rbCard.setChecked(card.getDefaultValue() == 1);
        if (holder.lottieCardCheck != null) {
            holder.lottieCardCheck.setFailureListener(new CardCheckResultListener(holder));
        }
        // The position is read at tap time, because the row may have moved or been unbound since
        // it was bound.
        holder.itemView.setOnClickListener(v -> selectCard(holder.getBindingAdapterPosition()));
    }

    @Override
    public final int getItemCount() {
        return savedCards == null ? 0 : savedCards.size();
    }

    /**
     * Makes the card the only default one and hands it to the sheet with the card method; the
     * methods list shows none chosen.
     */
    public final void selectCard(int position) {
        // -1 is RecyclerView.NO_POSITION, which a row that is no longer bound reports.
        if (position == -1) {
            return;
        }
        // With three cards and position 1, the flags become 0, 1, 0.
        for (int i = 0; i < savedCards.size(); i++) {
            savedCards.get(i).setDefaultValue(i == position ? 1 : 0);
        }
        SavedCardSelectionListener selection = (SavedCardSelectionListener) listener;
        // cards and methods are one-slot arrays owned by the listener; the sheet reads the choice
        // from them.
        selection.cards[0] = savedCards.get(position);
        // the card is paid by the card method, whose id the checkout reads for a saved card
        selection.methods[0] = null;
        // If no method has the card payment id, the slot stays null; if several do, the last one
        // wins.
        for (MethodsData method : selection.option.getAvailableMethods()) {
            if (method.getId() == PrefManager.getInstance().getCardPaymentId()) {
                selection.methods[0] = method;
            }
        }
        selection.button.setEnabled(true);
        PaymentOptionAdapter paymentAdapter = selection.paymentAdapters[0];
        if (paymentAdapter != null) {
            // -1 sets every method's default flag to 0, so no method row shows checked beside the
            // chosen card.
            paymentAdapter.selectItem(-1);
            paymentAdapter.notifyDataSetChanged();
        }
        notifyDataSetChanged();
    }
}
