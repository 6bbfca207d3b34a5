/*
 * Inflates or wraps the rv_sponsor_ads_list layout for one sponsor ad card and exposes its delete
 * and edit icons, image, status switch and three text views. inflate requires an explicit parent
 * and attach flag and then calls bind, which stops at the first missing view and throws with its
 * name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.BrisaDex.R;

public final class RvSponsorAdItemBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivSponsorImage;

  @NonNull
  public final Switch switchAdStatus;

  @NonNull
  public final TextView tv18PlusAd;

  @NonNull
  public final TextView tvAdTitle;

  @NonNull
  public final TextView tvCountryCodes;

  /**
   * llBtns must exist for bind to succeed but is not stored; the other views and the root are
   * kept.
   */
  private RvSponsorAdItemBinding(@NonNull CardView rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivEdit, @NonNull ImageView ivSponsorImage,
      @NonNull LinearLayout llBtns, @NonNull Switch switchAdStatus,
      @NonNull TextView tv18PlusAd, @NonNull TextView tvAdTitle, @NonNull TextView tvCountryCodes) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.ivSponsorImage = ivSponsorImage;
    this.switchAdStatus = switchAdStatus;
    this.tv18PlusAd = tv18PlusAd;
    this.tvAdTitle = tvAdTitle;
    this.tvCountryCodes = tvCountryCodes;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument overload exists, so callers must always pass a parent, which may still
   * be null when attachToParent is false.
   */
  @NonNull
  public static RvSponsorAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false lets the card pick up the parent's layout
    // params while it is attached later, or by the addView below.
    View root = inflater.inflate(R.layout.rv_sponsor_ads_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvSponsorAdItemBinding bind(@NonNull View rootView) {
    String missingId;
    // Eight lookups share this labeled block; the first null breaks out with missingId naming that
    // view.
    missingId: {
      missingId = "ivDelete";
      ImageView ivDelete = rootView.findViewById(R.id.ivDelete);
      if (ivDelete == null) {
        break missingId;
      }

      missingId = "ivEdit";
      ImageView ivEdit = rootView.findViewById(R.id.ivEdit);
      if (ivEdit == null) {
        break missingId;
      }

      missingId = "ivSponsorImage";
      ImageView ivSponsorImage = rootView.findViewById(R.id.ivSponsorImage);
      if (ivSponsorImage == null) {
        break missingId;
      }

      missingId = "llBtns";
      LinearLayout llBtns = rootView.findViewById(R.id.llBtns);
      if (llBtns == null) {
        break missingId;
      }

      missingId = "switchAdStatus";
      Switch switchAdStatus = rootView.findViewById(R.id.switchAdStatus);
      if (switchAdStatus == null) {
        break missingId;
      }

      // The reported name "tv18plusAd" follows the resource id and differs in case from the field
      // tv18PlusAd, so search for the lowercase form when reading errors.
      missingId = "tv18plusAd";
      TextView tv18PlusAd = rootView.findViewById(R.id.tv18plusAd);
      if (tv18PlusAd == null) {
        break missingId;
      }

      missingId = "tvAdTitle";
      TextView tvAdTitle = rootView.findViewById(R.id.tvAdTitle);
      if (tvAdTitle == null) {
        break missingId;
      }

      missingId = "tvCountryCodes";
      TextView tvCountryCodes = rootView.findViewById(R.id.tvCountryCodes);
      if (tvCountryCodes == null) {
        break missingId;
      }

      // The cast requires the card's root to be a CardView.
      return new RvSponsorAdItemBinding((CardView) rootView, ivDelete, ivEdit, ivSponsorImage,
          llBtns, switchAdStatus, tv18PlusAd, tvAdTitle, tvCountryCodes);
    }
    // For example, a layout without switchAdStatus fails with "Missing required view with ID:
    // switchAdStatus".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
