/*
 * Shows the settings screen from an XML resource and reacts to two preference taps. The about
 * entry opens AboutActivity, with a scene transition where VersionUtils reports support. The
 * contact entry opens an email chooser prefilled with device details.
 */
package com.pelvefen.brazilianrecipes.ui.fragments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.support.v4.app.ActivityOptionsCompat;

import com.pelvefen.brazilianrecipes.R;
import com.pelvefen.brazilianrecipes.ui.activities.AboutActivity;
import com.indimakes.sdk.utils.VersionUtils;

public class SettingsFragment extends PreferenceFragment {
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_preferences);

    }
    
    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        super.onPreferenceTreeClick(preferenceScreen, preference);
        // Taps on nested PreferenceScreen items are left to the superclass. Other items are
        // matched by key against string resources, and a key matching neither does nothing.
        if (!(preference instanceof PreferenceScreen)) {
            if (preference.getKey().contentEquals(getString(R.string.pref_about))) {
                Intent aboutIntent = new Intent(getActivity(), AboutActivity.class);
                if (VersionUtils.supportsTransitions()) {
                    startActivity(aboutIntent, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity()).toBundle());

                } else {
                    startActivity(aboutIntent);
                }

            } else if (preference.getKey().contentEquals(getString(R.string.pref_contact))) {
                sendFeedback();
            }

        }
        return false;
    }

    private void sendFeedback() {
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle that scheme.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@app.example", null)); // it's not ACTION_SEND
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " Feedback");
        try {
            // The device model, versionCode and SDK level go into the body. If the package lookup
            // fails, the body is left out but the chooser still opens.
            intent.putExtra(Intent.EXTRA_TEXT, "This information will help improve " + getResources().getString(R.string.app_name) + " app experience.\n \nDevice:" + Build.MODEL + "\nApp Version:" + getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionCode + " \nAndroid Version:" + Build.VERSION.SDK_INT);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        startActivity(Intent.createChooser(intent, "Send Feeback"));
    }
}
