/*
 * Inflates or wraps the FAQ layout, finds its expandable list, progress bar and included toolbar
 * by id, and exposes them as final fields. Both inflate overloads end in bind, which checks the
 * views in a fixed order and throws naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.BrisaDex.R;
import com.BrisaDex.utils.AnimatedExpandableListView;

public final class ActivityFaqBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AnimatedExpandableListView elvFaq;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityFaqBinding(@NonNull RelativeLayout rootView,
      @NonNull AnimatedExpandableListView elvFaq, @NonNull ProgressBar pbProgress,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.elvFaq = elvFaq;
    this.pbProgress = pbProgress;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent still supplies layout params, and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.activity_faq, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqBinding bind(@NonNull View rootView) {
    String missingId;
    // Each failed lookup breaks out of this labeled block with missingId still naming the view it
    // was looking for; the return is reached only when all three views are found.
    missingId: {
      missingId = "elvFaq";
      AnimatedExpandableListView elvFaq = rootView.findViewById(R.id.elvFaq);
      if (elvFaq == null) {
        break missingId;
      }

      missingId = "pbProgress";
      ProgressBar pbProgress = rootView.findViewById(R.id.pbProgress);
      if (pbProgress == null) {
        break missingId;
      }

      missingId = "toolbar";
      View toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar id marks an included layout, so its root is wrapped in a ToolbarBinding, which
      // must in turn find its own toolbar child.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityFaqBinding((RelativeLayout) rootView, elvFaq, pbProgress,
          binding_toolbar);
    }
    // Reached only through a break: if pbProgress is absent, the message ends with "pbProgress".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
