/*
 * Wraps an already inflated sponsor ad content section. bind checks for a shimmer layout, an
 * included network notice, a container and a WebView, and keeps those four views. It has no
 * inflate or root getter, so it is reached through a parent binding.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.BrisaDex.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class SponsorAdContentBinding {
  @NonNull
  public final ShimmerFrameLayout flShimmerView;

  @NonNull
  public final NoNetworkBinding noNetworkLayout;

  @NonNull
  public final LinearLayout wbContainer;

  @NonNull
  public final WebView webView;

  /**
   * The NestedScrollView root is required by the cast in bind but is not stored.
   */
  private SponsorAdContentBinding(@NonNull NestedScrollView rootView,
      @NonNull ShimmerFrameLayout flShimmerView, @NonNull NoNetworkBinding noNetworkLayout,
      @NonNull LinearLayout wbContainer, @NonNull WebView webView) {
    this.flShimmerView = flShimmerView;
    this.noNetworkLayout = noNetworkLayout;
    this.wbContainer = wbContainer;
    this.webView = webView;
  }

  @NonNull
  public static SponsorAdContentBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "flShimmerView";
      ShimmerFrameLayout flShimmerView = rootView.findViewById(R.id.flShimmerView);
      if (flShimmerView == null) {
        break missingId;
      }

      missingId = "noNetworkLayout";
      // The no_network_layout id marks an included layout, and its root is passed to
      // NoNetworkBinding.bind.
      View noNetworkLayout = rootView.findViewById(R.id.no_network_layout);
      if (noNetworkLayout == null) {
        break missingId;
      }
      NoNetworkBinding binding_noNetworkLayout = NoNetworkBinding.bind(noNetworkLayout);

      missingId = "wbContainer";
      LinearLayout wbContainer = rootView.findViewById(R.id.wbContainer);
      if (wbContainer == null) {
        break missingId;
      }

      // Lookups run in the order written, so a missing webView is reported only after the earlier
      // three are found.
      missingId = "webView";
      WebView webView = rootView.findViewById(R.id.webView);
      if (webView == null) {
        break missingId;
      }

      // Casting to NestedScrollView means the section's root must be that type, or a
      // ClassCastException is thrown.
      return new SponsorAdContentBinding((NestedScrollView) rootView, flShimmerView,
          binding_noNetworkLayout, wbContainer, webView);
    }
    // For example, a missing flShimmerView yields "Missing required view with ID: flShimmerView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
