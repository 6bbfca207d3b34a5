/*
 * Inflates or wraps torrent_site_add_layout and checks for two buttons, a nested layout, two text
 * inputs and a title. Only the root is kept. The inflate overloads defer to bind, which throws
 * with the name of the first missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.BrisaDex.R;

public final class TorrentSiteAddBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The six views passed in are required by bind but not stored, so callers reach them only
   * through getRoot.
   */
  private TorrentSiteAddBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSave, @NonNull ConstraintLayout constraintLayout,
      @NonNull EditText edtTorrentName, @NonNull EditText edtTorrentUrl,
      @NonNull TextView tvAddTorrentSite) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TorrentSiteAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TorrentSiteAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the parent's layout params still apply; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.torrent_site_add_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TorrentSiteAddBinding bind(@NonNull View rootView) {
    String missingId;
    // Six lookups run in order, and the first null breaks out with missingId set to that view's
    // name.
    missingId: {
      missingId = "btnCancel";
      // The reported names, such as "btnCancel", are camel-cased forms of the resource ids like
      // btn_cancel.
      Button btnCancel = rootView.findViewById(R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      missingId = "btnSave";
      Button btnSave = rootView.findViewById(R.id.btn_save);
      if (btnSave == null) {
        break missingId;
      }

      missingId = "constraintLayout";
      ConstraintLayout constraintLayout = rootView.findViewById(R.id.constraintLayout);
      if (constraintLayout == null) {
        break missingId;
      }

      missingId = "edtTorrentName";
      EditText edtTorrentName = rootView.findViewById(R.id.edt_torrent_name);
      if (edtTorrentName == null) {
        break missingId;
      }

      missingId = "edtTorrentUrl";
      EditText edtTorrentUrl = rootView.findViewById(R.id.edt_torrent_url);
      if (edtTorrentUrl == null) {
        break missingId;
      }

      missingId = "tvAddTorrentSite";
      TextView tvAddTorrentSite = rootView.findViewById(R.id.tv_add_torrent_site);
      if (tvAddTorrentSite == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new TorrentSiteAddBinding((ConstraintLayout) rootView, btnCancel, btnSave,
          constraintLayout, edtTorrentName, edtTorrentUrl, tvAddTorrentSite);
    }
    // For example, a missing edt_torrent_url yields "Missing required view with ID:
    // edtTorrentUrl".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
