package com.design.khoi.marimenabung.Util;

import android.content.Context;
import android.content.res.Configuration;

import com.design.khoi.marimenabung.Preference.PreferencesForm;

import java.util.Locale;

/**
 * Reads texts in the language chosen in the settings ("en" or "ms"), whatever the device's
 * language is. Malay is the default resource set; English lives in values-en.
 */
public class AppLanguage {

    public static String setValue(Context context, int id) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(PreferencesForm.getLanguageAtPreference(context)));
        return context.createConfigurationContext(configuration).getString(id);
    }

    /**
     * The ids are given as {English, Malay}.
     */
    public static String[] setValueArray(Context context, int[] ids) {
        boolean english = PreferencesForm.getLanguageAtPreference(context).equals("en");
        return context.getResources().getStringArray(english ? ids[0] : ids[1]);
    }
}
