/*
 * Callbacks a search list raises for row taps: fetching a magnet link by index, opening details
 * for a result that already has one, or opening a sponsored ad.
 */
package app.search.ui;

import app.model.SearchResponseModel;
import com.BrisaDex.entities.sponsor_Ads.SponsorAd;

public interface TorrentActionListener {

    void onTorrentSelected(int torrentIndex, SearchResponseModel.Data.Result resultModel);
    void onSponsorAdClicked(SponsorAd ad);
    void onTorrentDetailsRequested(SearchResponseModel.Data.Result resultModel);
}
