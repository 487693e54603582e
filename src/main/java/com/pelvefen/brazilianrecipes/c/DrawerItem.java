package com.pelvefen.brazilianrecipes.c;

/**
 * One navigation drawer row: a title and an icon resource.
 */
public class DrawerItem {

    private final String title;
    private final int icon;

    public DrawerItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
