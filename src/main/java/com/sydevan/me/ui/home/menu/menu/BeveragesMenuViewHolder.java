/*
 * Shows a beverage product row on top of the common row binding in MenuViewHolder, and renders the
 * options of the first configurable group as chips in a FlexboxLayout. bind takes the option
 * groups from the customization when one is given, or else from the product, and clones them into
 * configurableOptions. It then runs an RxJava pipeline over the first group's options and keeps
 * that pipeline's observer in disposables. The static helpers work on the same holder state:
 * createOptionView inflates a chip and adds it to fl, while selectOption walks fl's children
 * alongside configurableOptions, updates the selection flags and sends a rebuilt Customization to
 * the adapter's listener.
 */
package com.sydevan.me.ui.home.menu.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.CustomizationUiDto;
import com.sydevan.me.data.db.entity.FavoriteProducts;
import com.sydevan.me.data.db.entity.PreviouslyOrderedProducts;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.model.Option;
import com.google.android.flexbox.FlexboxLayout;
import com.kfc.me.R;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.AppUtils2;
import app.core.common.shared.support.internal.ColorUtil;
import io.reactivex.disposables.CompositeDisposable;
import app.core.common.shared.support.internal.DrawableHelper;
import app.core.common.shared.support.internal.MultiTask2;
import app.core.common.shared.support.internal.SuccessConsumer;
import app.core.common.shared.support.internal.TaskDispatcher2;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableMap;

public class BeveragesMenuViewHolder extends MenuViewHolder {


    /**
     * Holds the subscription made by the latest bind; earlier ones are cleared.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The listener is kept here because selectOption reads it back and casts it to MenuAdapter to
     * reach the adapter's own listener.
     */
    public final MenuActionListener listener3;

    /**
     * Index of the only option group that is rendered; selectOption and createOptionView use a
     * literal 0 for that same group.
     */
    public static final int DEFAULT_INDEX =0;

    /**
     * Rebuilt on every bind from clones of the chosen groups. selectOption reads and changes the
     * options reached through this list, then hands the list on as the customization's groups.
     */
    public ArrayList configurableOptions;

    @BindView(R.id.fl)
    FlexboxLayout fl;
    /**
     * The row's root view; createOptionView inflates chips with its context.
     */
    public final View view;

    public BeveragesMenuViewHolder(View itemView, MenuActionListener menuActionListener) {
        super(itemView, menuActionListener);
        listener3 = menuActionListener;
        this.view = itemView;
        // This call assigns fl, which every later step of bind and the static helpers depends on.
        ButterKnife.bind(this, this.view);
    }

    @Override
    public final void reset() {

    }

