/*
 * Wraps an already inflated bottom bar: bind checks for four icons and four row layouts and keeps
 * three of the rows. There is no inflate method or root getter, so this binding is reached through
 * a parent binding that found the bar view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.BrisaDex.R;

public final class BottomNavBinding {
  @NonNull
  public final LinearLayout llGame;

  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final LinearLayout llProfile;

  /**
   * rootView, the four icons and llDownload must exist for bind to succeed, but they are not kept;
   * only llGame, llHome and llProfile are stored.
   */
  private BottomNavBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDownload,
      @NonNull ImageView ivGame, @NonNull ImageView ivHome, @NonNull ImageView ivProfile,
      @NonNull LinearLayout llDownload, @NonNull LinearLayout llGame, @NonNull LinearLayout llHome,
      @NonNull LinearLayout llProfile) {
    this.llGame = llGame;
    this.llHome = llHome;
    this.llProfile = llProfile;
  }

  @NonNull
  public static BottomNavBinding bind(@NonNull View rootView) {
    String missingId;
    // The eight lookups run in the order written, and a null at any step breaks out with missingId
    // set to that step's name.
    missingId: {
      missingId = "ivDownload";
      ImageView ivDownload = rootView.findViewById(R.id.ivDownload);
      if (ivDownload == null) {
        break missingId;
      }

      missingId = "ivGame";
      ImageView ivGame = rootView.findViewById(R.id.ivGame);
      if (ivGame == null) {
        break missingId;
      }

      missingId = "ivHome";
      ImageView ivHome = rootView.findViewById(R.id.ivHome);
      if (ivHome == null) {
        break missingId;
      }

      missingId = "ivProfile";
      ImageView ivProfile = rootView.findViewById(R.id.ivProfile);
      if (ivProfile == null) {
        break missingId;
      }

      missingId = "llDownload";
      LinearLayout llDownload = rootView.findViewById(R.id.llDownload);
      if (llDownload == null) {
        break missingId;
      }

      missingId = "llGame";
      LinearLayout llGame = rootView.findViewById(R.id.llGame);
      if (llGame == null) {
        break missingId;
      }

      missingId = "llHome";
      LinearLayout llHome = rootView.findViewById(R.id.llHome);
      if (llHome == null) {
        break missingId;
      }

      missingId = "llProfile";
      LinearLayout llProfile = rootView.findViewById(R.id.llProfile);
      if (llProfile == null) {
        break missingId;
      }

      // The cast requires the bar's root to be a LinearLayout.
      return new BottomNavBinding((LinearLayout) rootView, ivDownload, ivGame, ivHome, ivProfile,
          llDownload, llGame, llHome, llProfile);
    }
    // For example, a bar lacking ivGame fails with "Missing required view with ID: ivGame", even
    // if later views are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
