/*
 * Builds a product detail screen from a shared base layout, fills it with the views that
 * subclasses name through getLayoutId, and gives subclasses helpers for prices, the title, the
 * cart loader and product images. onCreateView inflates the base layout, puts the subclass layout
 * into the customization container, then binds the fields with ButterKnife, so every view helper
 * works only between onCreateView and onDestroyView. Images are drawn with Glide and keyed by an
 * etag. fetchItemDetails looks the etag up in the database off the main thread and hands the
 * result to callbacks that receive this fragment and the image URL.
 */
package com.sydevan.me.ui;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.ImageEtag;
import com.sydevan.me.data.preference.PrefManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.kfc.me.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver;

import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.AppStrings;
import io.reactivex.Maybe;
import app.core.common.shared.support.internal.BackClickListener;
import app.core.common.shared.support.internal.BaseFragment;
import app.core.common.shared.support.internal.CartRepository;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.CompletionAction;
import app.core.common.shared.support.internal.ConfirmLocationCall;
import app.shared.common.core.base.internal.ImageEtagDao;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.signature.ObjectKey;
import android.graphics.drawable.Drawable;
import app.core.common.shared.support.internal.IoScheduler;
import app.core.common.shared.support.internal.LocationListener;
import app.core.common.shared.support.internal.ObserverDispatcher2;
import app.core.common.shared.support.internal.ProductDetailViewModel;
import app.core.common.shared.support.internal.TaskDispatcher;
import app.core.common.shared.support.internal.TextStyler;
import app.core.common.shared.support.internal.ProductDetailViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

public abstract class MenuBaseFragment extends BaseFragment {
    public static final int initMarker = 0;
    public AppCompatActivity activity;

    /**
     * Used as the fallback etag: it is turned into the string "0" when no etag is known.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * These fields are set by the generated binding when onCreateView calls ButterKnife.bind, and
     * they are set back to null in onDestroyView.
     */
    @BindView(R.id.tv_add_to_cart)
    public AppCompatTextView tvAddToCart;

    @BindView(R.id.tv_back)
    AppCompatImageView tvBack;

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;

    @BindView(R.id.tv_reset)
    AppCompatTextView tvReset;

    @BindView(R.id.ll_location_container)
    LinearLayout scvCustomizeContainer;

    @BindView(R.id.expandedImage)
    AppCompatImageView expandedImage;

    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;

    @BindView(R.id.app_bar)
    AppBarLayout appBar;

    @BindView(R.id.iv_product_image)
    AppCompatImageView ivProductImage;

    @BindView(R.id.tv_items)
    protected AppCompatTextView tvItems;

    @BindView(R.id.tv_price)
    AppCompatTextView tvPrice;

    @BindView(R.id.tv_extra_price)
    AppCompatTextView tvExtraPrice;

    @BindView(R.id.cart)
    ConstraintLayout clCart;

    @BindView(R.id.tv_items_label)
    protected AppCompatTextView tvItemLabel;

    @BindView(R.id.fl_timer)
    protected FrameLayout flTimer;

    @BindView(R.id.tv_timer)
    protected Chronometer tvTimer;

    @BindView(R.id.tv_timer_txt)
    protected AppCompatTextView tvTimerText;

    /**
     * onAttach requires the context the fragment is attached to to implement this.
     */
    public interface Host extends LocationListener {

    }

    public Host host;
    public Unbinder unbinder;

    /**
     * Loads the same URL with the same etag into both the collapsing header image and the product
     * image, so both share one Glide cache key.
     */
    public static void loadProductImagesWithEtag(MenuBaseFragment menuBaseFragment, String image, ImageEtag etag) {
        menuBaseFragment.loadImage(menuBaseFragment.expandedImage, image, etag);
        menuBaseFragment.loadImage(menuBaseFragment.ivProductImage, image, etag);
    }

    /**
     * The etag is fixed at "0", so the cache signature never changes and a cached image for this
     * URL is reused.
     */
    public static void loadProductImages(MenuBaseFragment menuBaseFragment, String image) {
        final ImageEtag imageEtag = new ImageEtag();
        imageEtag.setEtag(String.valueOf(DEFAULT_VALUE));
        menuBaseFragment.loadImage(menuBaseFragment.expandedImage, image, imageEtag);
        menuBaseFragment.loadImage(menuBaseFragment.ivProductImage, image, imageEtag);
    }

