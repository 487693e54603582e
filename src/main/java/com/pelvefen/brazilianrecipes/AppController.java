package com.pelvefen.brazilianrecipes;

import android.app.Application;

import com.parse.Parse;

/**
 * The application: keeps the running instance and sets up Parse with its local datastore from the
 * parse_* settings.
 */
public class AppController extends Application {

    private static AppController instance;

    public static AppController getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        Parse.enableLocalDatastore(this);
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_app_id))
                .server(getString(R.string.parse_server_url))
                .enableLocalDataStore()
                .build());
    }
}
