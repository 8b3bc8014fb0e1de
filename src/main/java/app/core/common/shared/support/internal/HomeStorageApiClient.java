package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.HomeUIDataModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The home screen JSON in storage (base URL: the "home_storage_api" setting).
 */
public interface HomeStorageApiClient {

    @GET("{country}/home_{language}.json")
    Call<HomeUIDataModel> getHomeData(@Path("country") String country, @Path("language") String language);
}
