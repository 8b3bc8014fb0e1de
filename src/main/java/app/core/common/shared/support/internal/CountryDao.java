package app.core.common.shared.support.internal;

/**
 * A data access object of the app database (DbHelper): the pick-up locations of t_pick_up_location,
 * one row per country; PickupLocationDaoImpl is its Room implementation.
 */
public interface CountryDao {
}