    public static void loadProductImagesWithDefaultEtag(MenuBaseFragment menuBaseFragment, String image) {
        final ImageEtag imageEtag = new ImageEtag();
        imageEtag.setEtag(String.valueOf(DEFAULT_VALUE));
        menuBaseFragment.loadImage(menuBaseFragment.expandedImage, image, imageEtag);
        menuBaseFragment.loadImage(menuBaseFragment.ivProductImage, image, imageEtag);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other context fails fast with IllegalStateException, so host is never null after
        // attach.
        if (context instanceof Host) {
            this.host = (Host) context;
        } else {
            throw new IllegalStateException("Host must imp");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes an AppCompatActivity host. The field must be set here because
        // onCreateView uses it for the inflater service.
        activity = (AppCompatActivity) getActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_item_detail, container, false);
        scvCustomizeContainer = view.findViewById(R.id.ll_location_container);
        // With -1 the container keeps whatever the base layout declares. With any other id its
        // children are replaced by the subclass layout.
        if (getLayoutId() != -1) {
            if (scvCustomizeContainer.getChildCount() >= 1) {
                scvCustomizeContainer.removeAllViews();
            }
            FrameLayout.LayoutParams lp =
                    new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT);
            final LayoutInflater infService =
                    (LayoutInflater) activity.getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE);
            if (infService != null) {
                // The layout is inflated without a parent and then added with match-parent width
                // and height, so it fills the container.
                final View newView = infService.inflate(getLayoutId(), null);
                scvCustomizeContainer.addView(newView, lp);
            }

        }
        // Binding runs after the container is filled, and it reassigns scvCustomizeContainer to
        // the same view found above. A required id missing from base_item_detail makes this call
        // throw.
        unbinder = ButterKnife.bind(this, view);
        // The item count and its label start hidden, and subclasses can show them again through
        // the protected fields.
        tvItems.setVisibility(View.GONE);
        tvItemLabel.setVisibility(View.GONE);
        TextStyler.applyText(AppStrings.Companion, App.instance, R.string.add_to_cart, tvAddToCart);
        tvAddToCart.setAllCaps(true);

        final CartRepository cartRepository = new CartRepository(AppComponent.getInstance());
        final ProductDetailViewModelFactory factory = new ProductDetailViewModelFactory(cartRepository);
        final ProductDetailViewModel viewModel = new ViewModelProvider(getActivity(), factory).get(ProductDetailViewModel.class);
        AppComponent.getInstance().events.observe(getViewLifecycleOwner(), new ObserverDispatcher2(this, 2));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view. The pending etag lookup is then disposed so that its
        // callbacks do not run after the view is gone.
        unbinder.unbind();
        if (observer != null && !observer.isDisposed()) {
            observer.dispose();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvBack.setOnClickListener(new BackClickListener(this, 0));
    }

    /** Layout inflated into the customization container, or -1 for none. */
    public abstract int getLayoutId();

    /**
     * The placeholder is shown while loading and also when loading fails. The signature joins
     * Glide's cache key, so a new etag for the same URL makes Glide load the image again instead
     * of using the cached one.
     */
    public final void loadImage(AppCompatImageView imageView, String url, final ImageEtag imageEtag) {
        final RequestBuilder<Drawable> request = Glide.with(requireContext()).load(url);
        final AppStrings.Companion strings = AppStrings.Companion;
        // A null etag falls back to "0". For example, a null etag and an etag of "0" produce the
        // same cache key.
        final ObjectKey signature = new ObjectKey(imageEtag.getEtag() != null ? imageEtag.getEtag() : String.valueOf(DEFAULT_VALUE));
        request.placeholder(strings.getInstance(App.instance).getDrawable(R.drawable.placeholder_bg))
                .error(strings.getInstance(App.instance).getDrawable(R.drawable.placeholder_bg))
                .signature(signature)
                .into(imageView);
    }

    public final void fetchItemDetails(String menuItemId) {
        String baseURL = PrefManager.getInstance().getImageBaseUrl();
        String url = baseURL + menuItemId;
        // The Room-style lookup runs on the IO scheduler, and its result is delivered on the
        // Android main thread so that the callbacks can touch views.
        final Maybe<ImageEtag> res = ((ImageEtagDao) AppComponent.getInstance().database.imageEtagDao()).findByName(menuItemId)
                .subscribeOn(IoScheduler.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread());
        // MaybeCallbackObserver takes its callbacks in the order success, error, complete. Each
        // callback gets this fragment and the URL.
        MaybeCallbackObserver item = new MaybeCallbackObserver(new TaskDispatcher(2, this, url), new ConfirmLocationCall(1, this, url), new CompletionAction(1, this, url));
        res.subscribe(item);
        // The observer is kept so that onDestroyView can dispose it. A second call replaces the
        // reference.
        observer = item;
    }

    /**
     * Holds the latest etag subscription. It stays null until fetchItemDetails runs.
     */
    public MaybeCallbackObserver observer;

    /**
     * Shows the original price struck through and dimmed, and shows the gap to the discounted
     * price in tvExtraPrice. A price of 0 or less, or NaN, returns before any view changes.
     */
    public final void showDiscountedPrice(float price, float discountedPrice) {
        if (!(price > 0))
            return;
        tvPrice.setText(String.format(AppStrings.Companion.getInstance(App.instance).getString(R.string.txt_product_price),
                CartTextUtils.formatPrice(price),
                AppComponent.getInstance().settings.getStoredString()));
        tvPrice.setAlpha(0.8f);
        tvPrice.setPaintFlags(tvPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvExtraPrice.setVisibility(View.VISIBLE);

        // For example, price 10 and discounted 7 give a difference of 3, shown as "+" followed by
        // the formatted 3 and the stored string. Price 10 and discounted 12 give -2, and the free
        // text is shown instead.
        float difference = price - discountedPrice;
        if (difference <= 0) {
            TextStyler.applyText(AppStrings.Companion, App.instance, R.string.free, tvExtraPrice);
        } else {
            tvExtraPrice.setText("+" + String.format(AppStrings.Companion.getInstance(App.instance).getString(R.string.txt_product_price),
                    CartTextUtils.formatPrice(difference),
                    AppComponent.getInstance().settings.getStoredString()));
        }
    }

    /**
     * The loader shown while the cart is being updated.
     */
    public final void showCartProgress() {
        showLoader();
    }

    public final void hideCartProgress() {
        hideLoader();
    }

    /**
     * Fills tvPrice with the product price format and the stored settings string, without the
     * strike-through or the extra price.
     */
    public final void showPrice(float price) {
        float difference = price;
        difference -= 0;
        tvPrice.setText(String.format(AppStrings.Companion.getInstance(App.instance).getString(R.string.txt_product_price),
                CartTextUtils.formatPrice(difference), AppComponent.getInstance().settings.getStoredString()));
    }

    public final void setTitleText(String title) {
        tvTitle.setText(title);
    }
}
