/*
 * Holds one eagerly made instance, whose getEnvironment always returns production.
 */
package com.design.khoi.marimenabung.utils;

/**
 * The app's build properties.
 */
public class Util {
    private static final Util appProperty = new Util();

    public static Util getAppProperty() {
        return appProperty;
    }

    public AppEnvironment getEnvironment() {
        return AppEnvironment.production;
    }
}
