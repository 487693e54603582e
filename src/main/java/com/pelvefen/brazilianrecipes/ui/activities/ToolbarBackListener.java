/*
 * Toolbar navigation click handler that forwards to the host's onBackPressed, so the up arrow acts
 * like back.
 */
package com.pelvefen.brazilianrecipes.ui.activities;

import android.view.View;

class ToolbarBackListener implements View.OnClickListener {

    final ToolbarActivity host;

    ToolbarBackListener(ToolbarActivity activity) {
        this.host = activity;
    }

    @Override
    public void onClick(View v) {
        host.onBackPressed();
    }
}
