package com.pelvefen.brazilianrecipes.ui.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.TextView;

import com.pelvefen.brazilianrecipes.R;

import java.util.Calendar;

public class AboutActivity extends ActionBarActivity
{

    private TextView versionView;
    private TextView copyrightView;
    private String versionName;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        versionView = (TextView) findViewById(R.id.version);
        copyrightView = (TextView) findViewById(R.id.copyright);

        try
        {
            // If the package lookup throws, versionName stays null, so the version view keeps
            // whatever text the layout gave it.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        if (versionName != null)
            versionView.setText("Version " + versionName);

        int currentYear = Calendar.getInstance().get(Calendar.YEAR);

        copyrightView.setText(getString(R.string.copyright_symbol) + " " + getString(R.string.company_start_year) + "-" + currentYear +
                " " + getString(R.string.company_name));
    }
}
