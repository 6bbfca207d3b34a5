/*
 * Inflates or wraps activity_dashboard, finds its RecyclerView and included toolbar, and exposes
 * both with the root. The inflate overloads lead to bind, which fails with the name of the first
 * view it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.BrisaDex.R;

public final class DashboardBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvDashboard;

  @NonNull
  public final ToolbarBinding toolbar;

  private DashboardBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvDashboard,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.rvDashboard = rvDashboard;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the parent's layout params still apply; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // The reported name "rvDashboardList" comes from the resource id, not the field rvDashboard,
      // so error messages use that name.
      missingId = "rvDashboardList";
      RecyclerView rvDashboard = rootView.findViewById(R.id.rv_dashboard_list);
      if (rvDashboard == null) {
        break missingId;
      }

      missingId = "toolbar";
      View toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar include is wrapped in its own ToolbarBinding, which throws separately if its
      // inner toolbar is missing.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast assumes the layout root is a ConstraintLayout.
      return new DashboardBinding((ConstraintLayout) rootView, rvDashboard, binding_toolbar);
    }
    // For example, a missing toolbar include gives "Missing required view with ID: toolbar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
