/*
 * Inflates or wraps activity_sponsored_ads_mng, checks for a tab container, tab layout, included
 * toolbar and view pager, and keeps the last three with the root. The inflate overloads end in
 * bind, which throws naming the first view it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.BrisaDex.R;
import com.google.android.material.tabs.TabLayout;

public final class SponsoredAdsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ViewPager viewpager;

  /**
   * linTab must be present for bind to succeed, but it is not stored, so it is not reachable from
   * this object.
   */
  private SponsoredAdsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout linTab,
      @NonNull TabLayout tablayout, @NonNull ToolbarBinding toolbar, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.tablayout = tablayout;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SponsoredAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SponsoredAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the parent's layout params still apply; addView below needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sponsored_ads_mng, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SponsoredAdsBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup sets missingId before searching, so a break leaves the name of the view that
    // failed.
    missingId: {
      missingId = "linTab";
      // The reported name "linTab" differs from the resource id lin_tab.
      LinearLayout linTab = rootView.findViewById(R.id.lin_tab);
      if (linTab == null) {
        break missingId;
      }

      missingId = "tablayout";
      TabLayout tablayout = rootView.findViewById(R.id.tablayout);
      if (tablayout == null) {
        break missingId;
      }

      missingId = "toolbar";
      View toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar include becomes a ToolbarBinding, which throws its own message if its inner
      // toolbar is missing.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      missingId = "viewpager";
      ViewPager viewpager = rootView.findViewById(R.id.viewpager);
      if (viewpager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout.
      return new SponsoredAdsBinding((ConstraintLayout) rootView, linTab, tablayout,
          binding_toolbar, viewpager);
    }
    // For example, a missing viewpager gives "Missing required view with ID: viewpager".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
