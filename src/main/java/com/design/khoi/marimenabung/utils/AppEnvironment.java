package com.design.khoi.marimenabung.utils;

/**
 * The environment the app is built for; ads are requested as for production.
 */
public enum AppEnvironment {
    production
}
