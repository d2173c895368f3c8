/*
 * Shows a date picker opened on today's date and, when the user confirms, passes the chosen date
 * to the registered Callback as a zero-padded day-month-year string, together with the tag stored
 * by SetDecision. If no callback has been registered through SetOnTheListener, the chosen date is
 * dropped.
 */
package com.design.khoi.marimenabung.Dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class DialogDatePicker extends DialogFragment {
    /**
     * Tag passed back unchanged with every chosen date; it stays null unless SetDecision was
     * called.
     */
    private String _sDecision;


    public interface Callback{
        void update(String choose , String decision);
        }
private Callback _callback;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar _calendar = Calendar.getInstance();
        int year = _calendar.get(Calendar.YEAR);
        int month = _calendar.get(Calendar.MONTH);
        int day = _calendar.get(Calendar.DAY_OF_MONTH);


        // The picker starts on the current date taken from the device calendar in its default time
        // zone.
        return new DatePickerDialog(getActivity(), dateSetListener, year, month, day);

    }
    private DatePickerDialog.OnDateSetListener dateSetListener =
            new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    // DatePicker months are zero-based, so January arrives as 0 and is shifted to
                    // 1 here.
                    monthOfYear = monthOfYear + 1;
                    if (_callback != null){
                    String day   = Integer.toString(dayOfMonth);
                    String month = Integer.toString(monthOfYear);
                    String year1 = Integer.toString(year);

                    // Pads single-digit parts so that day 7 and month 3 become "07" and "03",
                    // giving a fixed two-digit dd-MM layout.
                    if (month.length() == 1){
                        month = "0"+month;
                    }else {
                        month = Integer.toString(monthOfYear);
                    }

                        if(day.length() == 1){
                            day = "0"+day;

                        }else {
                            day = Integer.toString(dayOfMonth);
                        }

                        // Day comes first, separated by hyphens, for example "07-03-" followed by
                        // the four-digit year.
                        String _sDate = day+"-"+month+"-"+year1;
                        _callback.update(_sDate, _sDecision);

                    }
                    }
            };
public void SetOnTheListener(Callback _l){
_callback = _l;
}
public void SetDecision(String _s){
        _sDecision = _s;
}
}