    @Override
    public final void bind(final ProductUiDto cartUi, final ProductDbDto productDbDto, final Customization customization,
                     List<Cart> cartList, final FavoriteProducts favoriteProducts, List<Object> favoritesList,
                     PreviouslyOrderedProducts popItem, final int position, int listSize, final List<ProductUiDto> orderProducts,
                     HashMap<String, String> variantSkus) {

        // The base binding runs first, so the row's common content is filled in even when bind
        // returns early below with no options to show.
        super.bind(cartUi, productDbDto, customization, cartList, favoriteProducts,
                favoritesList, popItem, position, listSize, orderProducts, variantSkus);

        if (productDbDto.getConfigurableProductOptions() == null || productDbDto.getConfigurableProductOptions().size() == 0) {
            fl.setVisibility(View.GONE);
            return;
        } else {
            fl.setVisibility(View.VISIBLE);
        }
        List<ConfigurableProductOption> configurableProductOptions;

        // With no customization the product's own groups are used. With one, its saved groups are
        // used instead, or an empty list when it has no UI DTO, and the size check below then
        // hides fl.
        if (customization == null) {
            configurableProductOptions = productDbDto.getConfigurableProductOptions();
        } else {
            configurableProductOptions = (customization.getCustomizationUiDtoV1() == null) ?
                                             new ArrayList<ConfigurableProductOption>() :
                                             customization.getCustomizationUiDtoV1().getConfigurableProductOptions();
        }

        configurableOptions = new ArrayList<>();
        for (ConfigurableProductOption configurableProductOption : configurableProductOptions) {
            ConfigurableProductOption clone;
            try {
                clone = (ConfigurableProductOption) configurableProductOption.clone();
            } catch (CloneNotSupportedException e) {
                // options that cannot be cloned are left out
                continue;
            }
            configurableOptions.add(clone);
        }

        // Rendering needs a non-null first group with at least one option. Otherwise fl is
        // cleared and hidden, and bind returns.
        if (configurableOptions.size() <= 0 || configurableOptions.get(DEFAULT_INDEX) == null ||
            ((ConfigurableProductOption) configurableOptions.get(DEFAULT_INDEX)).getOptions() == null ||
            ((ConfigurableProductOption) configurableOptions.get(DEFAULT_INDEX)).getOptions().size() <= 0) {
            fl.removeAllViews();
            fl.setVisibility(View.GONE);
            return;
        }

        // fl is emptied before the new subscription, so views left from an earlier bind of this
        // recycled holder are dropped.
        fl.removeAllViews();

        // Maps each option of the first group and subscribes; the subscription is kept in disposables
        Observable optionsObservable =
                Observable.fromIterable(((ConfigurableProductOption) configurableOptions.get(DEFAULT_INDEX)).getOptions());
        // Without a scheduler, fromIterable emits on the calling thread, so each option passes
        // through MultiTask2 and reaches the observer during subscribe, in list order.
        Observable mappedObservable = new ObservableMap<>(optionsObservable,
                new MultiTask2(5, this, productDbDto));
        LambdaObserver observer = new LambdaObserver<>(
                new TaskDispatcher2(4, this, cartUi),
                new SuccessConsumer(23),
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
        );
        // clear must come before add: it disposes the observer from the previous bind, and doing
        // it after add would dispose the new observer as well.
        disposables.clear();
        mappedObservable.subscribe(observer);
        disposables.add(observer);
    }


    /**
     * The loop assumes child i of fl belongs to option i of the first group and that every child
     * is an AppCompatTextView. For example, with three chips and an unselected second chip tapped,
     * options 0 and 2 get 0, option 1 gets 1, selected stays false, and the customization update
     * below runs.
     */
    public static void selectOption(final BeveragesMenuViewHolder holder, final ProductUiDto cartUi, final View tag) {
        boolean selected = false;
        for (int i = 0; i < holder.fl.getChildCount(); ++i) {
            final AppCompatTextView textView = (AppCompatTextView) holder.fl.getChildAt(i);
            if (textView != tag) {
                ((Option) ((ConfigurableProductOption) holder.configurableOptions.get(0)).getOptions().get(i)).setIsSelected(0);
            } else {
                // The already-selected test reads the Option stored as the tapped view's tag, not
                // the list entry at index i.
                if (((Option) textView.getTag()).getIsSelected() == 1) {
                    selected = true;
                }
                ((Option)((ConfigurableProductOption) holder.configurableOptions.get(0)).getOptions().get(i)).setIsSelected(1);
            }
        }
        // tapping the already selected option does not update the customization
        if (!selected && tag != null && tag.getTag() != null) {
            // The tapped option's id is later matched against each item's sel1Value to choose the
            // price and SKU.
            final int id = ((Option) tag.getTag()).getId();
            holder.getAdapterPosition();
            final List<ConfigurableProductOption> productOptions = holder.configurableOptions;
            // The holder must have been built with a MenuAdapter as its listener, or this cast
            // throws ClassCastException.
            final MenuAdapter menuAdapter = (MenuAdapter) holder.listener3;
            Customization customization;
            CustomizationUiDto customizationUiDto;
            // Without a customization, a new one is built for the product around the current
            // option groups. Otherwise the existing one is cloned and its DTO receives the groups.
            // If that clone throws, null reaches onCustomizeReset, which saves the change.
            if (cartUi.getCustomization() == null) {
                customization = new Customization();
                customization.setCustomizationTableProductId(cartUi.productDbDto.getId());
                customizationUiDto = new CustomizationUiDto();
                customizationUiDto.setTypeId(cartUi.productDbDto.getTypeId());
                // The ArrayList cast holds because bind always creates configurableOptions as an
                // ArrayList.
                customizationUiDto.setConfigurableProductOptions((ArrayList<ConfigurableProductOption>) productOptions);
            } else {
                customizationUiDto = null;
                customization = null;
                try {
                    customization = cartUi.getCustomization().clone();
                } catch (CloneNotSupportedException ex) {
                }
                if (customization != null) {
                    customizationUiDto = customization.getCustomizationUiDtoV1();
                    customizationUiDto.setConfigurableProductOptions((ArrayList<ConfigurableProductOption>) productOptions);
                }
            }
            // Every item whose sel1Value equals the tapped id overwrites the prices and SKU, so
            // with several matches the last one wins. With no match the DTO keeps whatever it
            // already held.
            final List<Item> itemList = cartUi.getProductDbDto().getItemsList();
            for (Item item : itemList) {
                if (customizationUiDto != null && item.getSel1Value() == id) {
                    customizationUiDto.setOrignalPrice(item.getFinalPrice());
                    customizationUiDto.setSellingPrice(item.getFinalPrice());
                    customizationUiDto.setSelectedItem(item.getSku());
                }
            }
            // In the new-customization branch the DTO was built on its own, so this is the first
            // point at which it is attached to the customization.
            if (customization != null) {
                customization.setCustomizationUiDtoV1(customizationUiDto);
            }

            menuAdapter.listener.onCustomizeReset(customization);
        }
    }

