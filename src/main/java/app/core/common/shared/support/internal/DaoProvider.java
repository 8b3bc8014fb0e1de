/*
 * Declares the product-menu queries over t_product_menu. Products are looked up by an int id
 * paired with a language-menu key or a combined language-menu, category and product key.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.entity.ProductUiDto;

import java.util.ArrayList;

/**
 * Data access for the t_product_menu table; ProductMenuDaoImpl is its Room implementation.
 */
public interface DaoProvider extends ProductMenuDao {
    void deleteAll();

    ProductDbDto getProductByIdAndLangMenuId(int id, String langMenuId);

    ProductDbDto getProductByIdAndCatIdProductId(int id, String langMenuIdCatIdProductId);

    ArrayList<ProductDbDto> getProductsByLangMenuIdProduct(String langMenuIdProduct);

    /**
     * Takes the same id and language-menu pair as getProductByIdAndLangMenuId but returns the UI
     * form.
     */
    ProductUiDto getProductUi(int id, String langMenuId);
}
