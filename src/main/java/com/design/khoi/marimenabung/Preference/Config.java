/*
 * Holds the preference keys: SETTING names the shared-preferences file that PreferencesForm opens,
 * and most keys are SETTING plus a suffix, such as ".slider" for the intro-slider marker.
 */
package com.design.khoi.marimenabung.Preference;

public class Config {
    // The preference which hold the user setting
    public static final String SETTING = "com.design.khoi.marimenabung";
    public static final String SETTINGS_INTRO_SLIDER = SETTING + ".slider";
    public static final String SETTING_ALARM_REPEAT = SETTING + ".alarmrepeat";
    public static final String SETTING_TIME_TRIGGER_HOUR = SETTING + ".hour";
    public static final String SETTING_TIME_TRIGGER_MINUTE = SETTING + ".minute";
    public static final String SETTING_TIME_TRIGGER_TIME = SETTING + ".time";
    public static final String SETTING_ALARM_STATUS = SETTING + ".status";

    public static final String SETTING_VARIABLE_TARGET_SAVING = SETTING + ".targetsavingvalue";
    public static final String SETTING_FORM_SAVING_TITLE = SETTING + ".title";
    /**
     * Written as a full literal rather than built from SETTING, so renaming SETTING leaves this
     * key's string, and the data stored under it, unchanged.
     */
    public static final String SETTING_FORM_SAVING_OWNER = "com.design.khoi.marimemabung.owner";
    public static final String SETTING_FORM_TARGET_SAVING = SETTING + ".targetsaving";

    public static final String SETTING_FIRST_TIME_USED = SETTING + ".first_time_used";
    public static final String SETTING_CURRENCY_ICON = SETTING + ".currency_icon";
    public static final String SETTING_LANGUAGE =  SETTING + ".language";
}
