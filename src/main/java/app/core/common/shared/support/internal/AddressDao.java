/*
 * Declares inserting and saving an address, deleting or updating one by id, and reading one
 * country's rows.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.entity.Address;

import java.util.List;

/**
 * The saved addresses (t_address).
 */
public interface AddressDao {

    void insert(Address address);

    void saveAddress(Address address);

    void delete(String id);

    void deleteById(String id);

    void update(String id);

    List<Address> getAddressesByCountry(String country);
}
