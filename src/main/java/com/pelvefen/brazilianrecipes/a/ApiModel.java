package com.pelvefen.brazilianrecipes.a;

/**
 * Event posted when a favourite changes.
 */
public class ApiModel {
}
