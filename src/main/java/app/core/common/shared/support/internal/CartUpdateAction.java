/*
 * Builds or updates one cart row for a product and writes it to the local database when run as an
 * RxJava action. It first publishes the product through the menu repository's live data, then
 * either starts a new cart filled from the product or works on customClone() of the given cart. A
 * new cart also takes the product's ids, discount fields and any chosen bundle or configurable
 * options. Quantity and prices then come from the customization if one is given, else from the
 * product's final price, and the row is inserted only if it has items and matches the current
 * menu.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.preference.PrefManager;
import io.reactivex.functions.Action;

public final class CartUpdateAction implements Action {

    /**
     * Supplies the app component whose menu repository and database run() uses.
     */
    public final CartViewModel presenter;
    public final ProductDbDto product;
    public final int quantity;
    public final Customization customization;
    public final float discount;
    public final int loyaltyStatus;
    public final int discountItem;
    public final Cart cart;

    /**
     * Parameter order differs from field order; cartResult may be null, which makes run() build a
     * new cart instead of cloning one.
     */
    public CartUpdateAction(CartViewModel presenter, ProductDbDto productById, Cart cartResult, int discountItem, float appliedDiscount, int loyaltyCouponStatus, int quantity, Customization customization) {
        this.presenter = presenter;
        this.product = productById;
        this.cart = cartResult;
        this.discountItem = discountItem;
        this.discount = appliedDiscount;
        this.loyaltyStatus = loyaltyCouponStatus;
        this.quantity = quantity;
        this.customization = customization;
    }

    @Override
    public final void run() {
        AppComponent repo = presenter.appComponent;
        ProductDbDto productDbDto = product;
        repo.menuRepository.productLiveData.postValue(productDbDto);
        Cart cart = null;
        // A null cart means the product has no cart row yet; otherwise the row is changed through
        // its customClone() result rather than through the passed object.
        if (this.cart == null) {
            Cart freshCart = new Cart();
            cart = freshCart;
        } else {
            Cart existingCart = this.cart;
            cart = existingCart.customClone();
        }
        Cart updatedCart = cart;
        int newQuantity = this.quantity;
        Customization customization = this.customization;
        // Ids, discount fields and the product snapshot are set only for a new cart; an existing
        // cart keeps the ones it already has.
        if (this.cart == null) {
            updatedCart.setCartTableProductId(productDbDto.getId());
            updatedCart.setProdId(productDbDto.getId());
            updatedCart.setProductId(productDbDto.getId());
            updatedCart.setLangMenuIdProductId(productDbDto.getLangMenuIdProductId());
            updatedCart.setLangMenuIdCatIdProductId(productDbDto.getLangMenuIdCatIdProductId());
            updatedCart.setIsDiscountItem(this.discountItem);
            updatedCart.setDiscount(this.discount);
            updatedCart.setLoyaltyCouponStatus(this.loyaltyStatus);
            updatedCart.setQuantity(newQuantity);
            // Both values are quantity times final price, e.g. 3 × 2.5 = 7.5; the price block
            // after the switch sets these prices again.
            float basePrice = ((float) updatedCart.getQuantity()) * productDbDto.getFinalPrice();
            float discountedPrice = ((float) updatedCart.getQuantity()) * productDbDto.getFinalPrice();
            if (discountedPrice > ((float) 0)) {
                updatedCart.setSellingPrice(discountedPrice);
                updatedCart.setOrignalPrice(basePrice);
            } else {
                updatedCart.setSellingPrice(basePrice);
                updatedCart.setOrignalPrice(discountedPrice);
            }
            String typeId = productDbDto.getTypeId();
            // A switch on a String throws NullPointerException if typeId is null. Any type outside
            // these four cases sets the product on a new cart without changes.
            switch (typeId) {
                case "bundle":
                    // Bundle options are copied onto the product only when the customization has
                    // them, so a bundle without chosen options keeps the product's own.
                    if (!(customization == null || customization.getCustomizationUiDtoV1().getBundleProductOptions() == null)) {
                        productDbDto.setBundleProductOptions(customization.getCustomizationUiDtoV1().getBundleProductOptions());
                    }
                    updatedCart.setProductDbDto(productDbDto);
                    break;
                case "bundle_group":
                    // A grouped bundle takes bundle options, configurable options and items when
                    // each is present, and takes the selected item even when it is null.
                    if (customization != null) {
                        if (customization.getCustomizationUiDtoV1().getBundleProductOptions() != null) {
                            productDbDto.setBundleProductOptions(customization.getCustomizationUiDtoV1().getBundleProductOptions());
                        }
                        if (customization.getCustomizationUiDtoV1().getConfigurableProductOptions() != null) {
                            productDbDto.setConfigurableProductOptions(customization.getCustomizationUiDtoV1().getConfigurableProductOptions());
                        }
                        if (customization.getCustomizationUiDtoV1().getItems() != null) {
                            productDbDto.setItemsList(customization.getCustomizationUiDtoV1().getItems());
                        }
                        productDbDto.setSelectedItem(customization.getCustomizationUiDtoV1().getSelectedItem());
                    }
                    updatedCart.setProductDbDto(productDbDto);
                    break;
                case "simple":
                    updatedCart.setProductDbDto(productDbDto);
                    break;
                case "configurable":
                    if (customization != null) {
                        if (customization.getCustomizationUiDtoV1().getConfigurableProductOptions() != null) {
                            productDbDto.setConfigurableProductOptions(customization.getCustomizationUiDtoV1().getConfigurableProductOptions());
                        }
                        productDbDto.setSelectedItem(customization.getCustomizationUiDtoV1().getSelectedItem());
                    }
                    updatedCart.setProductDbDto(productDbDto);
                    break;
                default:
                    updatedCart.setProductDbDto(productDbDto);
                    break;
            }
        }
        // Setting quantity here also gives an existing cart the new count.
        updatedCart.setQuantity(newQuantity);
        // Without a customization the line price is final price times quantity; e.g. 2.5 with
        // quantity 4 gives 10.0 for both selling and original price.
        if (customization == null) {
            float unitPrice = productDbDto.getFinalPrice();
            float discountedUnitPrice = productDbDto.getFinalPrice();
            if (discountedUnitPrice > ((float) 0)) {
                updatedCart.setSellingPrice(discountedUnitPrice * ((float) newQuantity));
                updatedCart.setOrignalPrice(unitPrice * ((float) newQuantity));
            } else {
                updatedCart.setSellingPrice(unitPrice * ((float) newQuantity));
                updatedCart.setOrignalPrice(discountedUnitPrice * ((float) newQuantity));
            }
        } else {
            updatedCart.setCustomization(customization);
            // A customization's original price replaces the line's only when positive; at zero the
            // line keeps the original price it already had, while the selling price is always the
            // customization selling price times quantity, e.g. 3.5 × 2 = 7.0.
            if (customization.getCustomizationUiDtoV1().getOrignalPrice() > ((float) 0)) {
                updatedCart.setOrignalPrice(customization.getCustomizationUiDtoV1().getOrignalPrice() * ((float) newQuantity));
            }
            updatedCart.setSellingPrice(customization.getCustomizationUiDtoV1().getSellingPrice() * ((float) newQuantity));
        }
        // only store items that belong to the currently selected menu
        if (updatedCart.getQuantity() > 0 && updatedCart.getProductDbDto().getMenuId() == PrefManager.getInstance().getMenuId() && updatedCart.getProductDbDto().getMenuTempId() == PrefManager.getInstance().getMenuTempId()) {
            repo.database.categoryDao().insertCart(updatedCart);
        }
    }
}
