package app.search.ui;

import android.content.Context;
import android.util.Log;

import com.BrisaDex.app.App;
import com.BrisaDex.app.model.MagnetLinkResponseModel;
import com.BrisaDex.app.model.SearchResponseModel;
import com.BrisaDex.app.progress.ProgressDialog;
import com.BrisaDex.app.sponsor.dialogs.MagnetLinkDialog;
import com.BrisaDex.entities.sponsor_Ads.SponsorAd;
import com.BrisaDex.utils.AnalyticsUtils;
import com.BrisaDex.utils.AppUtils;
import com.BrisaDex.utils.DialogUtils;
import com.BrisaDex.utils.NetworkUtils;
import com.BrisaDex.utils.ResponseUtils;
import com.BrisaDex.utils.UrlOpener;

import h.b.v;
import h.b.y.a;

import java.util.concurrent.TimeUnit;

import retrofit2.Response;

public class MagnetLinkHandler implements TorrentActionListener {

    private int torrentIndex, retryCount = 1;
    private SearchResponseModel.Data.Result selectedTorrent;
    private MagnetLinkDialog detailsDialog;
    private Context context;
    private a disposables;
    private v<Response<MagnetLinkResponseModel>> responseObserver;
    private ProgressDialog progressDialog;

    public MagnetLinkHandler(Context context) {
        this.context = context;
        this.disposables = new a();
        ProgressDialog.ProgressDialogBuilder builder = new ProgressDialog.ProgressDialogBuilder(context);
        builder.setMessage("Loading");
        progressDialog = builder.build();
        progressDialog.setCanceledOnTouchOutside(false);
    }


    private v<? super Response<MagnetLinkResponseModel>> createObserver(SearchResponseModel.Data.Result resultModel) {
        try {
            responseObserver = new v<Response<MagnetLinkResponseModel>>() {
                @Override
                public void onError(Throwable e) {
                    progressDialog.dismiss();
                    Log.e("TorrentSearchResultAdap", e.toString());
                }

                @Override
                public void onSubscribe(h.b.y.b d) {
                    disposables.c(d);
                }

                @Override
                public void a(Response<MagnetLinkResponseModel> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (ResponseUtils.isValidResponse(response.body().getStatus(), "GET_MAGNET-LINK_API")) {
                            progressDialog.dismiss();
                            resultModel.setMagnetLink(response.body().getLink());
                            onTorrentDetailsRequested(resultModel);
                        } else {
                            retryFetch();
                        }
                    } else {
                        progressDialog.dismiss();
                        ResponseUtils.handleErrorCode(response.code(), context);
                    }
                }
            };
        }catch (Exception e){
            progressDialog.dismiss();
            com.crashlytics.android.a.a(e);
        }
        return responseObserver;
    }

    @Override
    public void onTorrentSelected(int torrentIndex, SearchResponseModel.Data.Result resultModel) {
        this.torrentIndex    = torrentIndex;
        this.selectedTorrent = resultModel;
        try {
            if (NetworkUtils.isNetworkAvailable(context)) {
                progressDialog.show();
                App.getRemoteService().getMagnetLink(torrentIndex, resultModel.getBrowseURL()).a(500L, TimeUnit.MILLISECONDS).b(h.b.f0.a.b()).a(h.b.x.b.a.a()).a(createObserver(resultModel));
            } else {
                DialogUtils.showNoInternetDialog(context);
            }
        } catch (Exception e) {
            Log.e("TorrentSearchResultAdap", e.toString());
        }
    }


    // Retries the magnet link request up to three more times before giving up
    private void retryFetch() {
        if (retryCount <= 3) {
            retryCount++;
            onTorrentSelected(torrentIndex, selectedTorrent);
        } else {
            retryCount = 1;
            progressDialog.dismiss();
            DialogUtils.showMessageDialog(context,"Magnet Link Not Found","Please Try Again...!");
        }
    }


    @Override
    public void onTorrentDetailsRequested(SearchResponseModel.Data.Result resultModel) {
        if (!AppUtils.isShowing(detailsDialog)) {
            detailsDialog = new MagnetLinkDialog(context, resultModel);
            detailsDialog.show();
        }
    }

    @Override
    public void onSponsorAdClicked(SponsorAd ad) {
        AnalyticsUtils.logEvent(context, null, "list_ad_clicked", "SPONSOR_ADS_EVENTS");
        UrlOpener.openUrl(context, ad.getTargetUrl());
    }
}
