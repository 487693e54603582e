/*
 * Wraps one ParseObject and exposes its stored fields under recipe names. Each getter reads the
 * object at call time, so later changes to the object show through. getString gives null for a
 * missing key.
 */
package com.pelvefen.brazilianrecipes.c;

import com.parse.ParseObject;

/**
 * Reads the fields of a "Recipe" ParseObject.
 */
public class Recipe {

    private final ParseObject object;

    public Recipe(ParseObject object) {
        this.object = object;
    }

    public String getName() {
        // The recipe name is stored under the itemName key, not name.
        return object.getString("itemName");
    }

    public String getIngredients() {
        return object.getString("ingredients");
    }

    public String getDirections() {
        return object.getString("directions");
    }

    public String getCalories() {
        return object.getString("calories");
    }

    public String getServings() {
        return object.getString("servings");
    }

    public String getDuration() {
        return object.getString("duration");
    }

    /**
     * ParseObject.getBoolean yields false when isFavorite is unset.
     */
    public boolean isFavorite() {
        return object.getBoolean("isFavorite");
    }

    public String getImageUrl() {
        return object.getString("imageUrl");
    }
}
