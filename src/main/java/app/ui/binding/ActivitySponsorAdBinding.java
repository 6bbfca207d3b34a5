/*
 * Inflates or wraps activity_sponsor_ad and checks for the app bar, floating button, image,
 * content section, toolbar, collapsing layout and text button. It keeps three of them plus the
 * root. The inflate overloads defer to bind, which checks the views in order and throws with the
 * name of the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.BrisaDex.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivitySponsorAdBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SponsorAdContentBinding sponsorAdContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSponsoredAdsBtn;

  /**
   * appBar, fab, ivSponsorAd and toolbarLayout are checked by bind but not stored, so only
   * sponsorAdContent, toolbar, tvSponsoredAdsBtn and the root are reachable.
   */
  private ActivitySponsorAdBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FloatingActionButton fab, @NonNull ImageView ivSponsorAd,
      @NonNull SponsorAdContentBinding sponsorAdContent, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvSponsoredAdsBtn) {
    this.rootView = rootView;
    this.sponsorAdContent = sponsorAdContent;
    this.toolbar = toolbar;
    this.tvSponsoredAdsBtn = tvSponsoredAdsBtn;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySponsorAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySponsorAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true requires a non-null parent because of the addView call below.
    View root = inflater.inflate(R.layout.activity_sponsor_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySponsorAdBinding bind(@NonNull View rootView) {
    String missingId;
    // Seven lookups share one label; the first null breaks out with missingId holding that view's
    // name.
    missingId: {
      missingId = "appBar";
      // The reported name "appBar" differs from the resource id app_bar, so an error message names
      // the field rather than the id; the same applies to toolbarLayout.
      AppBarLayout appBar = rootView.findViewById(R.id.app_bar);
      if (appBar == null) {
        break missingId;
      }

      missingId = "fab";
      FloatingActionButton fab = rootView.findViewById(R.id.fab);
      if (fab == null) {
        break missingId;
      }

      missingId = "ivSponsorAd";
      ImageView ivSponsorAd = rootView.findViewById(R.id.ivSponsorAd);
      if (ivSponsorAd == null) {
        break missingId;
      }

      missingId = "sponsorAdContent";
      View sponsorAdContent = rootView.findViewById(R.id.sponsorAdContent);
      if (sponsorAdContent == null) {
        break missingId;
      }
      // The content section is an included layout, so SponsorAdContentBinding.bind runs its own
      // checks first and can throw before the later lookups here.
      SponsorAdContentBinding binding_sponsorAdContent = SponsorAdContentBinding.bind(sponsorAdContent);

      missingId = "toolbar";
      // Unlike the other screens, this toolbar is a plain Toolbar view, not an included
      // ToolbarBinding.
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      missingId = "toolbarLayout";
      CollapsingToolbarLayout toolbarLayout = rootView.findViewById(R.id.toolbar_layout);
      if (toolbarLayout == null) {
        break missingId;
      }

      missingId = "tvSponsoredAdsBtn";
      TextView tvSponsoredAdsBtn = rootView.findViewById(R.id.tvSponsoredAdsBtn);
      if (tvSponsoredAdsBtn == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root. Every lookup above must succeed before this line
      // runs.
      return new ActivitySponsorAdBinding((RelativeLayout) rootView, appBar, fab, ivSponsorAd,
          binding_sponsorAdContent, toolbar, toolbarLayout, tvSponsoredAdsBtn);
    }
    // For example, a missing tvSponsoredAdsBtn yields "Missing required view with ID:
    // tvSponsoredAdsBtn".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
