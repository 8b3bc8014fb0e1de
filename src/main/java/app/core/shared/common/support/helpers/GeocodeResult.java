package app.core.shared.common.support.helpers;

/**
 * The address found for a point on the map: its text and the ISO code of its country. Both are
 * empty when nothing was found.
 */
public final class GeocodeResult {

    public static final GeocodeResult EMPTY = new GeocodeResult("", "");

    public final String address;
    public final String countryCode;

    public GeocodeResult(String address, String countryCode) {
        this.address = address == null ? "" : address;
        this.countryCode = countryCode == null ? "" : countryCode;
    }
}
