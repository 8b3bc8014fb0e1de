package app.shared.common.core.base.internal;

/**
 * A data access object of the app database (DbHelper).
 */
public interface MenuIdsDao {
}
