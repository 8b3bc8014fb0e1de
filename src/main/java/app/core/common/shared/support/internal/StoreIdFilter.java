package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.Services;
import com.sydevan.me.data.model.Store;

import io.reactivex.functions.Predicate;

/**
 * Keeps the stores that offer the service named by serviceType (DRIVETHRU, DINEIN or CARHOP); any
 * other name keeps every store.
 */
public final class StoreIdFilter implements Predicate<Object> {
    public final String serviceType;

    public StoreIdFilter(String serviceType) {
        this.serviceType = serviceType;
    }

    @Override
    public final boolean test(Object value) {
        Services services = ((Store) value).getServices();
        if (services == null) {
            return true;
        }
        switch (serviceType) {
            case "DRIVETHRU":
                return services.getDriveThru() == 1;
            case "DINEIN":
                return services.getDin() == 1;
            case "CARHOP":
                return services.getCarHop() == 1;
            default:
                return true;
        }
    }
}
