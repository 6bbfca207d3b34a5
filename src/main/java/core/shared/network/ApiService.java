/*
 * Declares the backend's HTTP endpoints as a Retrofit interface. Each method is a relative GET
 * resolved against the base URL the Retrofit instance was built with, and @Query arguments become
 * URL-encoded query parameters. Wrapping each body in Response lets callers read the HTTP status
 * themselves, so non-2xx replies do not arrive as errors.
 */
package core.shared.network;

import app.model.AppVersionResponseModel;
import app.model.MagnetLinkResponseModel;
import app.model.SearchResponseModel;
import app.model.SponsoredAdsResponseModel;
import app.model.TorrentSitesEntityResponseModel;
import app.model.UserAppConfigResponseModel;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {
    @GET("appVersion")
    Single<Response<AppVersionResponseModel>> appVersion();

    @GET("userAppConfig")
    Single<Response<UserAppConfigResponseModel>> userAppConfig();

    @GET("torrentSites")
    Single<Response<TorrentSitesEntityResponseModel>> torrentSites();

    @GET("sponsoredAds")
    Single<Response<SponsoredAdsResponseModel>> renvaTor();

    /**
     * search alone returns an Observable; the other endpoints emit once as a Single.
     */
    @GET("search")
    Observable<Response<SearchResponseModel>> search(@Query("siteId") int siteId, @Query("query") String query);

    @GET("magnetLink")
    Single<Response<MagnetLinkResponseModel>> getMagnetLink(@Query("siteId") int siteId, @Query("browseURL") String browseURL);
}
