/*
 * Shows the settings screen: onCreate sets the layout, then initViews finds the toolbar and gives
 * it a title and a back arrow. After that, a SettingsFragment built from the root_preferences XML
 * is placed in the settings container.
 */
package com.BrisaDex.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceFragmentCompat;

import com.BrisaDex.R;
import com.BrisaDex.utils.BaseActivity;

public class SettingsActivity extends BaseActivity {
    protected Toolbar toolbar;

    private void setupToolbar() {
        toolbar.setTitle("Settings");
        // setSupportActionBar must come first, because getSupportActionBar returns the action bar
        // that this call installs.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes the screen instead of going to a parent activity.
        finish();
        return true;
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        // The toolbar has to be found before setupToolbar uses it.
        setupToolbar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);

        initViews();

        // Open settings fragment
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.settings, new SettingsFragment())
                .commit();
    }

    /**
     * Static so that the FragmentManager can create it again through its no-argument constructor
     * when restoring state.
     */
    public static class SettingsFragment extends PreferenceFragmentCompat {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // Load the Preferences from the XML file
            setPreferencesFromResource(R.xml.root_preferences, rootKey);
        }
    }
}
