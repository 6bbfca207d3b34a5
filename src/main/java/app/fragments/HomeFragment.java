/*
 * Runs the torrent search screen: typing in the floating search bar fetches up to ten suggestions,
 * and a submitted query or a picked suggestion sends one delayed request to each configured site.
 * Each site's response is checked, trimmed and sanitized, then turned into adapter rows with
 * sponsor ads spliced in. Those rows are appended to one shared results list, while a shimmer
 * placeholder covers the wait. Every site request that ends, whether it completes or fails, bumps
 * searchCount, which drives the interstitial and the no-results dialog. Search subscriptions go
 * into one CompositeDisposable that onDestroy disposes. onAttach must set context before the view
 * is built.
 */
package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BrisaDex.R;
import com.BrisaDex.activity.MainActivity;
import com.BrisaDex.app.App;
import com.BrisaDex.entities.TorrentSitesEntity;
import com.BrisaDex.entities.sponsor_Ads.SponsorAd;
import com.BrisaDex.utils.AnalyticsUtils;
import com.BrisaDex.utils.DialogUtils;
import com.BrisaDex.utils.KeyboardUtils;
import com.BrisaDex.utils.NetworkUtils;
import com.BrisaDex.utils.ResponseUtils;
import com.BrisaDex.utils.ResultSanitizer;
import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import app.ads.AdManager;
import app.ads.SponsorAdManager;
import app.ads.TorrentSitesManager;
import app.model.SearchResponseModel;
import app.model.SuggestionItem;
import app.model.TorrentSearchResultAdapterModel;
import app.search.ui.MagnetLinkHandler;
import app.search.ui.TorrentActionListener;
import app.search.ui.TorrentSearchAdapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

public class HomeFragment extends Fragment implements PopupMenu.OnMenuItemClickListener {

    /**
     * Rebuilt on every change to the search text; only the newest one is subscribed.
     */
    private Observable<Response<Object>> suggestionsObservable;
    private Observer<Response<SearchResponseModel>> searchObserver;
    /**
     * Holds only the newest suggestion request; it is disposed before being replaced and again in
     * onDestroy, so a slower, older reply cannot overwrite newer suggestions.
     */
    private Disposable suggestionsSubscription;
    private RecyclerView resultsList;
    private FrameLayout shimmerView;
    private LinearLayout welcomeLayout;
    private FloatingSearchView searchView;
    private Context context;

    private TorrentSearchAdapter resultsAdapter;
    private MainActivity mainActivity;
    private CompositeDisposable disposables = new CompositeDisposable();
    private Gson gson = new Gson();
    /**
     * Set only for a non-empty query while online; the focus listener shows it as the bar title.
     */
    private String lastQuery;
    private boolean sortChecked = false;
    /**
     * Counts the site requests that have finished, by completion or error, for the current search;
     * search() resets it to 0.
     */
    private int searchCount = 0;
    private TorrentActionListener torrentActionListener;

    private SponsorAdManager adsManager = SponsorAdManager.getInstance();
    private TorrentSitesManager sitesManager = TorrentSitesManager.getInstance();
    /**
     * True for a typed-and-submitted query, false for a clicked suggestion; passed to getAds to
     * choose which sponsor ads are used.
     */
    private boolean normalSearchSubmitted = false;
    /**
     * Index of the next sponsor ad to place, shared by all sites' result batches of one search, so
     * later batches continue the ad list instead of restarting it; reset in search().
     */
    private int adIndex = 0;

    /**
     * Flips the sort item's check mark and keeps the new state in sortChecked, which
     * onPrepareOptionsMenu reapplies.
     */
    private FloatingSearchView.OnMenuItemClickListener menuListener = item -> {
        if (item.getItemId() == R.id.action_sort) {
            item.setChecked(sortChecked = !item.isChecked());
        }
    };

    /**
     * On both focus and focus loss, the title is restored to the last submitted query, so the bar
     * keeps showing what was searched; with no prior query it is blanked.
     */
    private FloatingSearchView.OnFocusChangeListener focusListener = new FloatingSearchView.OnFocusChangeListener() {
        @Override
        public void onFocus() {
            if (lastQuery != null && !lastQuery.isEmpty())
                searchView.setSearchBarTitle(lastQuery);
        }

        @Override
        public void onFocusCleared() {
            if (lastQuery != null && !lastQuery.isEmpty())
                searchView.setSearchBarTitle(lastQuery);
            else
                searchView.setSearchBarTitle("");
        }
    };

