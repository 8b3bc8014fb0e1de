package app.core.common.shared.support.internal;

/**
 * A data access object of the app database (DbHelper): the home widgets of t_home_widgets;
 * HomeWidgetsDaoImpl is its Room implementation.
 */
public interface HomeWidgetsDao {
}
