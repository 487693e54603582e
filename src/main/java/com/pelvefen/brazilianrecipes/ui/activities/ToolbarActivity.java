/*
 * Base activity that inflates the subclass's layout and, when that layout contains R.id.toolbar,
 * installs it as the action bar. The bar shows the activity title with an up arrow, and the
 * navigation click calls onBackPressed through ToolbarBackListener. Layouts without a toolbar get
 * no action bar setup.
 */
package com.pelvefen.brazilianrecipes.ui.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.pelvefen.brazilianrecipes.R;

public abstract class ToolbarActivity extends AppCompatActivity {

    protected Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            setupActionBar(getSupportActionBar());
            toolbar.setNavigationOnClickListener(new ToolbarBackListener(this));
        }
    }

    protected abstract int getLayoutResource();

    private void setupActionBar(ActionBar actionBar) {
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(getTitle());
        actionBar.setDisplayHomeAsUpEnabled(true);
    }
}
