/*
 * Inflates or wraps activity_main, checks for its content container, bottom bar, drawer and
 * navigation view, and exposes the drawer, the bottom bar binding and the root. The inflate
 * overloads hand off to bind, which stops at the first missing id and throws with its name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.BrisaDex.R;
import com.google.android.material.navigation.NavigationView;

public final class ActivityMainBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final BottomNavBinding llBottom;

  @NonNull
  public final DrawerLayout mainDrawerLayout;

  /**
   * container and nvMainNavigationDrawer must exist for bind to succeed, but they are not stored,
   * so callers cannot reach them through this object.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout container,
      @NonNull BottomNavBinding llBottom, @NonNull DrawerLayout mainDrawerLayout,
      @NonNull NavigationView nvMainNavigationDrawer) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.mainDrawerLayout = mainDrawerLayout;
  }

  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the parent's layout params apply; the optional addView below does
    // the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in the order listed, and the first null breaks out with missingId set to that
    // view's name.
    missingId: {
      missingId = "container";
      FrameLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      missingId = "llBottom";
      View llBottom = rootView.findViewById(R.id.llBottom);
      if (llBottom == null) {
        break missingId;
      }
      // llBottom is an included layout, so it is bound as a BottomNavBinding, which runs its own
      // eight checks and throws its own message if any fail.
      BottomNavBinding binding_llBottom = BottomNavBinding.bind(llBottom);

      missingId = "mainDrawerLayout";
      DrawerLayout mainDrawerLayout = rootView.findViewById(R.id.mainDrawerLayout);
      if (mainDrawerLayout == null) {
        break missingId;
      }

      missingId = "nvMainNavigationDrawer";
      NavigationView nvMainNavigationDrawer = rootView.findViewById(R.id.nvMainNavigationDrawer);
      if (nvMainNavigationDrawer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a DrawerLayout. mainDrawerLayout is a separate
      // lookup by id.
      return new ActivityMainBinding((DrawerLayout) rootView, container, binding_llBottom,
          mainDrawerLayout, nvMainNavigationDrawer);
    }
    // For example, a layout without the navigation view fails with "Missing required view with ID:
    // nvMainNavigationDrawer".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
