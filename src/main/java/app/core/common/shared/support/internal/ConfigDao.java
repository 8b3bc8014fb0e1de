package app.core.common.shared.support.internal;

/**
 * A data access object of the app database (DbHelper): the menu categories of t_category_menu;
 * ConfigDaoImpl is its Room implementation.
 */
public interface ConfigDao {
}
