/*
 * Fetches a magnet link for a chosen search result and then shows it in a details dialog.
 * onTorrentSelected stores the index and result, shows a progress dialog and starts a delayed
 * remote request, and the observer built by createObserver handles the answer on the main thread.
 * A valid answer writes the link into the result and opens the dialog through
 * onTorrentDetailsRequested, an invalid error code goes to retryFetch, which re-enters
 * onTorrentSelected with the stored fields, and HTTP or stream failures end the attempt.
 * retryCount is shared across these calls and is reset to 1 on every path that ends an attempt.
 */
package app.search.ui;

import android.content.Context;
import android.util.Log;

import com.BrisaDex.app.App;
import app.model.MagnetLinkResponseModel;
import app.model.SearchResponseModel;
import app.core.widget.ProgressDialog;
import app.sponsor.dialogs.MagnetLinkDialog;
import com.BrisaDex.entities.sponsor_Ads.SponsorAd;
import com.BrisaDex.utils.AnalyticsUtils;
import com.BrisaDex.utils.AppUtils;
import com.BrisaDex.utils.DialogUtils;
import com.BrisaDex.utils.NetworkUtils;
import com.BrisaDex.utils.ResponseUtils;
import com.BrisaDex.utils.UrlOpener;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import retrofit2.Response;

public class MagnetLinkHandler implements TorrentActionListener {

    /**
     * torrentIndex and selectedTorrent keep the last request's arguments so retryFetch can repeat
     * it; retryCount starts at 1 and counts attempts of the current request.
     */
    private int torrentIndex, retryCount = 1;
    private SearchResponseModel.Data.Result selectedTorrent;
    private MagnetLinkDialog detailsDialog;
    private Context context;
    private CompositeDisposable disposables;
    /**
     * Replaced on each createObserver call; each observer captures its own result model.
     */
    private SingleObserver<Response<MagnetLinkResponseModel>> responseObserver;
    private ProgressDialog progressDialog;

    public MagnetLinkHandler(Context context) {
        this.context = context;
        this.disposables = new CompositeDisposable();
        ProgressDialog.ProgressDialogBuilder builder = new ProgressDialog.ProgressDialogBuilder(context);
        builder.setMessage("Loading");
        progressDialog = builder.build();
        // Touching outside does not close the progress dialog while a request is running.
        progressDialog.setCanceledOnTouchOutside(false);
    }


    private SingleObserver<? super Response<MagnetLinkResponseModel>> createObserver(SearchResponseModel.Data.Result resultModel) {
        try {
            responseObserver = new SingleObserver<Response<MagnetLinkResponseModel>>() {
                @Override
                public void onError(Throwable e) {
                    progressDialog.dismiss();
                    retryCount = 1;
                    DialogUtils.showGenericError(context);
                    Log.e("TorrentSearchResultAdap", e.toString());
                }

                @Override
                public void onSubscribe(Disposable d) {
                    // Each request's subscription goes into the shared composite so they can be
                    // disposed as a group.
                    disposables.add(d);
                }

                @Override
                public void onSuccess(Response<MagnetLinkResponseModel> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        // A successful HTTP reply can still carry an error code; only a code
                        // ResponseUtils accepts counts as a found link, anything else triggers a
                        // retry while the progress dialog stays up.
                        if (ResponseUtils.isValidResponse(response.body().getErrorCode(), "GET_MAGNET-LINK_API")) {
                            progressDialog.dismiss();
                            retryCount = 1;
                            resultModel.setMagnetLink(response.body().getLink());
                            onTorrentDetailsRequested(resultModel);
                        } else {
                            retryFetch();
                        }
                    } else {
                        // An unsuccessful status or empty body gets no retry; the status code is
                        // handed to the shared error handler instead.
                        progressDialog.dismiss();
                        retryCount = 1;
                        ResponseUtils.handleErrorCode(response.code(), context);
                    }
                }
            };
        }catch (Exception e){
            progressDialog.dismiss();
            com.crashlytics.android.Crashlytics.logException(e);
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
                // Each call, including every retry, waits 500 ms before the request, runs it on
                // the io scheduler and delivers the result on the main thread, where the observer
                // updates dialogs.
                App.getRemoteService().getMagnetLink(torrentIndex, resultModel.getBrowseURL()).delay(500L, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(createObserver(resultModel));
            } else {
                progressDialog.dismiss();
                DialogUtils.showNoInternetDialog(context);
            }
        } catch (Exception e) {
            Log.e("TorrentSearchResultAdap", e.toString());
        }
    }


    // Retries the magnet link request up to three more times before giving up
    private void retryFetch() {
        // Trace: the first invalid reply sees retryCount 1 and raises it to 2, then 3, then 4; the
        // fourth invalid reply finds 4, resets it to 1 and shows the not-found message, so four
        // requests are made in total.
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
        // A new dialog is built only when the previous one is not showing, so a second tap or a
        // late success does not stack dialogs.
        if (!AppUtils.isDialogShowing(detailsDialog)) {
            detailsDialog = new MagnetLinkDialog(context, resultModel);
            detailsDialog.show();
        }
    }

    @Override
    public void onSponsorAdClicked(SponsorAd ad) {
        // The click is logged to analytics before the ad's link is opened.
        AnalyticsUtils.logEvent(context, null, "list_ad_clicked", "SPONSOR_ADS_EVENTS");
        UrlOpener.openUrl(context, ad.getLink());
    }
}
