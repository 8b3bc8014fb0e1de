/*
 * Initializes the Places SDK with an API key, creates the client kept in placesClient and stores
 * the given callback; sessionToken is left unset here.
 */
package app.core.common.shared.support.internal;

import android.content.Context;

import com.sydevan.me.App;
import com.sydevan.me.data.preference.PrefManager;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.net.PlacesClient;

public final class PlacesManager {

    public final PlacesClient placesClient;
    public AutocompleteSessionToken sessionToken;
    public final PlacesCallback callback;

    public PlacesManager(PlacesCallback callback) {
        Context context = App.context;
        PrefManager manager = PrefManager.getInstance();

        String apiKey = "YOUR_PLACES_API_KEY";
        // The literal default is used when default config applies; otherwise the stored preference
        // is read, falling back to the same literal if absent.
        if (!AssetLoader.useDefaultConfig()) {
            apiKey = manager.preferences.getString("GOOGLE_PLACE_API_KEY_ANDROID", "YOUR_PLACES_API_KEY");
        }
        Places.initialize(context, apiKey);
        placesClient = Places.createClient(App.context);
        this.callback = callback;
    }

    public interface PlacesCallback {

    }
}
