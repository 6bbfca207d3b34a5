/*
 * Declares the Retrofit endpoints for sponsored ads: fetch the list, post an add or update, upload
 * a file, and delete by a JSON body. Each call returns an RxJava Single wrapping the whole
 * Response, so callers can read the HTTP status and error body as well as the parsed model.
 */
package app.sponsor.api;

import app.sponsor.model.AddUpdateSponsorAdResponseModel;
import app.sponsor.model.DashboardSponsoredAdsResponseModel;
import app.sponsor.model.SampleResponseModel;

import com.BrisaDex.entities.sponsor_Ads.SponsorAd;

import com.google.gson.JsonObject;

import io.reactivex.Single;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;

public interface DashboardService {
    @GET("getSponsoredAds")
    Single<Response<DashboardSponsoredAdsResponseModel>> fetchSponsoredAds();

    @POST("updateSponsoredAds")
    Single<Response<AddUpdateSponsorAdResponseModel>> updateSponsoredAds(@Body SponsorAd sponsorAd);

    /**
     * The file part and a text part named type go out together as one multipart PUT.
     */
    @Multipart
    @PUT("uploadFile")
    Single<Response<SampleResponseModel>> uploadFile(@Part MultipartBody.Part file, @Part("type") RequestBody type);

    @HTTP(method = "DELETE", path = "deleteSponsoredAds", hasBody = true)
    Single<Response<SampleResponseModel>> deleteSponsoredAds(@Body JsonObject adId);
}
