/*
 * Adds or updates the cart row for one product, run as an RxJava Action with the product, a list
 * of existing cart rows, an optional customization, the requested quantity and new unit prices. It
 * publishes the product, loads the product's non-discount cart rows when the list is empty, sums
 * their quantities, and picks a row whose stored product matches by id and by type-specific
 * options. That row is cloned, or a new row is built from the product. The copy's quantity and
 * line prices are then recomputed and it is stored, or the request is handed to
 * CartRepository.addProductToCart.
 */
package app.core.common.shared.support.internal;

import android.database.Cursor;
import android.util.Log;

import androidx.room.RoomDatabase;

import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.data.preference.PrefManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import io.reactivex.functions.Action;

public final class CartUpdateTask implements Action {
    public final CartRepository repository;
    public final ProductDbDto product;
    /**
     * Existing cart rows; when empty, run fills this same list in place from the database, so the
     * caller's list holds the loaded rows afterwards.
     */
    public final List carts;
    public final Customization customization;
    /**
     * Its quantity is treated as the wanted total across all rows in the list; see the quantity
     * step below.
     */
    public final QuantityChange quantityChange;
    /**
     * A value of zero or less means no selling price was given, and the original price is used for
     * both prices.
     */
    public final float newSellingPrice;
    public final float newOriginalPrice;

    public CartUpdateTask(CartRepository cartRepository, ProductDbDto productDbDto, List list, Customization customization, QuantityChange quantityChange, float newSellingPrice, float newOriginalPrice) {
        this.repository = cartRepository;
        this.product = productDbDto;
        this.carts = list;
        this.customization = customization;
        this.quantityChange = quantityChange;
        this.newSellingPrice = newSellingPrice;
        this.newOriginalPrice = newOriginalPrice;
    }

