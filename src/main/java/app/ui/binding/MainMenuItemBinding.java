/*
 * Gives typed access to a main navigation drawer item. inflate builds the item from its layout,
 * optionally adds it to a parent, and passes it to bind. bind finds the icon and the name view and
 * exposes both, throwing NullPointerException with the missing view's name if either is absent.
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

public final class MainMenuItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  private MainMenuItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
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
  public static MainMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view by hand, so the binding always wraps the item
    // itself. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.navigation_drawer_option_main_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMenuItemBinding bind(@NonNull View rootView) {
    String missingId;
    // The labeled block lets each failed lookup break out with its name for the single throw
    // below. The icon is checked first, so a layout missing both views reports ivMainMenuIcon.
    missingId: {
      ImageView icon = rootView.findViewById(R.id.ivMainMenuIcon);
      if (icon == null) {
        missingId = "ivMainMenuIcon";
        break missingId;
      }

      TextView name = rootView.findViewById(R.id.tvMainMenuName);
      if (name == null) {
        missingId = "tvMainMenuName";
        break missingId;
      }

      // The cast throws ClassCastException unless the item's root view is a RelativeLayout.
      return new MainMenuItemBinding((RelativeLayout) rootView, icon, name);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