    private FloatingSearchView.OnSearchListener searchListener = new FloatingSearchView.OnSearchListener() {
        @Override
        public void onSuggestionClicked(SearchSuggestion currentSuggestion) {
            normalSearchSubmitted = false;
            String query = currentSuggestion.getBody();
            search(query);
            //log event at last
            AnalyticsUtils.logEvent(context, null, "search_suggestion", "APP_FEATURES");
        }

        @Override
        public void onSearchAction(String query) {
            normalSearchSubmitted = true;
            search(query);
            AnalyticsUtils.logEvent(context, null, "normal_search_submit",
                    "APP_FEATURES");
        }
    };

    /**
     * Erasing the text to empty clears the suggestions. Any other change, including empty to
     * empty, requests suggestions for the new text.
     */
    private FloatingSearchView.OnQueryChangeListener queryListener = new FloatingSearchView.OnQueryChangeListener() {
        @Override
        public void onSearchTextChanged(String oldQuery, String newQuery) {
            if (!oldQuery.equals("") && newQuery.equals("")) {
                searchView.clearSuggestions();
            } else {
                fetchSuggestions(newQuery);
            }
        }
    };

    /**
     * Checks the connection first, then that the query is non-empty. A valid query resets the
     * per-search counters before any site request starts, so completions from this search count
     * from zero.
     */
    private void search(String query) {
        if (NetworkUtils.isOnline(context)) {
            if (!query.isEmpty()) {
                searchCount = 0;
                adIndex = 0;
                lastQuery = query;
                searchView.clearSearchFocus();
                searchSites(query);
            } else {
                DialogUtils.showMessageDialog(context, "Invalid Query!", "Please enter valid query.");
            }
        } else {
            DialogUtils.showNoInternetDialog(context);
        }
    }


