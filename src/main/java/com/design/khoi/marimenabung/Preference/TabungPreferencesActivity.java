/*
 * Shows a preference screen in the activity's content area and ties each setting to the values
 * saved through PreferencesForm and to one repeating AlarmManager broadcast aimed at
 * NotificationReceiver. The fragment loads its preferences from XML, looks them up by key,
 * installs change and click listeners, and then sets localized summaries through AppLanguage. The
 * alarm checkbox, the repeat list and the time dialog each save their value first and then call
 * setTimeAlarm. setTimeAlarm reads the saved status and repeat value back before it schedules, so
 * the save must come first. Currency and language choices are mapped by index into resource arrays
 * and saved, and a language change restarts SliderActivity in a fresh task.
 */
package com.design.khoi.marimenabung.Preference;

import android.app.AlarmManager;
import android.app.FragmentManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.util.Log;
import android.widget.Toast;

import com.design.khoi.marimenabung.R;
import com.design.khoi.marimenabung.Util.AppLanguage;
import com.design.khoi.marimenabung.slider.SliderActivity;

import java.util.Calendar;

@SuppressWarnings("deprecation")
public class TabungPreferencesActivity extends PreferenceActivity {
    TabungPreferenceFragment tabungPreferenceFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // replace on android.R.id.content puts the fragment in place of the activity's whole
        // content view, so no layout file is needed.
        tabungPreferenceFragment = new TabungPreferenceFragment();
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, tabungPreferenceFragment)
                .commit();
    }
    public static class TabungPreferenceFragment extends PreferenceFragment {
        Preference timePickerPreference;
        private CheckBoxPreference checkBoxPreferenceAlarmStatus;
        private ListPreference listPreferenceAlarmRepeat;
        private ListPreference listPreferenceCurrency;
        private ListPreference listLanguagePreference;
        AlarmManager alarmManager;
        boolean isCheck;
        FragmentManager fragmentManager;
        Context context;
        final Calendar calender = Calendar.getInstance();
        /**
         * Resource ids of two string arrays, passed together to AppLanguage.setValueArray in
         * initLanguage to build the entries of the repeat list.
         */
        static int [] alarmRepeatIds = {R.array.alarm_on_eng,R.array.alarm_on_ms};
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The lookups below need this XML loaded first, and every initialize method
            // dereferences those fields, so this order must hold; a key missing from the XML
            // leaves a null field and a NullPointerException in its initializer.
            addPreferencesFromResource(R.xml.preference);
            listPreferenceAlarmRepeat = (ListPreference) findPreference("alarmRepeat");
            checkBoxPreferenceAlarmStatus = (CheckBoxPreference) findPreference("alarmNotificationStatus");
            timePickerPreference = getPreferenceScreen().findPreference("timePicker");
            listPreferenceCurrency = (ListPreference) getPreferenceScreen().findPreference("CurrencyPreference");
            listLanguagePreference = (ListPreference) findPreference("languagePreference");
            fragmentManager = getFragmentManager();
            alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
            initializeCheckBoxPrefAlarmStatus();
            initializePrefCurrency();
            initializelistPrefAlarmRepeat();
            initializeTimePreference();
            initializePrefLanguage(getActivity());
            // initLanguage runs last, so its summaries and entries replace whatever the XML
            // declared.
            initLanguage(getActivity());
        }
        /**
         * Only display text changes here; the repeat list's entry values stay as the XML set them,
         * so the index lookup in initializelistPrefAlarmRepeat still matches.
         */
        void initLanguage(Context context){
            checkBoxPreferenceAlarmStatus.setSummary(AppLanguage.setValue(context,
                    R.string.desc_notification_Alarm));
            listPreferenceAlarmRepeat.setSummary(AppLanguage.setValue(context,
                    R.string.desc_notification_repeat_alarm));
            timePickerPreference.setSummary(AppLanguage.setValue(context,
                    R.string.desc_notification_time_picker));
            listLanguagePreference.setSummary(AppLanguage.setValue(context,
                    R.string.change_language));
            listPreferenceCurrency.setSummary(AppLanguage.setValue(context,
                    R.string.change_currency));
            listPreferenceAlarmRepeat.setEntries(AppLanguage.setValueArray(getActivity(),
                    alarmRepeatIds));
        }
        /**
         * A restored dialog and each newly shown one get the same listener, which passes the
         * picked time to setTimeAlarm; the dialog has already saved that time before it calls the
         * listener.
         */
        public void initializeTimePreference(){
            final TimePreferenceFragment.TimeListener timeListener = new TimePreferenceFragment.TimeListener() {
                @Override
                public void onTimeListener(int theHour, int theMinute) {
                    setTimeAlarm(theHour,theMinute);
                }
            };
            // A time dialog that was open when the screen was recreated comes back without its
            // listener, so it gets this screen's listener again.
            TimePreferenceFragment restoredTimeDialog = (TimePreferenceFragment) getFragmentManager().findFragmentByTag("");
            if (restoredTimeDialog != null) {
                restoredTimeDialog.setTimeListener(timeListener);
            }
            timePickerPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    TimePreferenceFragment timePreferenceFragment= new TimePreferenceFragment();
                    // The listener is attached right after show(); the dialog only calls it when
                    // the user confirms a time, which cannot happen before this handler returns.
                    timePreferenceFragment.show(getFragmentManager(),"");
                    timePreferenceFragment.setTimeListener(timeListener);
                    return true;
                }
            });
        }
        public void initializePrefCurrency(){
            listPreferenceCurrency.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference,
                                                  Object newValue) {
                    // The new value's index among the list's entry values selects the matching
                    // element of currency_on_value, so the two arrays must keep the same order and
                    // length.
                    int indexCurrency = listPreferenceCurrency.findIndexOfValue((String) newValue);
                    String[] arrayCurrency = getResources().getStringArray(R.array.currency_on_value);
                    new PreferencesForm(getActivity()).setCurrencyAtPreference(arrayCurrency[indexCurrency]);
                    return true;
                }
            });
        }
        public void initializePrefLanguage(final Context context){
            listLanguagePreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference,
                                                  Object newValue) {
                    int indexLanguage = listLanguagePreference.findIndexOfValue((String) newValue);
                    String [] arrayLanguage = getResources().getStringArray(R.array.language_on_value);
                    new PreferencesForm(getActivity()).setLanguageAtPreference(arrayLanguage[indexLanguage]);
                    Intent reloadIntentSlider = new Intent(context, SliderActivity.class);
                    // CLEAR_TASK together with NEW_TASK ends every activity in the current task,
                    // this one included, and starts SliderActivity alone, so all screens are built
                    // again after the new language value has been saved.
                    reloadIntentSlider.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(reloadIntentSlider);
                    return true;
                }
            });
        }
        public void initializelistPrefAlarmRepeat(){
            listPreferenceAlarmRepeat.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference,
                                                  Object newValue) {
                    // Same index mapping as for currency; alarm_on_value must hold numeric strings
                    // for parseInt, and the parsed number later picks the interval in
                    // setTimeAlarm, e.g. 7 gives a weekly alarm.
                    int indexValue = listPreferenceAlarmRepeat.findIndexOfValue((String) newValue);
                    String [] array = getResources().getStringArray(R.array.alarm_on_value);
                    new PreferencesForm(getActivity()).saveAlarmRepeat
                            (Integer.parseInt(array[indexValue]));
                    Log.i("day input:",Integer.toString(Integer.parseInt(array[indexValue])));
                    // The repeat value is already saved, so this reschedules at the stored time
                    // with the new interval.
                    int [] timeAvailable = new PreferencesForm(getActivity()).getTimeSetAlarmTrigger();
                    setTimeAlarm(timeAvailable[0], timeAvailable[1]);
                    return true;
                }
            });
        }
        public void initializeCheckBoxPrefAlarmStatus(){
            checkBoxPreferenceAlarmStatus.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference p) {
                    // For a CheckBoxPreference the click handler runs after the box has toggled,
                    // so isChecked gives the new state.
                    if(((CheckBoxPreference) getPreferenceScreen()
                            .findPreference("alarmNotificationStatus")).isChecked()) {
                        PreferencesForm preferencesForm = new PreferencesForm(getActivity());
                        int [] timeAvailable = preferencesForm.getTimeSetAlarmTrigger();
                        // The status is saved as enable before setTimeAlarm is called, because
                        // that method only schedules when it reads enable back.
                        preferencesForm.setAlarmStatus("enable");
                        setTimeAlarm(timeAvailable[0],timeAvailable[1]);
                    }else {
                        new PreferencesForm(getActivity()).setAlarmStatus("disable");
                        Intent intent = new Intent(getActivity(), NotificationReceiver.class);
                        // Same receiver and request code 100 as in setTimeAlarm, so this
                        // PendingIntent matches the scheduled one and cancel removes that alarm.
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(),
                                100, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        if (alarmManager!= null) {
                            alarmManager.cancel(pendingIntent);
                            pendingIntent.cancel();
                        }
                        Toast.makeText(getActivity(), "notify alarm disable", Toast.LENGTH_SHORT).show();
                        isCheck = false;
                    }
                    // isCheck is true after setTimeAlarm and false after disabling; returning true
                    // tells the preference that the click was handled.
                    return isCheck;
                }
            });
        }
        /**
         * Sets the trigger to today at theHour:theMinute:01 and, when the saved status is enable,
         * registers a repeating RTC_WAKEUP broadcast whose interval comes from the saved repeat
         * value. Request code 100 with FLAG_UPDATE_CURRENT makes each call replace the previous
         * alarm instead of adding a second one.
         */
        public void setTimeAlarm(int theHour, int theMinute) {
            // Milliseconds are kept from the current time, and only hour, minute and second are
            // overwritten. If 08:30 is chosen at 09:00, the trigger lies in the past and
            // AlarmManager delivers the first alarm at once.
            calender.setTimeInMillis(System.currentTimeMillis());
            calender.set(Calendar.HOUR_OF_DAY, theHour);
            calender.set(Calendar.MINUTE, theMinute);
            calender.set(Calendar.SECOND, 1);
            Intent intentAlarm = new Intent(getActivity(), NotificationReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(),
                    100, intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
            PreferencesForm preferencesForm = new PreferencesForm(getActivity());
            int day = preferencesForm.getAlarmRepeat();
            // With any status other than enable nothing is scheduled, yet isCheck still becomes
            // true below.
            if (preferencesForm.getAlarmStatus().equals("enable")) {
                if (day != 0) {
                    // Repeat values map to intervals: 1 is daily, 7 is every 7 days, 30 is every
                    // 30 days, and 5 is 900000 - 600000 = 300000 ms. Any other nonzero value
                    // schedules nothing, while 0 falls back to daily below.
                    if (day == 1) {
                        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calender.getTimeInMillis(),
                                AlarmManager.INTERVAL_DAY, pendingIntent);
                        Log.i("Day:", Integer.toString(day));
                    } else if (day == 7) {
                        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calender.getTimeInMillis(),
                                AlarmManager.INTERVAL_DAY * 7, pendingIntent);
                        Log.i("Day:", Integer.toString(day));
                    } else if (day == 30) {
                        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calender.getTimeInMillis(),
                                AlarmManager.INTERVAL_DAY * 30, pendingIntent);
                        Log.i("Day:", Integer.toString(day));
                    } else if (day == 5) {
                        // value 5 repeats every five minutes
                        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calender.getTimeInMillis(),
                                AlarmManager.INTERVAL_FIFTEEN_MINUTES - 600000, pendingIntent);
                        Log.i("Day:", Integer.toString(day));
                    }
                } else {
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calender.getTimeInMillis(),
                            AlarmManager.INTERVAL_DAY, pendingIntent);
                }
            }
            isCheck = true;
        }
    }
}
