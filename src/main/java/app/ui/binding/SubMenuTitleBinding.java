/*
 * Gives typed access to a drawer sub-section title. inflate builds it from its layout, optionally
 * adds it to a parent, then calls bind, which requires the title text view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.BrisaDex.R;

public final class SubMenuTitleBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView name;

  private SubMenuTitleBinding(@NonNull RelativeLayout rootView, @NonNull TextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubMenuTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view by hand, so the returned binding wraps the
    // title row. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.navigation_drawer_sub_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubMenuTitleBinding bind(@NonNull View rootView) {
    // With only one required view, a plain null check replaces the labeled-block form used by the
    // other bindings.
    TextView name = rootView.findViewById(R.id.tvMenuTitle);
    if (name == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvMenuTitle"));
    }
    // The cast throws ClassCastException unless the title's root is a RelativeLayout.
    return new SubMenuTitleBinding((RelativeLayout) rootView, name);
  }
}
