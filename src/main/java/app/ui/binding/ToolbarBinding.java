/*
 * Wraps an included toolbar view: bind finds the Toolbar with the toolbar id and keeps it,
 * requiring the root itself to be a Toolbar.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.BrisaDex.R;

public final class ToolbarBinding {
  @NonNull
  public final Toolbar toolbar;

  private ToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar) {
    this.toolbar = toolbar;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "toolbar";
      // findViewById also matches the view it is called on, so when the include root carries this
      // id, the root and the field are the same Toolbar.
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the include root is not a Toolbar.
      return new ToolbarBinding((Toolbar) rootView, toolbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
