/*
 * Holds one Otto bus, created when the class loads, and getInstance hands that same bus to every
 * caller.
 */
package com.pelvefen.brazilianrecipes.a;

import com.squareup.otto.Bus;

/**
 * The app's event bus.
 */
public class ApiClient extends Bus {

    private static final ApiClient INSTANCE = new ApiClient();

    public static ApiClient getInstance() {
        return INSTANCE;
    }
}
