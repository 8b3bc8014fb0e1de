package app.core.common.shared.support.internal;

import android.view.View;
import android.view.ViewGroup;

import androidx.room.util.StringUtil;

import com.sydevan.me.data.db.entity.ProductServices;
import com.sydevan.me.data.db.entity.ProductUiDto;

import java.util.ArrayList;

public final class PlaceholderUtil {

    /**
     * Appends count comma-separated "?" placeholders for an IN (...) list.
     */
    public static void appendPlaceholders(StringBuilder builder, int count) {
        StringUtil.appendPlaceholders(builder, count);
    }

    /**
     * The products in their order, those the delivery type does not serve moved after the rest.
     * Type 0 (no saved address) and products without services data count as served; 1 is take
     * away, 2 delivery, 4 dine in, 5 drive thru and 6 carhop.
     */
    public static ArrayList arrange(int deliveryType, ArrayList products) {
        ArrayList served = new ArrayList();
        ArrayList notServed = new ArrayList();
        for (Object item : products) {
            ProductServices services = ((ProductUiDto) item).getProductDbDto().getServices();
            int flag = 1;
            if (services != null) {
                switch (deliveryType) {
                    case 1: flag = services.getTak(); break;
                    case 2: flag = services.getDel(); break;
                    case 4: flag = services.getDin(); break;
                    case 5: flag = services.getDriveThru(); break;
                    case 6: flag = services.getCarHop(); break;
                }
            }
            (flag == 1 ? served : notServed).add(item);
        }
        served.addAll(notServed);
        return served;
    }

    /**
     * Marks each cart line whose product the delivery type does not serve as not available, by the
     * same flags as arrange; lines without services data stay available.
     */
    public static void updateDeliveryType(int deliveryType, java.util.List cartItems) {
        for (Object item : cartItems) {
            com.sydevan.me.data.db.entity.CartUiDto cartUiDto = (com.sydevan.me.data.db.entity.CartUiDto) item;
            ProductServices services = cartUiDto.getProductDbDto() != null ? cartUiDto.getProductDbDto().getServices() : null;
            int flag = 1;
            if (services != null) {
                switch (deliveryType) {
                    case 1: flag = services.getTak(); break;
                    case 2: flag = services.getDel(); break;
                    case 4: flag = services.getDin(); break;
                    case 5: flag = services.getDriveThru(); break;
                    case 6: flag = services.getCarHop(); break;
                }
            }
            cartUiDto.getCart().setNotAvailable(flag != 1);
        }
    }

    /**
     * The first direct child of rootView with the id, or null; rootView itself is not checked.
     */
    public static View findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
