/*
 * Gives typed access to the no-network layout's retry button. bind takes an already inflated view,
 * requires both the button and the image, and throws NullPointerException naming the first one
 * missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.BrisaDex.R;

public final class NoNetworkBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button tryAgainButton;

  private NoNetworkBinding(@NonNull FrameLayout rootView, @NonNull Button tryAgainButton,
      @NonNull ImageView noNetworkImage) {
    this.rootView = rootView;
    this.tryAgainButton = tryAgainButton;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoNetworkBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Looks the button up by btn_try_again, the same id GamesFragment uses to find and compare
      // its retry button.
      Button tryAgainButton = rootView.findViewById(R.id.btn_try_again);
      if (tryAgainButton == null) {
        // The reported name is "btnTryAgain", not the resource id btn_try_again.
        missingId = "btnTryAgain";
        break missingId;
      }

      ImageView noNetworkImage = rootView.findViewById(R.id.no_network_img);
      if (noNetworkImage == null) {
        missingId = "noNetworkImg";
        break missingId;
      }

      // The cast throws ClassCastException unless the view passed in is a FrameLayout.
      return new NoNetworkBinding((FrameLayout) rootView, tryAgainButton, noNetworkImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
