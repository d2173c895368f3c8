/*
 * Robolectric tests of the settings screen, reached from the menu's settings card, check the
 * reminder alarm, its repeat interval and time, the notification it posts, and the currency and
 * language choices. tapSetting finds a preference by its key in the screen's root adapter and
 * clicks that row; choose then clicks a row in the list dialog that click opened and returns the
 * row's text. Alarms are read from Robolectric's shadow AlarmManager, and trigger times are turned
 * into a Calendar in the default time zone so hours compare with the local clock.
 */
package com.design.khoi.marimenabung;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.view.View;

import com.design.khoi.marimenabung.Menu.MenuActivity;
import com.design.khoi.marimenabung.Preference.TabungPreferencesActivity;
import com.design.khoi.marimenabung.slider.SliderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;
import java.util.List;

import static com.design.khoi.marimenabung.Driver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Each test reaches the settings through the menu card, so the preferences activity gets the
     * intent the menu builds.
     */
    private static TabungPreferencesActivity settings() {
        MenuActivity menu = start(MenuActivity.class, null);
        tap(menu.findViewById(R.id.setting_card_view_id));
        return next(menu, TabungPreferencesActivity.class);
    }

    private static void tapSetting(TabungPreferencesActivity settings, String key) {
        // The PreferenceFragment is looked up in android.R.id.content; the cast fails if another
        // fragment sits there.
        PreferenceScreen screen = ((PreferenceFragment) settings.getFragmentManager()
                .findFragmentById(android.R.id.content)).getPreferenceScreen();
        // Every row whose preference key matches is clicked through onItemClick, as a finger tap
        // on that row would be; a key with no row clicks nothing.
        for (int i = 0; i < screen.getRootAdapter().getCount(); i++) {
            if (key.equals(((Preference) screen.getRootAdapter().getItem(i)).getKey())) {
                screen.onItemClick(null, null, i, 0);
            }
        }
        idle();
    }

    /** Taps a setting's list and the entry at {@code position}; returns the entry's text. */
    private static String choose(TabungPreferencesActivity settings, String key, int position) {
        tapSetting(settings, key);
        // The list dialog opened by the click must be the latest alert dialog shown.
        AlertDialog list = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        list.getListView().performItemClick(null, position, 0);
        idle();
        // The text of the clicked row is returned so the test can assert which choice was made.
        return list.getListView().getAdapter().getItem(position).toString();
    }

    private static ShadowAlarmManager alarms(Context context) {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Calendar.getInstance uses the default zone, so HOUR_OF_DAY is the local hour of the trigger.
     */
    private static Calendar at(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    @Test
    public void reminderOnRepeatsDailyAtNineThirtyAndOffCancelsIt() {
        // The first toggle schedules a repeating alarm at 9:30 with a one-day interval.
        TabungPreferencesActivity settings = settings();
        tapSetting(settings, "alarmNotificationStatus");
        ShadowAlarmManager.ScheduledAlarm alarm = alarms(settings).peekNextScheduledAlarm();
        assertEquals(9, at(alarm.getTriggerAtMs()).get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at(alarm.getTriggerAtMs()).get(Calendar.MINUTE));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

        // Row 1 is the weekly repeat; the count of one shows the alarm was replaced, not added
        // beside the daily one.
        assertEquals("Setiap minggu", choose(settings, "alarmRepeat", 1));
        assertEquals(1, alarms(settings).getScheduledAlarms().size());
        assertEquals(AlarmManager.INTERVAL_DAY * 7, alarms(settings).peekNextScheduledAlarm().getIntervalMs());

        // Toggling the same key a second time leaves no alarm scheduled.
        tapSetting(settings, "alarmNotificationStatus");
        assertNull(alarms(settings).peekNextScheduledAlarm());
    }

    @Test
    public void eachRepeatChoiceAndTimeReschedule() {
        TabungPreferencesActivity settings = settings();
        tapSetting(settings, "alarmNotificationStatus");
        // Row 2 gives thirty days, row 3 five minutes (5 * 60 * 1000 = 300000 ms), and row 0
        // brings back one day.
        choose(settings, "alarmRepeat", 2);
        assertEquals(AlarmManager.INTERVAL_DAY * 30, alarms(settings).peekNextScheduledAlarm().getIntervalMs());
        choose(settings, "alarmRepeat", 3);
        assertEquals(5 * 60 * 1000, alarms(settings).peekNextScheduledAlarm().getIntervalMs());
        choose(settings, "alarmRepeat", 0);
        assertEquals(AlarmManager.INTERVAL_DAY, alarms(settings).peekNextScheduledAlarm().getIntervalMs());

        tapSetting(settings, "timePicker");
        // The activity is rebuilt while the time picker is open, and the dialog used afterwards is
        // whichever is latest after the rebuild.
        settings.recreate();
        idle();
        TimePickerDialog time = (TimePickerDialog) ShadowAlertDialog.getLatestDialog();
        // Choosing 20:15 and pressing the positive button must move the next trigger to hour 20,
        // minute 15.
        time.updateTime(20, 15);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Calendar trigger = at(alarms(settings).peekNextScheduledAlarm().getTriggerAtMs());
        assertEquals(20, trigger.get(Calendar.HOUR_OF_DAY));
        assertEquals(15, trigger.get(Calendar.MINUTE));
    }

    @Test
    public void reminderNotificationOpensTabungList() {
        TabungPreferencesActivity settings = settings();
        tapSetting(settings, "alarmNotificationStatus");
        ShadowAlarmManager alarms = alarms(settings);
        // Firing the alarm sends its pending intent; idling lets the receiver post the
        // notification before it is read.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        idle();
        List<Notification> posted = shadowOf((NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, posted.size());
        // Tapping the notification must open the tabung list.
        Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void chosenCurrencyShowsOnListAmounts() {
        // One target tabung of 300 with a single deposit of 12.5.
        seed("target", 300, 0, 12.5);
        TabungPreferencesActivity settings = settings();
        // Row 2 is "RM"; amounts then show that prefix with two decimals, as in "RM12.50" and
        // "RM300.00".
        assertEquals("RM", choose(settings, "CurrencyPreference", 2));
        View card = card(start(MainActivity.class, null), 0);
        assertEquals("RM12.50", text(card, R.id.current_saving_id));
        assertEquals("RM300.00", text(card, R.id.current_target_id));
        choose(settings, "CurrencyPreference", 1);
        // A new list activity is started after each change, so the prefix is read again when the
        // list is built.
        assertEquals("Rp12.50", text(card(start(MainActivity.class, null), 0), R.id.current_saving_id));
    }

    @Test
    public void chosenLanguageRestartsAppAndMenuFollows() {
        TabungPreferencesActivity settings = settings();
        assertEquals("English", choose(settings, "languagePreference", 0));
        // The language choice restarts the app at the intro slider in a fresh task; the flags must
        // equal CLEAR_TASK | NEW_TASK exactly.
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(SliderActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, restart.getFlags());
        View menu = start(MenuActivity.class, null).getWindow().getDecorView();
        assertEquals("My Tabungs", text(menu, R.id.title_menabung_id));
        assertEquals("Settings", text(menu, R.id.title_setting_id));

        // Row 1 brings back the menu titles the other tests expect by default.
        choose(settings, "languagePreference", 1);
        menu = start(MenuActivity.class, null).getWindow().getDecorView();
        assertEquals("Tabung Saya", text(menu, R.id.title_menabung_id));
        assertEquals("Tetapan", text(menu, R.id.title_setting_id));
    }
}
