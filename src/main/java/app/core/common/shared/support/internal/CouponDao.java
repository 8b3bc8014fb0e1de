package app.core.common.shared.support.internal;

/**
 * A data access object of the app database (DbHelper): the favourite products of t_fav_products;
 * FavoritesDaoImpl is its Room implementation.
 */
public interface CouponDao {
}
