/*
 * Gives typed access to a navigation drawer sub-item. inflate builds it from its layout,
 * optionally adds it to a parent, then calls bind. bind finds the icon and the name view, throwing
 * NullPointerException with the first missing view's name.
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

import com.BrisaDex.R;

public final class SubMenuItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  private SubMenuItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view by hand, so the binding wraps the sub-item
    // itself. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.navigation_drawer_option_sub_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubMenuItemBinding bind(@NonNull View rootView) {
    String missingId;
    // The labeled block collects the first missing view's name for the one throw below. With both
    // views absent, the message names ivSubMenuIcon.
    missingId: {
      ImageView icon = rootView.findViewById(R.id.ivSubMenuIcon);
      if (icon == null) {
        missingId = "ivSubMenuIcon";
        break missingId;
      }

      TextView name = rootView.findViewById(R.id.tvSubMenuName);
      if (name == null) {
        missingId = "tvSubMenuName";
        break missingId;
      }

      // The cast throws ClassCastException unless the sub-item's root is a RelativeLayout.
      return new SubMenuItemBinding((RelativeLayout) rootView, icon, name);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
