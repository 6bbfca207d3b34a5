/*
 * Shows a fixed web page inside a WebView and keeps navigation out of it. onAttach stores the
 * context, then onCreateView binds the views, configures the WebView and loads the start page, in
 * that order, because each step uses fields set by the one before. loadPage checks connectivity
 * first and switches between the WebView and a no-network layout whose button retries the same
 * URL. The shared WebViewClient hands clicked links to other apps, answers requests that
 * AdHostBlocker flags with its blocked response (caching the verdict per URL), and after each page
 * finishes injects a script and hides the progress bar.
 */
package app.fragments;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.BrisaDex.R;
import com.BrisaDex.utils.NetworkUtils;
import com.BrisaDex.utils.UrlOpener;

import com.BrisaDex.app.ads.AdHostBlocker;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GamesFragment extends Fragment implements View.OnClickListener {
    private ProgressBar progressBar;
    private Context context;
    private View rootView;
    private WebView webView;
    /**
     * Holds the intent built for the latest mailto or tel link; it is replaced on each such link.
     */
    private Intent intent;
    private FrameLayout noNetworkLayout;
    private Button tryAgainButton;

    public GamesFragment() {
        new FragmentHolder(this);
    }

    @Override
    public void onClick(View v) {
        // Compares ids rather than view references, so any clicked view sharing the try-again
        // button's id also reloads.
        if (v.getId() == tryAgainButton.getId()) {
            // Retries the same start URL used in onCreateView, and loadPage checks connectivity
            // again before loading.
            loadPage("https://www.larkgame.com/");

        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void bindViews(View view) {
        webView = view.findViewById(R.id.wv_trendings);
        noNetworkLayout = view.findViewById(R.id.no_network_layout);
        // The button is looked up inside the no-network layout, so that layout must exist in
        // fragment_games or this call throws NullPointerException.
        tryAgainButton = noNetworkLayout.findViewById(R.id.btn_try_again);
        tryAgainButton.setOnClickListener(this);

        progressBar = view.findViewById(R.id.progressBar);
    }

    private void loadPage(String url) {
        // Uses the context stored in onAttach, so this must only run while the fragment is
        // attached.
        if (NetworkUtils.isNetworkAvailable(context)) {
            showErrorLayout(false);
            webView.loadUrl(url);
            // The progress bar shown here is hidden again in onPageFinished.
            setProgressVisible(true);
        } else {
            resetState();
            setProgressVisible(false);
            showErrorLayout(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for the connectivity check and for starting activities from the WebViewClient
        // callbacks.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_games, container, false);
        bindViews(rootView);
        // setupWebView must come before loadPage so the client and settings already apply to the
        // first load.
        setupWebView();
        loadPage("https://www.larkgame.com/");
        return rootView;
    }

    private void resetState() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Attached in setupWebView. Its ad cache lives as long as this fragment instance, across page
     * loads.
     */
    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("mailto:")) {
                intent = new Intent(Intent.ACTION_SEND);
                // The MIME type limits which apps can receive this ACTION_SEND intent.
                intent.setType("application/octet-stream");
                // Example: "mailto:x" becomes "x". Any query such as "?subject=" stays inside the
                // address string.
                String email = url.replace("mailto:", "");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                intent.putExtra(Intent.EXTRA_TEXT, "");
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // If no app can handle the intent, the exception is only logged and the link
                    // is not opened.
                    e.printStackTrace();
                }
            } else if (url.startsWith("tel:")) {
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (url.startsWith("http:") || url.startsWith("https:")) {
                try {
                    // Web links go to UrlOpener instead of loading in this WebView; an
                    // ActivityNotFoundException is only logged.
                    UrlOpener.openUrl(context, url);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            boolean ad;
            // The key is the full URL string, so URLs that differ only in their query are each
            // checked once.
            if (!adUrls.containsKey(url)) {
                ad = AdHostBlocker.isAdHost(url);
                adUrls.put(url, ad);
            } else {
                ad = adUrls.get(url);
            }
            // A flagged request gets AdHostBlocker's response instead of a network fetch. The
            // default super result lets the WebView load the request normally.
            return ad ? AdHostBlocker.createBlockedResponse() : super.shouldInterceptRequest(view, url);
        }

        // Cached ad-host lookup result per URL
        private Map<String, Boolean> adUrls = new ConcurrentHashMap<>();

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Uses the same adUrls cache as the String overload, keyed on the request URL's string
            // form.
            String url = request.getUrl().toString();
            boolean ad;
            if (!adUrls.containsKey(url)) {
                ad = AdHostBlocker.isAdHost(url);
                adUrls.put(url, ad);
            } else {
                ad = adUrls.get(url);
            }
            return ad ? AdHostBlocker.createBlockedResponse() : super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Any reported load error hides the WebView behind the no-network layout. That layout
            // stays until a later loadPage call finds a connection.
            showErrorLayout(true);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Runs for every page start, including redirects and script-driven loads, not only the
            // first load.
            setProgressVisible(true);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs after every finished page, so the script is injected again on each navigation.
            hideAdElements(view);
            setProgressVisible(false);
            resetState();
        }
    };

    private void hideAdElements(WebView view) {
        WebSettings webSettings = view.getSettings();
        // JavaScript is switched on before injecting the script, because a javascript: URL only
        // runs when it is enabled.
        webSettings.setJavaScriptEnabled(true);
        // Each statement hides the first element with one of four fixed class names. All four run
        // in order inside one function, so an error in one statement skips the ones after it.
        view.loadUrl("javascript:(function() { " +
                "document.getElementsByClassName('_jhnf1z')[0].style.display='none';" +
                "document.getElementsByClassName('_f5187y')[0].style.display='none';" +
                "document.getElementsByClassName('_1cc7wgj')[0].style.display='none';" +
                "document.getElementsByClassName('_hkmqcz')[0].style.display='none';" +
                "})()");
    }

    /**
     * Keeps exactly one of the error layout and the WebView visible. GONE also removes the hidden
     * view from layout.
     */
    private void showErrorLayout(boolean isShow) {
        if (isShow) {
            noNetworkLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        } else {
            noNetworkLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * GONE rather than INVISIBLE, so the bar takes no space while hidden.
     */
    private void setProgressVisible(boolean isShow) {
        if (isShow) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void setupWebView() {
        // DOM storage lets pages use localStorage. LOAD_DEFAULT serves cached responses while they
        // are valid and fetches otherwise.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setWebViewClient(webViewClient);
        webView.getSettings().setJavaScriptEnabled(true);

    }
}