    /**
     * Inflates one option chip and titles it from the product's own first group rather than from
     * the possibly customized option passed in. It tags the chip with that option, styles it by
     * selection state, and appends it to holder.fl.
     */
    public static AppCompatTextView createOptionView(final BeveragesMenuViewHolder holder, final ProductDbDto cartUi, final Option option) {
        // Inflating with a null root ignores the layout parameters of the XML root, which is why
        // FlexboxLayout parameters are set explicitly below.
        final AppCompatTextView textView = (AppCompatTextView) LayoutInflater.from(holder.view.getContext()).inflate(R.layout.layout_flex_spicy, null);
        final int id = option.getId();
        final Iterator<Option> iterator = ((ConfigurableProductOption) cartUi.getConfigurableProductOptions().get(0)).getOptions().iterator();
        String title;
        while (true) {
            if (iterator.hasNext()) {
                final Option option2 = iterator.next();
                if (id == option2.getId()) {
                    title = option2.getTitle();
                    break;
                }
                continue;
            } else {
                // When no product option has a matching id, title stays null and setText shows
                // empty text.
                title = null;
                break;
            }
        }
        textView.setText((CharSequence) title);
        textView.setStateListAnimator(null);
        // selectOption reads this tag back to test the option's selection state and to get its id.
        textView.setTag((Object) option);
        // Only the value 1 counts as selected; any other value gets the unselected background and
        // text colour.
        if (option.getIsSelected() == 1) {
            textView.setBackgroundDrawable(DrawableHelper.Compat.getDrawable(textView.getContext(), R.drawable.selected_beverages_background));
            ColorUtil.setTextColor(AppStrings.Companion, App.context, R.color.red, textView);
        } else {
            textView.setBackgroundDrawable(DrawableHelper.Compat.getDrawable(textView.getContext(), R.drawable.unselected_beverages_background));
            ColorUtil.setTextColor(AppStrings.Companion, App.context, R.color.uns_flex_text, textView);
        }
        final FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Right and bottom margins of 5dp space the chips apart as they wrap in the flex layout.
        layoutParams.setMargins(0, 0, AppUtils2.dpToPx(5, App.context), AppUtils2.dpToPx(5, App.context));
        textView.setLayoutParams(layoutParams);
        // The chip is already added to fl here, so a caller that adds the returned view again
        // would get an IllegalStateException because it already has a parent.
        holder.fl.addView(textView);
        return textView;
    }
}
