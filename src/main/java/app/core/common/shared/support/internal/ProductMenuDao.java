package app.core.common.shared.support.internal;

/**
 * A data access object of the app database (DbHelper): the products of t_product_menu;
 * ProductMenuDaoImpl is its Room implementation.
 */
public interface ProductMenuDao {
}
