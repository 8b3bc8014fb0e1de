// Stand-in for com.google.android.libraries.places.api.Places (Places SDK, not served): its client
// searches a short local list of places instead of the Places service.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class Places {
    // Country code (ISO 3166 alpha-2) and place, for each place the client can find.
    private static final String[] COUNTRIES = {"AE", "AE", "AE", "SA", "QA", "KW", "BH", "OM"};
    private static final Place[] PLACES = {
            new Place("local-1", "Marina Walk", "Dubai Marina, Dubai", new LatLng(25.0805, 55.1403)),
            new Place("local-2", "Al Majaz Waterfront", "Al Majaz, Sharjah", new LatLng(25.3250, 55.3850)),
            new Place("local-3", "Corniche Road", "Al Khalidiyah, Abu Dhabi", new LatLng(24.4764, 54.3236)),
            new Place("local-4", "Olaya Street", "Al Olaya, Riyadh", new LatLng(24.6950, 46.6850)),
            new Place("local-5", "Souq Waqif", "Al Souq, Doha", new LatLng(25.2867, 51.5333)),
            new Place("local-6", "Salem Al Mubarak Street", "Salmiya, Kuwait City", new LatLng(29.3340, 48.0760)),
            new Place("local-7", "Seef District", "Seef, Manama", new LatLng(26.2330, 50.5410)),
            new Place("local-8", "Muttrah Corniche", "Muttrah, Muscat", new LatLng(23.6200, 58.5650)),
    };

    private static boolean initialized;

    private Places() {
    }

    /**
     * Context and API key are ignored; only the flag that createClient checks is set.
     */
    public static synchronized void initialize(Context context, String apiKey) {
        initialized = true;
    }

    public static synchronized PlacesClient createClient(Context context) {
        if (!initialized) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new LocalPlacesClient();
    }

    private static final class LocalPlacesClient implements PlacesClient {
        @Override
        public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
            // Case-insensitive substring match on name or address, where the SDK asks the Places
            // service; a null or blank query matches every place left after the country check.
            String query = request.getQuery() == null ? "" : request.getQuery().trim().toLowerCase(Locale.ROOT);
            String country = request.getCountry();
            List<AutocompletePrediction> predictions = new ArrayList<>();
            for (int i = 0; i < PLACES.length; i++) {
                Place place = PLACES[i];
                // A two-letter country keeps the search to that country.
                if (country != null && country.length() == 2 && !COUNTRIES[i].equalsIgnoreCase(country)) {
                    continue;
                }
                if (place.getName().toLowerCase(Locale.ROOT).contains(query)
                        || place.getAddress().toLowerCase(Locale.ROOT).contains(query)) {
                    predictions.add(new AutocompletePrediction(place.getId(), place.getName(), place.getAddress()));
                }
            }
            return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
        }

        @Override
        public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
            for (Place place : PLACES) {
                if (place.getId().equals(request.getPlaceId())) {
                    return Tasks.forResult(new FetchPlaceResponse(place));
                }
            }
            // An unknown id fails with IllegalArgumentException, where the SDK fails with an
            // ApiException.
            return Tasks.forException(new IllegalArgumentException("Place not found: " + request.getPlaceId()));
        }
    }
}
