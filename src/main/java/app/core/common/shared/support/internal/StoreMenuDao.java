package app.core.common.shared.support.internal;

/**
 * A data access object of the app database (DbHelper); MenuDaoImpl is its Room implementation.
 */
public interface StoreMenuDao {
}