    @Override
    public final void run() throws CloneNotSupportedException {
        CartRepository cartRepository = this.repository;
        AppComponent appComponent = cartRepository.appComponent;
        ProductDbDto product = this.product;
        // The product is published before any of the steps below, so observers get it even if a
        // later step throws.
        appComponent.productHolder.productLiveData.postValue(product);
        List carts = this.carts;
        DbHelper dbHelper = appComponent.dbHelper;
        // Rows are loaded only when the caller passed none; a non-empty list is trusted as it is.
        if (carts.size() == 0) {
            int productId = product.getId();
            // Discount rows are excluded, so they never count toward the total and are never
            // chosen as the row to update.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM t_cart WHERE productId = ? and isDiscountItem=0", 1);
            query.bindLong(1, productId);
            RoomDatabase database = dbHelper;
            // Room's guard for a blocking query on this thread; it must run before DBUtil.query.
            database.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(database, query, false);
            ArrayList<Cart> list;
            try {
                // Column positions are looked up once before the loop; a missing column throws
                // here, and the finally block still closes the cursor.
                int notAvailableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notAvailable");
                int customizationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customization");
                int cartIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cart_id");
                int productIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productId");
                int langMenuIdCatIdProductIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "langMenuIdCatIdProductId");
                int langMenuIdProductIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "langMenuIdProductId");
                int cartTableProductIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cartTableProductId");
                int prodIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "prodId");
                int productJsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_json");
                int quantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quantity");
                int orignalPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orignalPrice");
                int sellingPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sellingPrice");
                int isFromReorderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFromReorder");
                int isDiscountItemIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDiscountItem");
                int discountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discount");
                int loyaltyCouponStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loyaltyCouponStatus");
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    Cart cart = new Cart();
                    // Integer flags are stored as 0 or 1; any non-zero value reads as true.
                    cart.notAvailable = cursor.getInt(notAvailableIndex) != 0;
                    cart.customization = JsonConverters.toCustomization(cursor.getString(customizationIndex));
                    cart.setId(cursor.getInt(cartIdIndex));
                    cart.setProductId(cursor.getInt(productIdIndex));
                    cart.setLangMenuIdCatIdProductId(cursor.getString(langMenuIdCatIdProductIdIndex));
                    cart.setLangMenuIdProductId(cursor.getString(langMenuIdProductIdIndex));
                    cart.setCartTableProductId(cursor.getInt(cartTableProductIdIndex));
                    cart.setProdId(cursor.getInt(prodIdIndex));
                    cart.setProductDbDto(JsonConverters.toProductDbDto(cursor.getString(productJsonIndex)));
                    cart.setQuantity(cursor.getInt(quantityIndex));
                    cart.setOrignalPrice(cursor.getFloat(orignalPriceIndex));
                    cart.setSellingPrice(cursor.getFloat(sellingPriceIndex));
                    cart.setIsFromReorder(cursor.getInt(isFromReorderIndex));
                    cart.setIsDiscountItem(cursor.getInt(isDiscountItemIndex));
                    cart.setDiscount(cursor.getFloat(discountIndex));
                    cart.setLoyaltyCouponStatus(cursor.getInt(loyaltyCouponStatusIndex));
                    list.add(cart);
                }
            } finally {
                // Closing the cursor and releasing the pooled query must happen on every path,
                // including a thrown converter error.
                cursor.close();
                query.release();
            }
            // Appending to the same list makes the freshly loaded rows visible to the matching
            // loop below.
            carts.addAll(list);
        }
        Customization customization = this.customization;
        Iterator iterator = carts.iterator();
        Cart matchedCart = null;
        // Sums the quantity of every row in the list, including rows whose product id differs from
        // this product.
        int totalQuantity = 0;
        while (iterator.hasNext()) {
            Cart cart = (Cart) iterator.next();
            totalQuantity += cart.getQuantity();
            // The comparison works on a clone of the stored product, so the stored row's product
            // is never changed here; clone failure surfaces as the CloneNotSupportedException of
            // run.
            ProductDbDto cartProduct = (ProductDbDto) cart.getProductDbDto().clone();
            if (cartProduct.getId() == product.getId()) {
                // The loop has no break, so when several rows match, the last one in list order
                // becomes matchedCart.
                switch (product.getTypeId()) {
                    case "bundle":
                        // A bundle matches when its stored bundle options equal the
                        // customization's options, or, with no customization, the product's own
                        // options.
                        if (customization != null && cartProduct.getBundleProductOptions()
                                .equals(customization.getCustomizationUiDtoV1().getBundleProductOptions())
                                || customization == null && cartProduct.getBundleProductOptions().equals(product.getBundleProductOptions())) {
                            matchedCart = cart;
                        }
                        break;
                    // Simple products match any row with the same product id.
                    case "simple":
                        matchedCart = cart;
                        break;
                    // A bundle group needs configurable options, bundle options and the item list
                    // all equal when customized, but only the two option sets when not customized.
                    case "bundle_group":
                        if (customization != null && cartProduct.getConfigurableProductOptions()
                                .equals(customization.getCustomizationUiDtoV1().getConfigurableProductOptions())
                                && cartProduct.getBundleProductOptions()
                                .equals(customization.getCustomizationUiDtoV1().getBundleProductOptions())
                                && cartProduct.getItemsList().equals(customization.getCustomizationUiDtoV1().getItems()) || customization == null
                                && cartProduct.getConfigurableProductOptions().equals(product.getConfigurableProductOptions())
                                && cartProduct.getBundleProductOptions().equals(product.getBundleProductOptions())) {
                            matchedCart = cart;
                        }
                        break;
                    case "configurable":
                        if (customization != null && cartProduct.getConfigurableProductOptions()
                                .equals(customization.getCustomizationUiDtoV1().getConfigurableProductOptions()) || customization == null
                                && cartProduct.getConfigurableProductOptions().equals(product.getConfigurableProductOptions())) {
                            matchedCart = cart;
                        }
                        break;
                    // Other type ids never match, so they always end up in a new row.
                    default:
                        break;
                }
            }
        }
        Cart cart;
        if (matchedCart == null) {
            cart = new Cart();
        } else {
            // Changes go to a clone, leaving the matched row object in the list as it was.
            cart = matchedCart.customClone();
        }
        // A new row takes every id field from the product; the product's own object is attached
        // below, after type-specific options are copied onto it.
        if (matchedCart == null) {
            cart.setProdId(product.getId());
            cart.setProductId(product.getId());
            cart.setLangMenuIdProductId(product.getLangMenuIdProductId());
            cart.setLangMenuIdCatIdProductId(product.getLangMenuIdCatIdProductId());
            cart.setCartTableProductId(product.getId());
            switch (product.getTypeId()) {
                case "bundle":
                    // The customization is attached only when it carries bundle options; otherwise
                    // the row keeps none even if one was passed.
                    if (customization != null && customization.getCustomizationUiDtoV1().getBundleProductOptions() != null) {
                        product.setBundleProductOptions(customization.getCustomizationUiDtoV1().getBundleProductOptions());
                        cart.setCustomization(customization);
                    }
                    cart.setProductDbDto(product);
                    break;
                case "simple":
                    cart.setProductDbDto(product);
                    break;
                case "bundle_group":
                    // Each option set is copied only when the customization has it, so missing
                    // sets keep the product's current values; the selected item is copied even
                    // when null.
                    if (customization != null) {
                        if (customization.getCustomizationUiDtoV1().getBundleProductOptions() != null) {
                            product.setBundleProductOptions(customization.getCustomizationUiDtoV1().getBundleProductOptions());
                        }
                        if (customization.getCustomizationUiDtoV1().getConfigurableProductOptions() != null) {
                            product.setConfigurableProductOptions(customization.getCustomizationUiDtoV1().getConfigurableProductOptions());
                        }
                        if (customization.getCustomizationUiDtoV1().getItems() != null) {
                            product.setItemsList(customization.getCustomizationUiDtoV1().getItems());
                        }
                        product.setSelectedItem(customization.getCustomizationUiDtoV1().getSelectedItem());
                        cart.setCustomization(customization);
                    }
                    cart.setProductDbDto(product);
                    break;
                case "configurable":
                    if (customization != null) {
                        // Configurable options and selected item are copied without a null check.
                        product.setConfigurableProductOptions(customization.getCustomizationUiDtoV1().getConfigurableProductOptions());
                        product.setSelectedItem(customization.getCustomizationUiDtoV1().getSelectedItem());
                        cart.setCustomization(customization);
                    }
                    cart.setProductDbDto(product);
                    break;
                default:
                    cart.setProductDbDto(product);
                    break;
            }
        }
        // The new quantity is the row's quantity plus the requested total minus all rows'
        // quantities; e.g. rows of 2 and 3 with the matched row at 3 and a request of 6 give 3 + 6
        // − 5 = 4, and a new row gets 0 + 6 − 5 = 1.
        cart.setQuantity(cart.getQuantity() + quantityChange.getQuantity() - totalQuantity);
        // A zero result is raised to 1; negative results are left as they are.
        if (cart.getQuantity() == 0) {
            cart.setQuantity(1);
        }
        float newSellingPrice = this.newSellingPrice;
        float newOriginalPrice = this.newOriginalPrice;
        // Prices are line totals: quantity times the unit price, e.g. 4 × 2.5 gives 10; with no
        // selling price, both totals use the original unit price.
        if (newSellingPrice > 0.0f) {
            cart.setSellingPrice(cart.getQuantity() * newSellingPrice);
            cart.setOrignalPrice(cart.getQuantity() * newOriginalPrice);
        } else {
            cart.setSellingPrice(cart.getQuantity() * newOriginalPrice);
            cart.setOrignalPrice(cart.getQuantity() * newOriginalPrice);
        }
        // The customization stores unit prices, not line totals, with the same selling-price
        // fallback, and is written back through the customization DAO.
        if (customization != null) {
            if (newSellingPrice > 0.0f) {
                customization.getCustomizationUiDtoV1().setSellingPrice(newSellingPrice);
                customization.getCustomizationUiDtoV1().setOrignalPrice(newOriginalPrice);
            } else {
                customization.getCustomizationUiDtoV1().setSellingPrice(newOriginalPrice);
                customization.getCustomizationUiDtoV1().setOrignalPrice(newOriginalPrice);
            }
            dbHelper.customizationDao().update(customization);
        }
        // Negative quantities, which arise when the request is below the current total, skip the
        // insert and go to addProductToCart.
        if (cart.getQuantity() > 0) {
            int menuId = cart.getProductDbDto().getMenuId();
            PrefManager prefManager = appComponent.prefManager;
            // The row is inserted directly only when the product's menu id and menu temp id both
            // equal the saved ones; otherwise the repository path handles it.
            if (menuId == prefManager.getMenuId() && cart.getProductDbDto().getMenuTempId() == prefManager.getMenuTempId()) {
                dbHelper.categoryDao().insertCart(cart);
            } else {
                cartRepository.addProductToCart(customization, product);
            }
        } else {
            cartRepository.addProductToCart(customization, product);
        }
        Log.e("MenuRepo", "getQuantity: " + cart.getQuantity());
    }
}
