/*
 * Turns JSON column text back into cart and product objects, with a fresh Gson on each call.
 * Services and display days each have one real parser, toServices and toDisplayDay. The other
 * names for them only delegate to these two, so a change to parsing belongs there.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.entity.ProductServices;
import com.sydevan.me.data.model.homeresponse.DisplayDay;
import com.google.gson.Gson;

/**
 * Reads the object columns of the cart and product tables back from the Gson JSON they are
 * stored as. A null column gives null.
 */
public final class JsonConverters {

    /**
     * Gson's fromJson returns null for null input, and malformed text throws a
     * JsonSyntaxException.
     */
    public static ProductServices toServices(String value) {
        return new Gson().fromJson(value, ProductServices.class);
    }

    public static ProductServices stringToServices(String value) {
        return toServices(value);
    }

    public static ProductServices toProductServices(String value) {
        return toServices(value);
    }

    public static ProductServices parseServices(String value) {
        return toServices(value);
    }

    public static DisplayDay toDisplayDay(String value) {
        return new Gson().fromJson(value, DisplayDay.class);
    }

    public static DisplayDay stringToDisplayDay(String value) {
        return toDisplayDay(value);
    }

    public static DisplayDay parseDisplayDay(String value) {
        return toDisplayDay(value);
    }

    public static Customization toCustomization(String value) {
        return new Gson().fromJson(value, Customization.class);
    }

    /**
     * The same per-call Gson parsing, applied to a whole product row.
     */
    public static ProductDbDto toProductDbDto(String value) {
        return new Gson().fromJson(value, ProductDbDto.class);
    }
}
