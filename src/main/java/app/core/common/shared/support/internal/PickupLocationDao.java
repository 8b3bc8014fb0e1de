package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.entity.PickUpLocationDto;

/**
 * Data access for the t_pick_up_location table; PickupLocationDaoImpl is its Room implementation.
 */
public interface PickupLocationDao extends CountryDao {
    void insert(PickUpLocationDto pickUpLocationDto);
}
