package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.entity.ConfigDbDto;

/**
 * A data access object of the app database (DbHelper): the config rows of t_config.
 */
public interface StoreDao {
    /**
     * Replaces the config held for the same language.
     */
    void insertConfig(ConfigDbDto config);
}
