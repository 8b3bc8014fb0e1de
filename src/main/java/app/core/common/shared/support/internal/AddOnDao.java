package app.core.common.shared.support.internal;

/**
 * A data access object of the app database (DbHelper).
 */
public interface AddOnDao extends AddressDao {
}
