package com.pelvefen.brazilianrecipes.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvefen.brazilianrecipes.AppHost;
import com.pelvefen.brazilianrecipes.R;

import org.junit.Test;

import java.util.Calendar;

/**
 * Job 13: Settings, About and Contact.
 */
public class SettingsTest extends AppHost {

    @Test
    public void settingsOpenAboutAndContact() {
        Activity home = home();
        ((ListView) home.findViewById(R.id.list_slidermenu)).performItemClick(null, 7, 7);
        Activity settings = next(home);
        // Idles the main looper so the fragment transaction commits before findFragmentById is
        // called.
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment fragment = (SettingsFragment) settings.getFragmentManager().findFragmentById(R.id.fragment_frame);

        fragment.onPreferenceTreeClick(fragment.getPreferenceScreen(), fragment.findPreference("pref_about"));
        Activity about = next(settings);
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.version)).getText().toString());
        assertEquals("© 2015-" + Calendar.getInstance().get(Calendar.YEAR) + " Pelvefen",
                ((TextView) about.findViewById(R.id.copyright)).getText().toString());

        fragment.onPreferenceTreeClick(fragment.getPreferenceScreen(), fragment.findPreference("pref_contact"));
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("feedback@app.example", mail.getData().getSchemeSpecificPart());
        assertEquals("Brazilian Recipes Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The mail body carries the version code, 1, right after "App Version:".
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("App Version:1 "));
    }
}
