/*
 * Drawer toggle that swaps the home action bar title as the drawer moves: drawerTitle once closed,
 * title once opened. Each change calls invalidateOptionsMenu so the options menu is rebuilt for
 * the new state.
 */
package com.pelvefen.brazilianrecipes.ui.activities;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

class HomeDrawerToggle extends ActionBarDrawerToggle {

    final HomeActivity home;

    /**
     * homeActivity is kept for the titles and the menu; the other arguments go straight to
     * ActionBarDrawerToggle.
     */
    HomeDrawerToggle(HomeActivity homeActivity, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.home = homeActivity;
    }

    @Override
    public void onDrawerClosed(View view) {
        home.getSupportActionBar().setTitle(home.drawerTitle);
        home.invalidateOptionsMenu();
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        home.getSupportActionBar().setTitle(home.title);
        home.invalidateOptionsMenu();
    }
}
