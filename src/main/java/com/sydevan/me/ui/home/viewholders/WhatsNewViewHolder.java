/*
 * Shows a titled, horizontally scrolling product carousel on the home screen, with an optional
 * call-to-action label in the header. The constructor builds one WhatsNewAdapter for the holder's
 * lifetime and wires it to a horizontal layout manager, a scroll listener and the end label's
 * click action. bind handles image-reload payloads by refreshing only the matching rows in place.
 * Otherwise it does a full bind: it replaces the adapter's item and product lists, checks whether
 * any product kept its action id but changed media URL, and posts the new list to the adapter
 * after 500 ms. refresh and releasePlayers act on the carousel views outside bind.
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
import com.sydevan.me.data.model.homeresponse.Product;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.adapters.WhatsNewAdapter;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.PlayerView;
import com.kfc.me.R;

import java.util.ArrayList;
import java.util.List;

import app.core.common.shared.support.internal.HomeWidgetViewHolder;
import app.core.common.shared.support.internal.ScrollListener;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.AppUtils2;
import common.DelayedListUpdate;
import app.core.common.shared.support.internal.LambdaClickListener;
import common.WhatsNewCtaAction;
import com.sydevan.me.data.model.homeresponse.CtaAction;

public class WhatsNewViewHolder extends HomeWidgetViewHolder implements WhatsNewAdapter.WhatsNewListener {
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_end)
    AppCompatTextView tvEnd;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * One adapter per holder; bind mutates its items and products lists in place instead of
     * creating a new adapter.
     */
    public WhatsNewAdapter adapter;
    public HomeWidgets homeWidgets;
    public ScrollListener scrollListener;
    public final WhatsNewClickListener listener;
    public WhatsNewViewHolder(View view, int parentWidth,WhatsNewClickListener listener, boolean isAnimate) {
        super(view);
        this.listener=listener;
        ButterKnife.bind(this, view);
        Glide.with(itemView.getContext().getApplicationContext());
        // The holder itself is the adapter's WhatsNewListener, and parentWidth goes only to the
        // adapter.
        adapter = new WhatsNewAdapter(parentWidth,this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(itemView.getContext(),LinearLayoutManager.HORIZONTAL,false);
        if (scrollListener == null) {
            scrollListener = new ScrollListener(this);
        }
        rv.setLayoutManager(mLayoutManager);
        // The adapter keeps a reference to this same layout manager.
        adapter.layoutManager = mLayoutManager;
        rv.addOnScrollListener(scrollListener);
        rv.setAdapter(adapter);
        // Clicks on the end label go to WhatsNewCtaAction together with this holder and the
        // listener given here.
        tvEnd.setOnClickListener(new LambdaClickListener(new WhatsNewCtaAction(4,this, listener)));
    }

    @Override
    public final void bind(HomeWidgets homeWidgets, List<Object> payLoadList) {
        // An ImageReload first payload marks a partial update: only rows with a matching image are
        // refreshed, and the stored widget, title and lists stay as they were; payloads of other
        // types in the list are skipped.
        if(payLoadList.size() >0 && (payLoadList.get(0) instanceof ImageReload)){
            for (int i = 0; i < payLoadList.size(); i++) {
                if (payLoadList.get(i) instanceof ImageReload) {
                    ImageReload imageReload = (ImageReload) payLoadList.get(i);
                    List currentList = adapter.getCurrentList();
                    boolean found = false;
                    // Compares the base URL plus each row's thumbnail path with the reload URL,
                    // ignoring case; only the first matching row is notified, with a fresh
                    // ImageReload payload so that row can redraw just its image.
                    for (int position = 0; position < currentList.size(); position++) {
                        String imageUrl = PrefManager.getInstance().getImageBaseUrl()
                                + ((ProductUiDto) currentList.get(position)).getProductDbDto().getImageThumbnail();
                        if (imageUrl.equalsIgnoreCase(imageReload.getImageUrl())) {
                            adapter.notifyItemChanged(position, new ImageReload(imageReload.getImageUrl()));
                            found = true;
                            break;
                        }
                    }
                    // move on to the next reload when this one matches no item
                    if (!found) {
                        continue;
                    }
                }
            }
        }else {
            this.homeWidgets=homeWidgets;
            if (homeWidgets.getProductUiDtos() != null && homeWidgets.getProductUiDtos().size() > 0) {
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(-1, -2);
                // Margins are 0 left, 5 dp top, 5 dp right and 10 dp bottom; new params on each
                // full bind undo the 0 x 0 params of a hidden bind.
                lp.setMargins(0, AppUtils2.dpToPx(5, App.context), AppUtils2.dpToPx(5, App.context), AppUtils2.dpToPx(10, App.context));
                itemView.setLayoutParams(lp);
                itemView.setVisibility(View.VISIBLE);

                List<ProductUiDto> productUiDtos = homeWidgets.getProductUiDtos();
                List<Product> products = homeWidgets.getHomeWidget().getProducts();
                // items is the adapter's own list, emptied and refilled here; the adapter is not
                // notified at this point, and the delayed update below carries the new list.
                ArrayList items = adapter.items;
                if (items.size() > 0) {
                    items.clear();
                }
                if (productUiDtos != null) {
                    items.addAll(productUiDtos);
                }
                ArrayList oldProducts = adapter.products;
                // true when a product already shown now comes with another media url
                boolean mediaChanged = false;
                // Each old product is compared with each new one; a pair with the same action id
                // and two non-empty, different media URLs sets the flag. For example, old id 7
                // with a.mp4 and new id 7 with b.mp4 sets it, while an empty media URL on either
                // side never does; break leaves only the inner loop and cannot unset the flag.
                if (oldProducts != null && products != null) {
                    try {
                        for (int i = 0; i < oldProducts.size(); i++) {
                            for (int j = 0; j < products.size(); j++) {
                                Product oldProduct = (Product) oldProducts.get(i);
                                Product newProduct = products.get(j);
                                if (oldProduct.getAction() != null && newProduct.getAction() != null
                                        && oldProduct.getAction().getId() == newProduct.getAction().getId()
                                        && !CartTextUtils.isEmpty(oldProduct.getMediaUrl())
                                        && !CartTextUtils.isEmpty(newProduct.getMediaUrl())
                                        && !oldProduct.getMediaUrl().equals(newProduct.getMediaUrl())) {
                                    mediaChanged = true;
                                    break;
                                }
                            }
                        }
                    } catch (Exception ignored) {}
                }
                // The adapter's product list is replaced in place so the next full bind compares
                // against these products; if the adapter holds no list, nothing is kept.
                if (oldProducts != null) {
                    if (oldProducts.size() > 0) {
                        oldProducts.clear();
                    }
                    if (products != null) {
                        oldProducts.addAll(products);
                    }
                }
                try {
                    // A Handler built without arguments uses the calling thread's looper, so the
                    // update runs on that thread 500 ms later with the new list and the media
                    // flag; a thread without a looper throws, and the catch swallows it.
                    new Handler().postDelayed(new DelayedListUpdate(adapter, productUiDtos, mediaChanged), 500L);
                } catch (Exception ignored) {}

                tvTitle.setText(homeWidgets.getHomeWidget().getTitle());
                //Now checking for Unicode
                if(!CartTextUtils.isEmpty(homeWidgets.getHomeWidget().getTitle()) && !CartTextUtils.isEmpty(homeWidgets.getHomeWidget().getUnicode())) {
                    tvTitle.setText(Html.fromHtml(homeWidgets.getHomeWidget().getTitle()+ CartTextUtils.toHtmlEntity(homeWidgets.getHomeWidget().getUnicode())));
                }

                // The label appears only when the first CTA entry has a non-empty title; later
                // entries are ignored.
                if (homeWidgets.getHomeWidget().getCtaAction() != null && homeWidgets.getHomeWidget().getCtaAction().size() > 0 && !CartTextUtils.isEmpty(((CtaAction) homeWidgets.getHomeWidget().getCtaAction().get(0)).getTitle())) {
                    tvEnd.setVisibility(View.VISIBLE);
                    tvEnd.setText(((CtaAction) homeWidgets.getHomeWidget().getCtaAction().get(0)).getTitle());
                } else {
                    tvEnd.setVisibility(View.GONE);
                }
            } else {
                // A missing or empty product list collapses the carousel to zero size.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                itemView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The holder keeps this listener and passes it to the end label's click action.
     */
    public interface WhatsNewClickListener {
        void onProductClicked(ProductUiDto productUiDto, HomeJsonData homeJsonData);
    }

    /**
     * Binds the carousel items again.
     */
    public final void refresh() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Detaches the player from each PlayerView with id pv_video in rows on screen; rows outside
     * the visible range keep theirs, and the player objects themselves are not released here. With
     * no visible rows both positions are -1, findViewByPosition returns null and nothing happens.
     */
    public final void releasePlayers() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
        if (layoutManager != null) {
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                View view = layoutManager.findViewByPosition(i);
                if (view != null) {
                    PlayerView pvVideo = view.findViewById(R.id.pv_video);
                    if (pvVideo != null) {
                        pvVideo.setPlayer(null);
                    }
                }
            }
        }
    }
}
