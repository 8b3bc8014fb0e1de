package app.core.common.shared.support.internal;

/**
 * A data access object of the app database (DbHelper): the stored home rows of t_home;
 * HomeDaoImpl is its Room implementation.
 */
public interface HomeDao {
}
