package com.sydevan.me.ui.home.profile.savedcards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kfc.me.R;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.PaymentOption;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.savedcards.SavedCard;

import java.util.ArrayList;

import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.BaseFragment;
import app.core.common.shared.support.internal.ChangeDispatcher;
import app.core.common.shared.support.internal.SavedCardsAdapter;
import app.core.common.shared.support.internal.SavedCardsRepository;
import app.core.common.shared.support.internal.SavedCardsViewModel;
import app.core.common.shared.support.internal.ViewClickListener;

/**
 * The user's saved payment cards. Deleting a card asks first; adding one goes to the host's
 * add-card screen; a number that is not verified yet is verified by OTP first.
 */
public class SavedCardsFragment extends BaseFragment {
    public static final int DEFAULT_STATE = 0;
    /**
     * The cards shown, under the two names the list and the delete flow read.
     */
    public final ArrayList<SavedCard> cards = new ArrayList<>();
    public final ArrayList<SavedCard> savedCards = cards;
    public SavedCardsViewModel viewModel;
    public SavedCardsViewModel presenter;
    public CardActions cardActions;
    public String selectedCountry;
    public String verificationType;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.viewModel = new SavedCardsViewModel(new SavedCardsRepository(AppComponent.getInstance()));
        this.presenter = this.viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_saved_cards, container, false);
    }

    /**
     * Lists the user's cards from the payment methods; a row's delete asks first (ViewClickListener 4).
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.iv_back).setOnClickListener(v -> requireActivity().onBackPressed());
        RecyclerView list = view.findViewById(R.id.rv_saved_cards);
        SavedCardsAdapter listener = new SavedCardsAdapter(this);
        RecyclerView.Adapter<SavedCardsItemViewHolder> adapter = new RecyclerView.Adapter<SavedCardsItemViewHolder>() {
            @Override
            public SavedCardsItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new SavedCardsItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_saved_card, parent, false), listener);
            }

            @Override
            public void onBindViewHolder(SavedCardsItemViewHolder holder, int position) {
                SavedCard card = cards.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_card_number)).setText(card.getCardNo());
                ((TextView) holder.itemView.findViewById(R.id.tv_card_bank_name)).setText(card.getIssuerName());
                holder.itemView.findViewById(R.id.iv_delete).setOnClickListener(new ViewClickListener(4, holder, listener));
            }

            @Override
            public int getItemCount() {
                return cards.size();
            }
        };
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        View empty = view.findViewById(R.id.tv_no_cards);
        // the blank row the view model appends (for adding a card, which has no screen here) has no
        // token and is left out
        this.viewModel.savedCardsLiveData.observe(getViewLifecycleOwner(), savedCards -> {
            cards.clear();
            if (savedCards != null) {
                for (SavedCard card : savedCards) {
                    if (card.getToken() != null) {
                        cards.add(card);
                    }
                }
            }
            adapter.notifyDataSetChanged();
            empty.setVisibility(cards.isEmpty() ? View.VISIBLE : View.GONE);
        });
        this.viewModel.failureLiveData.observe(getViewLifecycleOwner(), event -> showFailure(event.getData()));
        AppComponent.getInstance().apiServiceManager.apiService.fetchPaymentMethods(null, null).enqueue(new NetworkCallback<PaymentOption>() {
            @Override
            public void onResponse(Result<PaymentOption> result) {
                new ChangeDispatcher(viewModel, 24).onChanged(result);
            }
        });
    }

    /**
     * The verification step follows verificationType; the screen shows progress until the OTP
     * answer arrives.
     */
    public final void updateVerificationUi() {
        showLoading();
    }

    /**
     * What the host does for this screen.
     */
    public interface CardActions {
        void openAddCard();
    }
}
