/*
 * Gives typed access to the dashboard list row. inflate builds the row from its layout, optionally
 * adds it to a parent, and passes it to bind. bind requires the card and the name text view to be
 * present and exposes the name view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.BrisaDex.R;

public final class DashboardListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView name;

  private DashboardListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvParent, @NonNull TextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the row by hand, so bind wraps the row rather
    // than the parent. parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.rv_dashboard_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardListBinding bind(@NonNull View rootView) {
    String missingId;
    // Each failed lookup breaks out of the labeled block with the missing name, so a single throw
    // covers every view. Lookups run in order, so only the first missing view is reported.
    missingId: {
      CardView cvParent = rootView.findViewById(R.id.cvParent);
      if (cvParent == null) {
        missingId = "cvParent";
        break missingId;
      }

      TextView name = rootView.findViewById(R.id.tv_name);
      if (name == null) {
        // The reported name differs from the resource id: if tv_name is absent, the message ends
        // "ID: tvName".
        missingId = "tvName";
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout, which is the row
      // layout's root type.
      return new DashboardListBinding((ConstraintLayout) rootView, cvParent, name);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