    /**
     * Hiding the shimmer shows the list but does not bring back the welcome layout, so after the
     * first search the welcome view stays gone.
     */
    private void setShimmerVisible(boolean visible) {
        if(visible) {
            shimmerView.setVisibility(View.VISIBLE);
            resultsList.setVisibility(View.GONE);
            welcomeLayout.setVisibility(View.GONE);
        } else {
            shimmerView.setVisibility(View.GONE);
            resultsList.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Passing false changes nothing; only the true case swaps views.
     */
    private void setWelcomeVisible(boolean visible) {
        if(visible) {
            welcomeLayout.setVisibility(View.VISIBLE);
            shimmerView.setVisibility(View.GONE);
            resultsList.setVisibility(View.GONE);
        }
    }


    //Show no item found message
    private void checkNoResults() {
        // Called once per finished site request. For example, with three sites the values 1, 2 and
        // 3 are passed to isDueAt, and the interstitial is scheduled when the second request ends.
        searchCount++;

        if (searchCount == 2)
        {
            AdManager.INSTANCE.scheduleInterstitial(context);
        }
        // The dialog appears only if the adapter is still empty at a count the sites manager
        // reports as due, so results from any earlier site suppress it.
        if (sitesManager.isDueAt(searchCount)) {
            if (resultsAdapter.isEmpty())
                DialogUtils.showMessageDialog(context,
                        "No Item Found!", "Please check spelling or try after sometime.");
        }
    }

    private void resetSearchBar() {
        KeyboardUtils.hideKeyboard(searchView);
    }

    /**
     * Requires the host activity to be MainActivity; the cast fails for any other host.
     */
    private void setSearchBarMenu() {
        mainActivity = (MainActivity) getActivity();
        searchView.inflateOverflowMenu(mainActivity.getMenuRes());
        searchView.attachNavigationDrawerToMenuButton(mainActivity.getDrawerLayout());
    }

    @Override
    public void onDestroy() {
        // Cancels search requests and result building still in flight, so no callback touches
        // views of a destroyed fragment.
        disposables.dispose();
        if (suggestionsSubscription != null) {
            suggestionsSubscription.dispose();
        }
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
        resetSearchBar();
    }

    /**
     * Clears earlier results, then starts one independent request per site; their responses arrive
     * in any order and are appended as they come.
     */
    private void searchSites(String query) {
        resultsAdapter.clearResults();
        List<TorrentSitesEntity> sites = sitesManager.getSites();
        if (sites.size() > 0) {
            setShimmerVisible(true);
            for (int i = 0; i < sites.size(); i++) {
                fetchSearchPage(sites.get(i).getTorrentID(),
                        sites.get(i).getName(), query);
            }
        } else
            DialogUtils.showMessageDialog(context, "Something went wrong!",
                    "Please clear app data from settings and re-open app.");

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
    }

    private SearchResponseModel.Data sanitizeResults(SearchResponseModel.Data data) {
        ResultSanitizer.sanitize(data);
        return data;
    }

    /**
     * The query argument holds the site name passed by fetchSearchPage, and isValidResponse checks
     * it together with the body's error code. Each call builds a new observer; the field keeps
     * only the most recent one.
     */
    private Observer<? super Response<SearchResponseModel>> createSearchObserver(final String query) {
        try {
            searchObserver = new Observer<Response<SearchResponseModel>>() {

                @Override
                public void onNext(Response<SearchResponseModel> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        int errorCode = response.body().getErrorCode();

                        if (ResponseUtils.isValidResponse(errorCode, query)) {
                            SearchResponseModel.Data data = response.body().getData();
                            // A site with zero results adds nothing here; onComplete still counts
                            // it and hides the shimmer.
                            if (data.getResult().size() > 0) {
                                // The order matters: trimming and sanitizing change data in place
                                // before buildResultList reads it.
                                removeFirstSiteIfTorrentDownloads(data);
                                data = sanitizeResults(data);
                                loadResultsAsync(data);
                                setShimmerVisible(false);
                            }
                        }
                    } else {
                        // A failed HTTP response or an empty body shows an error based on the
                        // status code.
                        ResponseUtils.showError(response.code(), context);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Errors count as a finished site, so searchCount still advances and the
                    // no-results check can still run.
                    checkNoResults();
                    setShimmerVisible(false);
                    Log.e("HomeFragment", e.toString());
                }

                @Override
                public void onComplete() {
                    checkNoResults();
                    setShimmerVisible(false);

                    Log.e("HomeFragment", "onComplete");
                }

                @Override
                public void onSubscribe(Disposable d) {
                    // Registering each subscription lets onDestroy cancel every pending site
                    // request at once.
                    disposables.add(d);
                }
            };

        } catch (Exception e) {
            // Any exception while building the observer shows a generic error, reports it, and
            // hides the shimmer; the method then returns the previous searchObserver value.
            DialogUtils.showGenericError(context);
            com.crashlytics.android.Crashlytics.logException(e);
            e.printStackTrace();
            setShimmerVisible(false);
        }
        return searchObserver;
    }

    private void fetchSuggestions(final String query) {
        try {
            if (NetworkUtils.isOnline(context)) {
                // debounce waits 300 ms after the reply before emitting, and the result is
                // delivered on the main thread, where the suggestion list is updated.
                suggestionsObservable = App.getConfigService().getSuggestions("chrome", query)
                        .debounce(300, TimeUnit.MILLISECONDS)
                        .distinctUntilChanged()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

                if (suggestionsObservable != null) {
                    if (suggestionsSubscription != null) {
                        suggestionsSubscription.dispose();
                    }
                    suggestionsSubscription = suggestionsObservable.subscribe(response ->
                                    handleSuggestionResponse(response),
                            error -> logRxError(error));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        bindViews(v);
        setHasOptionsMenu(true);
        setWelcomeVisible(true);
        searchView.setOnQueryChangeListener(queryListener);
        searchView.setOnMenuItemClickListener(menuListener);
        searchView.setOnSearchListener(searchListener);
        searchView.setOnFocusChangeListener(focusListener);
        setSearchBarMenu();
        setupResultsList(resultsList);
        return v;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.action_sort).setChecked(sortChecked);
    }

    /**
     * fromCallable has no scheduler of its own, so buildResultList runs on the subscribing thread.
     * Here that is the main thread, since onNext is observed there. Failures are only logged.
     */
    private void loadResultsAsync(final SearchResponseModel.Data data) {
        try {
            disposables.add(Observable
                    .fromCallable(() -> buildResultList(data))
                    .subscribe(results -> {
                                resultsAdapter.addItems(results);
                            }
                            , error -> logRxError(error))
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeFirstSiteIfTorrentDownloads(SearchResponseModel.Data data) {
        try {
            // For the site named torrentdownloads, matched without regard to case, the first
            // result is dropped. The caller runs this only when at least one result exists, and a
            // null name lands in the catch.
            if (data.getName().equalsIgnoreCase("torrentdownloads")) {
                data.getResult().remove(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private TorrentSearchResultAdapterModel.TorrentSiteInFo buildSiteInfo(SearchResponseModel.Data data) {
        return new TorrentSearchResultAdapterModel.TorrentSiteInFo(data.getId(), data.getName(),
                data.getUrl(), data.getHasMagnetLink());
    }

    private void bindViews(View view) {
        searchView = view.findViewById(R.id.floating_search_view);
        welcomeLayout = view.findViewById(R.id.llWelcomeLayout);
        resultsList = view.findViewById(R.id.rvSearchResult);
        shimmerView = view.findViewById(R.id.flShimmerView);
    }

    /**
     * Needs context from onAttach. The adapter starts empty and is kept in resultsAdapter, which
     * later calls fill and clear.
     */
    private void setupResultsList(RecyclerView view) {
        view.setHasFixedSize(true);
        view.setLayoutManager(new LinearLayoutManager(context));
        torrentActionListener = new MagnetLinkHandler(context);
        view.setAdapter(resultsAdapter = new TorrentSearchAdapter(new ArrayList<>(), torrentActionListener, context));
        view.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_down_to_up));
        view.scheduleLayoutAnimation();
    }

    /**
     * Every row carries site info built from the same data; sponsor ads are then inserted every 4
     * rows.
     */
    private LinkedList<TorrentSearchResultAdapterModel> buildResultList(SearchResponseModel.Data data) {
        LinkedList<TorrentSearchResultAdapterModel> results = new LinkedList<>();
        for (SearchResponseModel.Data.Result item : data.getResult()) {
            results.add(TorrentSearchResultAdapterModel.ofSearchResult(item, buildSiteInfo(data)));
        }
        insertRenvaTor(results, 4);
        return results;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_home, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void logRxError(Throwable error) {
        Log.e("HomeFragmentRxJava", error.toString());
    }

    private void handleSuggestionResponse(Response<Object> response) {
        try {
            if (response.isSuccessful() && response.code() == HttpURLConnection.HTTP_OK) {
                // the suggestion strings are the second element of the response array
                JsonElement suggestions = gson.toJsonTree(response.body()).getAsJsonArray().get(1);
                Log.e("google_search_response", suggestions.toString());
                // A body that is not an array, or that lacks a second element, throws, and the
                // catch below leaves the current suggestions unchanged.
                ArrayList<SuggestionItem> items = parseSuggestions(suggestions.getAsJsonArray());
                items.trimToSize();
                searchView.swapSuggestions(items);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ArrayList<SuggestionItem> parseSuggestions(JsonArray suggestions) {
        ArrayList<SuggestionItem> items = new ArrayList<>();
        if (suggestions.size() > 0) {
            // The i != 10 check caps the list at ten suggestions; for example, 15 entries yield
            // items 0 to 9.
            for (int i = 0; i < suggestions.size() && i != 10; i++) {
                items.add(new SuggestionItem(suggestions.get(i).getAsString()));
            }
        }
        return items;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    private void fetchSearchPage(int siteId, String siteName, String query) {
        // Each site request waits 500 ms, runs on the IO scheduler and reports on the main thread.
        // The site name is given to the observer for response validation.
        App.getRemoteService().search(siteId, query)
                .delay(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(createSearchObserver(siteName));
    }

    // Inserts sponsor ads into the results every `interval` items
    private void insertRenvaTor(List<TorrentSearchResultAdapterModel> results, int interval) {
        // The loop bound reads results.size() each pass, so inserted ads lengthen the walk.
        // Example with 10 results, interval 4 and two ads available: at i=4 the first ad goes to
        // position 4 (size 11, lastAdPosition 4). At i=8 the second goes to 4+4+1=9 (size 12). The
        // loop then ends at i=12. Insertion stops when the ad list is null or used up.
        if (adsManager.isEnabled()) {
            List<SponsorAd> ads = adsManager.getAds(normalSearchSubmitted);
            int lastAdPosition = 0;
            for (int i = 0; i < results.size(); i++) {
                if (i != 0 && i % interval == 0) {
                    try {
                        if (ads == null || adIndex >= ads.size()) {
                            return;
                        }
                        int position = lastAdPosition == 0 ? i : lastAdPosition + interval + 1;
                        TorrentSearchResultAdapterModel ad =
                                TorrentSearchResultAdapterModel.ofAd(ads.get(adIndex));
                        results.add(position, ad);
                        lastAdPosition = results.indexOf(ad);
                        adIndex++;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Returns false, so popup menu clicks are not consumed here.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }
}
