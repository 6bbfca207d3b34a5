package app.sponsor.api;

import app.sponsor.model.AddUpdateSponsorAdResponseModel;
import app.sponsor.model.DashboardSponsoredAdsResponseModel;
import app.sponsor.model.SampleResponseModel;

import com.BrisaDex.entities.sponsor_Ads.SponsorAd;

import e.d.c.m_2;

import h.b.u;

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

/**
 * Every call wraps its body in Response so callers can read the HTTP status and error body
 * alongside the parsed model.
 */
public interface DashboardService {
    @GET("getSponsoredAds")
    u<Response<DashboardSponsoredAdsResponseModel>> fetchSponsoredAds();

    @POST("updateSponsoredAds")
    u<Response<AddUpdateSponsorAdResponseModel>> updateSponsoredAds(@Body SponsorAd sponsorAd);

    @Multipart
    @PUT("uploadFile")
    u<Response<SampleResponseModel>> uploadFile(@Part MultipartBody.Part file, @Part("type") RequestBody type);

    @HTTP(method = "DELETE", path = "deleteSponsoredAds", hasBody = true)
    u<Response<SampleResponseModel>> deleteSponsoredAds(@Body m_2 adId);
}
