package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.entity.ProductServices;

/**
 * Whether a product is offered for an order type.
 */
public final class ServiceUtils {

    /**
     * Delivery types 0, 2 and 3 use del, 1 (store pickup) uses tak, 4 uses din and 6 (car hop)
     * uses carHop. A product without services, or any other type, counts as available.
     */
    public static boolean isServiceAvailable(int deliveryType, ProductDbDto product) {
        ProductServices services = product.getServices();
        if (services == null) {
            return true;
        }
        switch (deliveryType) {
            case 0:
            case 2:
            case 3:
                return services.getDel() == 1;
            case 1:
                return services.getTak() == 1;
            case 4:
                return services.getDin() == 1;
            case 6:
                return services.getCarHop() == 1;
            default:
                return true;
        }
    }
}
