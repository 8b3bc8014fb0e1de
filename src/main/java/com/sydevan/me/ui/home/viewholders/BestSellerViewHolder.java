/*
 * Shows a titled, horizontally scrolling row of products from a home widget. The constructor
 * builds a BestSellerAdapter, with this holder as its item callback, and attaches it to rv once.
 * bind then either refreshes single product images from ImageReload payloads, or, on any other
 * payload, copies the widget into homeWidgets and the adapter, sets the texts and hands a snapshot
 * of the products to the adapter after a delay. A widget with no products collapses the whole row.
 */
package com.sydevan.me.ui.home.viewholders;

import android.os.Handler;
import android.text.Html;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.data.model.homeresponse.HomeJsonData;
import com.sydevan.me.data.model.ImageReload;
import com.sydevan.me.data.model.homeresponse.CtaAction;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.adapters.BestSellerAdapter;
import com.bumptech.glide.Glide;
import com.kfc.me.R;

import java.util.ArrayList;
import java.util.List;

import app.core.common.shared.support.internal.AppUtils2;
import app.core.common.shared.support.internal.HomeWidgetViewHolder;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.ClickHandler;
import app.core.shared.common.support.util.DelayedNotifier;
import app.core.common.shared.support.internal.LambdaClickListener;

public class BestSellerViewHolder extends HomeWidgetViewHolder implements BestSellerAdapter.ItemCallback {
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_end)
    AppCompatTextView tvEnd;
    @BindView(R.id.rv)
    RecyclerView rv;
    public BestSellerAdapter adapter;
    /**
     * Receives product clicks together with the widget data; it is set once in the constructor.
     */
    public final Listener listener;
    public HomeWidgets homeWidgets;

    public interface Listener {
        void onProductClicked(ProductUiDto productUiDto, HomeJsonData homeJsonData);
    }

    public BestSellerViewHolder(View mView, int from, Listener listener, boolean isEnabled) {
        super(mView);
        this.listener = listener;
        ButterKnife.bind(this, mView);
        tvEnd.setOnClickListener(new LambdaClickListener(new ClickHandler(this, 3)));
        Glide.with(itemView.getContext().getApplicationContext());
        adapter = new BestSellerAdapter(from, this, isEnabled, homeWidgets);
        // Products scroll sideways in a single row, not reversed.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        rv.setLayoutManager(mLayoutManager);
        rv.setAdapter(adapter);
    }


    @Override
    public final void bind(HomeWidgets currentItem, List<Object> payload) {
        // This branch is taken only when the first payload entry is an ImageReload; later entries
        // of other types are skipped by the check inside the loop.
        if (payload.size() > 0 && payload.get(0) instanceof ImageReload) {
            // Refresh only the product whose thumbnail was reloaded; refresh everything if none matches
            for (int i = 0; i < payload.size(); i++) {
                if (payload.get(i) instanceof ImageReload) {
                    ImageReload imageReload = (ImageReload) payload.get(i);
                    List currentList = adapter.getCurrentList();
                    boolean found = false;
                    for (int position = 0; position < currentList.size(); position++) {
                        // The product's full thumbnail URL is rebuilt as the product image base
                        // plus its thumbnail path and compared to the reload URL without regard to
                        // case.
                        String thumbnailUrl = PrefManager.getInstance().getProductImageUrl()
                                + ((ProductUiDto) currentList.get(position)).getProductDbDto().getImageThumbnail();
                        if (thumbnailUrl.equalsIgnoreCase(imageReload.getImageUrl())) {
                            // Only the matching row is rebound, with a fresh ImageReload payload,
                            // so the adapter can limit the change to that row's image.
                            adapter.notifyItemChanged(position, new ImageReload(imageReload.getImageUrl()));
                            found = true;
                            break;
                        }
                    }
                    // A reload URL that matches no product triggers a full refresh and ends the
                    // method, so any later ImageReload entries are not looked at.
                    if (!found) {
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        } else {
            // Any payload not led by an ImageReload, including an empty one, is treated as a full
            // bind.
            homeWidgets = currentItem;
            adapter.homeWidget = currentItem;
            if (currentItem.getProductUiDtos() != null && currentItem.getProductUiDtos().size() > 0) {
                RecyclerView.LayoutParams param = new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
                // setMargins takes left, top, right, bottom, so only the right and bottom sides
                // get 5 dp; this also restores the full-width layout that the empty case replaces
                // with 0 x 0.
                param.setMargins(0, 0, AppUtils2.dpToPx(5, App.instance), AppUtils2.dpToPx(5, App.instance));
                itemView.setLayoutParams(param);
                itemView.setVisibility(View.VISIBLE);
                String productButtonTitle = currentItem.getHomeWidget().getProductButtonTitle();
                // Copying gives the delayed update its own list, independent of later changes to
                // the widget's list.
                List<ProductUiDto> products = new ArrayList<>(currentItem.getProductUiDtos());
                try {
                    // The no-argument Handler uses the calling thread's Looper and throws when
                    // there is none, in which case nothing is scheduled. Because the post is
                    // delayed by 500 ms, orderText below is already set when the list reaches the
                    // adapter.
                    new Handler().postDelayed(new DelayedNotifier(adapter, products), 500L);
                } catch (Exception e) {
                    // the list update is skipped if it cannot be scheduled
                }
                adapter.orderText = productButtonTitle;
                tvTitle.setText(currentItem.getHomeWidget().getTitle());
                // When both title and unicode are non-blank, the title is replaced by an HTML
                // string with the unicode appended as an entity.
                if (!CartTextUtils.isEmpty(currentItem.getHomeWidget().getTitle()) && !CartTextUtils.isEmpty(currentItem.getHomeWidget().getUnicode()))
                    tvTitle.setText(Html.fromHtml(currentItem.getHomeWidget().getTitle() + CartTextUtils.toHtmlEntity(currentItem.getHomeWidget().getUnicode())));
                if (currentItem.getHomeWidget().getCtaAction() != null && currentItem.getHomeWidget().getCtaAction().size() > 0 && !CartTextUtils.isEmpty(((CtaAction) currentItem.getHomeWidget().getCtaAction().get(0)).getTitle())) {
                    tvEnd.setText(((CtaAction) currentItem.getHomeWidget().getCtaAction().get(0)).getTitle());
                    tvEnd.setVisibility(View.VISIBLE);

                } else {
                    tvEnd.setVisibility(View.GONE);
                }

            } else {
                // Zero-size layout params together with GONE make the row take no space in the
                // home list.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                itemView.setVisibility(View.GONE);
            }
        }

    }

}
