/*
 * Wraps one private shared-preferences file, named by Config.SETTING, behind typed getters and
 * setters for the saving form, alarm time and status, currency icon, language, first-use flag and
 * intro-slider marker. Each write uses commit, which stores the value synchronously before the
 * call returns. Getters supply defaults when a key is absent: 09:30 alarm time, "disable" status,
 * "$" currency and "ms" language.
 */
package com.design.khoi.marimenabung.Preference;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesForm {
    Context context;
    SharedPreferences sharedPreferences;
    public PreferencesForm(Context context) {
        this.context = context;

        sharedPreferences = context.getSharedPreferences(
                Config.SETTING,
                Context.MODE_PRIVATE);
    }

    /**
     * Stores title and owner together in one commit; deleteAllPreferenceForm later blanks both.
     */
    public void savedSavingActivityForm(String title, String owner) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(Config.SETTING_FORM_SAVING_TITLE, title);
        editor.putString(Config.SETTING_FORM_SAVING_OWNER, owner);
        editor.commit();
    }

    public void saveAlarmRepeat(int hours) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(Config.SETTING_ALARM_REPEAT, hours);
        editor.commit();
    }

    public int getAlarmRepeat() {
        // Returns 0 when no repeat has been saved.
        return sharedPreferences.getInt(Config.SETTING_ALARM_REPEAT, 0);
    }

    public void saveTimeSetAlarmTrigger(int hour, int minute) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(Config.SETTING_TIME_TRIGGER_HOUR, hour);
        editor.putInt(Config.SETTING_TIME_TRIGGER_MINUTE, minute);
        editor.commit();
    }

    public int[] getTimeSetAlarmTrigger() {
        int[] result = new int[3];
        // Index 0 holds the hour and index 1 the minute; saveTimeSetAlarmTrigger always writes
        // both, so they change together.
        result[0] = sharedPreferences.getInt(Config.SETTING_TIME_TRIGGER_HOUR, 9);
        result[1] = sharedPreferences.getInt(Config.SETTING_TIME_TRIGGER_MINUTE, 30);
        return result;
    }

    public void setAlarmStatus(String status) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(Config.SETTING_ALARM_STATUS, status);
        editor.commit();
    }

    public String getAlarmStatus(){
        return sharedPreferences.getString(Config.SETTING_ALARM_STATUS, "disable");
    }

    public void saveTargetVariableValue(long savingValue) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(Config.SETTING_VARIABLE_TARGET_SAVING, savingValue);
        editor.commit();
    }

    public void saveTargetAtActivityForm(String targetSaving) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(Config.SETTING_FORM_TARGET_SAVING, targetSaving);
        editor.commit();
    }

    /**
     * Writes empty strings instead of removing the keys, so getDataFromPreference returns "" for
     * both; the target saving string and value stay.
     */
    public void deleteAllPreferenceForm(){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(Config.SETTING_FORM_SAVING_TITLE, "");
        editor.putString(Config.SETTING_FORM_SAVING_OWNER, "");
        editor.commit();
    }

    /**
     * The mode string picks the key: "get_title", "get_owner" or "get_target_saving"; any other
     * mode, or a missing value, returns "".
     */
    public String getDataFromPreference(String mode){
        if(mode == "get_title"){
            return sharedPreferences.getString(Config.SETTING_FORM_SAVING_TITLE, "");
        } else if(mode == "get_owner") {
            return sharedPreferences.getString(Config.SETTING_FORM_SAVING_OWNER, "");
        } else if(mode == "get_target_saving") {
            return sharedPreferences.getString(Config.SETTING_FORM_TARGET_SAVING, "");
        } else {
            return "";
        }
    }

    /**
     * Returns the long stored by saveTargetVariableValue for "get_target_saving_value", and 0 for
     * any other mode or when nothing is stored.
     */
    public long getDataFromPreferenceDoubleType(String mode) {
        if(mode == "get_target_saving_value") {
            return sharedPreferences.getLong(Config.SETTING_VARIABLE_TARGET_SAVING, 0);
        } else {
            return 0;
        }
    }

    public void initializeFirstTimeUsedPreference(boolean status) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(Config.SETTING_FIRST_TIME_USED, status);
        editor.commit();
    }

    public boolean isFirstTimeUsedStatusPreference() {
        // Defaults to true, so a fresh install counts as first use until
        // initializeFirstTimeUsedPreference(false) is stored.
        return sharedPreferences.getBoolean(Config.SETTING_FIRST_TIME_USED, true);
    }

    /**
     * Maps a choice code to an icon: "0" to "$", "1" to "Rp", "2" to "RM"; any other code writes
     * nothing and the earlier icon stays.
     */
    public void setCurrencyAtPreference(String currency) {
        if(currency.equals("0"))
        {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(Config.SETTING_CURRENCY_ICON, "$");
            editor.commit();
        }
        else if(currency.equals("1"))
        {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(Config.SETTING_CURRENCY_ICON, "Rp");
            editor.commit();
        } else if(currency.equals("2")) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(Config.SETTING_CURRENCY_ICON, "RM");
            editor.commit();
        }

    }

    public String getCurrencyAtPreference() {
        // Reopens the same file through context, so it sees the same data as the sharedPreferences
        // field.
        SharedPreferences preferences = context.getSharedPreferences(Config.SETTING,  Context.MODE_PRIVATE);
        return preferences.getString(Config.SETTING_CURRENCY_ICON, "$");
    }

    /**
     * "0" stores "en" and "1" stores "ms"; other codes leave the saved language as it was.
     */
    public void setLanguageAtPreference(String mode) {
        if(mode.equals("0")) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(Config.SETTING_LANGUAGE, "en");
            editor.commit();
        } else if(mode.equals("1")) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(Config.SETTING_LANGUAGE, "ms");
            editor.commit();
        }
    }

    /**
     * Static so callers can read the language from a bare Context; with nothing saved it returns
     * "ms".
     */
    public static String getLanguageAtPreference(Context context) {
        SharedPreferences pref = context.getSharedPreferences(Config.SETTING, Context.MODE_PRIVATE);
        return pref.getString(Config.SETTING_LANGUAGE, "ms");
    }

    // Marks the intro slider as already shown
    public void writePreference() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(Config.SETTINGS_INTRO_SLIDER, "INIT_OK");
        editor.commit();
    }

    public boolean checkPreferenceSlider() {
        // Any stored value other than the literal "null" counts as shown; the default makes a
        // missing key read false too.
        String data = sharedPreferences.getString(Config.SETTINGS_INTRO_SLIDER, "null");
        if(data.equals("null")) {
            return false;
        } else {
            return true;
        }
    }

    public void clearPreference() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Overwrites the slider marker only; every other key in the file is kept.
        editor.putString(Config.SETTINGS_INTRO_SLIDER, "null");
        editor.commit();
    }
}
