/*
 * Cart models one cart line for a list adapter: product identifiers, quantity, prices, discount
 * flags, a customization and the linked ProductDbDto. Linking a ProductDbDto also overwrites
 * productId with that product's id, which keeps the reference and the id in step. Two lines are
 * equal when identity, availability, quantity, prices and customization match, while the hash uses
 * only the two ids. customClone builds a new line that shares the same customization and product
 * objects.
 */
package com.sydevan.me.data.db.entity;

import com.sydevan.me.data.model.BundleProductOptions;

import java.util.List;
import java.util.Objects;

import app.core.common.shared.support.internal.ListItem;

public class Cart implements ListItem {

    private int id;
    private int cartTableProductId;
    private String langMenuIdProductId;
    private String langMenuIdCatIdProductId;
    private int quantity;
    private int productId;
    private float sellingPrice;
    private float orignalPrice;
    private float discount;
    private int isDiscountItem;
    /**
     * notAvailable and customization are public and are also read directly by equals, so other
     * code may change them without going through the setters.
     */
    public boolean notAvailable;
    private boolean discountRibbon;
    private int isFromReorder;
    public Customization customization;
    private boolean showDetails;
    private int loyaltyCouponStatus;
    /**
     * prodId is separate from productId; setProductDbDto and customClone never touch it.
     */
    private int prodId;
    private ProductDbDto productDbDto;


    private boolean isProdStepsEqual(List<BundleProductOptions> prodStepsCart, List<BundleProductOptions> prodStepsProduct) {
        if (prodStepsCart == null && prodStepsProduct == null) return true;
        if (prodStepsCart == null || prodStepsProduct == null) return false;

        if (prodStepsCart.size() != prodStepsProduct.size()) return false;

        for (int i = 0; i < prodStepsCart.size(); i++) {
            if (!prodStepsCart.get(i).equals(prodStepsProduct.get(i))) return false;
        }
        return true;

    }


    /**
     * Treats two null customizations as the same and exactly one null as different; otherwise it
     * defers to Customization.equals, so what counts as a matching customization is decided in
     * that class.
     */
    private boolean isSameCustomization(Customization customizationCart, Customization customizationProd) {
        if (customizationCart == null && customizationProd == null) return true;
        if (customizationCart == null || customizationProd == null) return false;
        if (!customizationCart.equals(customizationProd)) return false;

        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Cart)) return false;
        Cart cart = (Cart) o;
        return getId() == cart.getId() &&
                notAvailable == cart.notAvailable &&
                getCartTableProductId() == cart.getCartTableProductId() &&
                getQuantity() == cart.getQuantity() &&
                Float.compare(cart.getOrignalPrice(), getOrignalPrice()) == 0 &&
                Float.compare(cart.getSellingPrice(), getSellingPrice()) == 0 &&
                isSameCustomization(customization, cart.getCustomization());

    }

    public boolean isShowDetails() {
        return showDetails;
    }

    public void setShowDetails(boolean showDetails) {
        this.showDetails = showDetails;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId(), getCartTableProductId());
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        Cart cart = (Cart) super.clone();
        cart.setProductDbDto(cart.getProductDbDto());
        return cart;
    }


    /**
     * Copies identifiers, quantity, prices, discount and loyalty status into a new line;
     * customization and productDbDto are the same objects as in this line, so changing them
     * through one copy shows in the other. setProductDbDto runs last and resets productId whenever
     * the product is not null, e.g. productId 5 with a product of id 9 gives a copy with productId
     * 9. Fields not set here, such as notAvailable, showDetails and prodId, start at their
     * defaults.
     */
    public Cart customClone() {
        Cart cartNew = new Cart();
        cartNew.setLangMenuIdCatIdProductId(langMenuIdCatIdProductId);
        cartNew.setLangMenuIdProductId(langMenuIdProductId);
        cartNew.setProductId(productId);
        cartNew.setCustomization(customization);
        cartNew.setCartTableProductId(cartTableProductId);
        cartNew.setQuantity(quantity);
        cartNew.setSellingPrice(sellingPrice);
        cartNew.setOrignalPrice(orignalPrice);
        cartNew.setId(id);
        cartNew.setIsDiscountItem(isDiscountItem);
        cartNew.setDiscount(discount);
        cartNew.setLoyaltyCouponStatus(loyaltyCouponStatus);
        cartNew.setProductDbDto(productDbDto);
        return cartNew;
    }

    public int getLoyaltyCouponStatus() {
        return loyaltyCouponStatus;
    }

    public void setLoyaltyCouponStatus(int loyaltyCouponStatus) {
        this.loyaltyCouponStatus = loyaltyCouponStatus;
    }

    public boolean isDiscountRibbon() {
        return discountRibbon;
    }

    public void setDiscountRibbon(boolean discountRibbon) {
        this.discountRibbon = discountRibbon;
    }

    public int getIsFromReorder() {
        return isFromReorder;
    }

    public void setIsFromReorder(int isFromReorder) {
        this.isFromReorder = isFromReorder;
    }

    public int getIsDiscountItem() {
        return isDiscountItem;
    }

    public void setIsDiscountItem(int isDiscountItem) {
        this.isDiscountItem = isDiscountItem;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public float getOrignalPrice() {
        return orignalPrice;
    }

    public void setOrignalPrice(float orignalPrice) {
        this.orignalPrice = orignalPrice;
    }

    public float getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(float sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public int getCartTableProductId() {
        return cartTableProductId;
    }

    public void setCartTableProductId(int cartTableProductId) {
        this.cartTableProductId = cartTableProductId;
    }

    public String getLangMenuIdProductId() {
        return langMenuIdProductId;
    }

    public void setLangMenuIdProductId(String langMenuIdProductId) {
        this.langMenuIdProductId = langMenuIdProductId;
    }

    public String getLangMenuIdCatIdProductId() {
        return langMenuIdCatIdProductId;
    }

    public void setLangMenuIdCatIdProductId(String langMenuIdCatIdProductId) {
        this.langMenuIdCatIdProductId = langMenuIdCatIdProductId;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getProductId() {
        return productId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public ProductDbDto getProductDbDto() {
        return productDbDto;
    }

    public void setProductDbDto(ProductDbDto productDbDto) {
        // Keeps productId in step with the linked product; a null product clears the reference but
        // leaves productId unchanged.
        this.productDbDto = productDbDto;
        if (productDbDto != null) {
            this.setProductId(productDbDto.getId());
        }
    }

    public int getProdId() {
        return prodId;
    }

    public void setProdId(int prodId) {
        this.prodId = prodId;
    }

    public Customization getCustomization() {
        return customization;
    }

    public void setCustomization(Customization customization) {
        this.customization = customization;
    }

    public boolean isNotAvailable() {
        return notAvailable;
    }

    public void setNotAvailable(boolean notAvailable) {
        this.notAvailable = notAvailable;
    }

    @Override
    public int getItemViewType() {
        return 0;
    }
}
