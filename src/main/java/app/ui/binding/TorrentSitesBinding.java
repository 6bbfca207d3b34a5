/*
 * Inflates or wraps activity_torrent_site_mng, checks for an add button, a list and an included
 * toolbar, and keeps the button, toolbar binding and root. The inflate overloads end in bind,
 * which throws naming the first view it cannot find.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class TorrentSitesBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fabAddTorrent;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * rvTorrentList must exist for bind to succeed but is not stored, so the list is not reachable
   * from this object.
   */
  private TorrentSitesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fabAddTorrent, @NonNull RecyclerView rvTorrentList,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.fabAddTorrent = fabAddTorrent;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TorrentSitesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TorrentSitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the parent's layout params still apply; attaching through addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_torrent_site_mng, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TorrentSitesBinding bind(@NonNull View rootView) {
    String missingId;
    // The lookups run in order, and a null breaks out with missingId holding that view's name.
    missingId: {
      missingId = "fabAddTorrent";
      // The reported name "fabAddTorrent" differs from the resource id fab_add_torrent.
      FloatingActionButton fabAddTorrent = rootView.findViewById(R.id.fab_add_torrent);
      if (fabAddTorrent == null) {
        break missingId;
      }

      missingId = "rvTorrentList";
      RecyclerView rvTorrentList = rootView.findViewById(R.id.rvTorrentList);
      if (rvTorrentList == null) {
        break missingId;
      }

      missingId = "toolbar";
      View toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar include is bound as a ToolbarBinding, which can throw its own message if its
      // inner toolbar is missing.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast assumes a ConstraintLayout root.
      return new TorrentSitesBinding((ConstraintLayout) rootView, fabAddTorrent, rvTorrentList,
          binding_toolbar);
    }
    // For example, a missing rvTorrentList yields "Missing required view with ID: rvTorrentList".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
