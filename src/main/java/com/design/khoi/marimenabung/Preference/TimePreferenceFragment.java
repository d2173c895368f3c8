/*
 * Shows a time picker dialog preset to the alarm time saved in PreferencesForm, saves the hour and
 * minute the user confirms back there, and then passes them to a TimeListener. The listener is a
 * plain field set from outside after show(), so when the dialog is rebuilt after recreation it is
 * null until the host sets it again. onStart runs after onCreateDialog has built timeDialog and
 * stops keyboard focus on the platform's hour and minute pickers.
 */
package com.design.khoi.marimenabung.Preference;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.design.khoi.marimenabung.R;

public class TimePreferenceFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
    /**
     * Hour and minute loaded by getTimeAvailable; they give the dialog its initial time.
     */
    int theHour, theMinute;
    TimeListener timeListener;
    TimePickerDialog timeDialog;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This must run before the dialog is built so that it opens at the saved time, e.g. a
        // stored 7 and 45 opens at 07:45.
        getTimeAvailable();
        timeDialog
                = new TimePickerDialog(getActivity(), AlertDialog.THEME_HOLO_DARK, this, theHour, theMinute,
                DateFormat.is24HourFormat(getActivity()));
        TextView title = new TextView(getActivity());
        title.setText(R.string.desc_time_picker);
        title.setBackgroundColor(Color.WHITE);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        timeDialog.setCustomTitle(title);
        return timeDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // keep the keyboard from opening on the hour and minute pickers
        int timePickerHourResource = Resources.getSystem().getIdentifier("hour", "id", "android");
        int timePickerMinuteResource = Resources.getSystem().getIdentifier("minute", "id", "android");
        View timePickerHour = timeDialog.findViewById(timePickerHourResource);
        View timePickerMinute = timeDialog.findViewById(timePickerMinuteResource);
        if (timePickerHour != null && timePickerHour instanceof NumberPicker) {
            NumberPicker np = (NumberPicker) timePickerHour;
            np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        }
        if (timePickerMinute != null && timePickerMinute instanceof NumberPicker) {
            NumberPicker np = (NumberPicker) timePickerMinute;
            np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        }
    }
    public interface TimeListener{
      public  void onTimeListener(int theHour, int theMinute);
    }
    @Override
    public void onTimeSet(TimePicker timePicker, int hourTrigger, int minuteTrigger) {
        // The time is saved before the listener runs, so anything the listener triggers can read
        // the new time back from PreferencesForm.
        PreferencesForm preferencesForm = new PreferencesForm(getActivity());
        preferencesForm.saveTimeSetAlarmTrigger(hourTrigger,minuteTrigger);
        timeListener.onTimeListener(hourTrigger,minuteTrigger);
    }
    public void getTimeAvailable(){
        PreferencesForm preferencesForm = new PreferencesForm(getActivity());
        int [] arrayTime= preferencesForm.getTimeSetAlarmTrigger();
        theHour = arrayTime[0];
        theMinute = arrayTime[1];
    }
    public void setTimeListener(TimeListener timeListener) {
        this.timeListener = timeListener;
    }
}
