/*
 * Shows the downloads screen as a fragment: onCreateView inflates its layout, passes the root view
 * to setupViews and returns it. The fragment also registers itself as the click listener type, so
 * any view given this fragment as its listener routes taps to onClick.
 */
package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.BrisaDex.R;

public class DownloadsFragment extends Fragment implements View.OnClickListener {
    private View rootView;

    public DownloadsFragment() {

    }

    @Override
    public void onAttach(Context act){
        super.onAttach(act);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Attaching here as well would add the view twice.
        rootView = inflater.inflate(R.layout.fragment_downloads, container, false);
        setupViews(rootView);

        return rootView;
    }

    @Override
    public void onClick(View v) {
    }
    private void setupViews(View v) {
    }
}
