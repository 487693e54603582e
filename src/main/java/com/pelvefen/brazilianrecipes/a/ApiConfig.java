package com.pelvefen.brazilianrecipes.a;

/**
 * Event posted when the shopping basket becomes empty.
 */
public class ApiConfig {
}
