/*
 * Shows a full-screen dialog for entering a new target amount as a whole part (first picker) and a
 * two-digit fraction (second picker, 00 to 99), next to the stored currency text. Picker listeners
 * keep string copies of the values. On submit, keyBoardInput re-reads both pickers so any typed
 * number is included, and the total "whole.ff" is sent to the OnListener. The dialog then
 * dismisses whether or not a listener was registered; close dismisses without a callback.
 */
package com.design.khoi.marimenabung.Dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.design.khoi.marimenabung.Preference.PreferencesForm;
import com.design.khoi.marimenabung.R;

import java.util.Locale;

public class InitUpdateTargetSavingDialogFragment extends DialogFragment {

    Button buttonSubmitValue, buttonCloseDialog;
    TextView textViewCurrencyIcon, textViewTitle;
    OnListener onListener;
    String valuePickerone, valuePickerTwo, totalValue;
    NumberPicker numberPickerUpdateTarget1, numberPickerUpdateTarget2;

    public interface OnListener{

        /**
         * total has the form "whole.ff", for example "250.05".
         */
        void onComplete(String total);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_update_value_target_dialog, container, true);

        valuePickerone= "0";
        valuePickerTwo = "0";

        textViewCurrencyIcon = view.findViewById(R.id.textView_currency_id);
        textViewTitle = view.findViewById(R.id.target_saving_title_id);
        // The title text is set from a resource directly, not through AppLanguage.
        textViewTitle.setText(R.string.dialog_title_other_value);

        setCurrencyIcon();

        getDialog().getWindow().setBackgroundDrawableResource(R.color.color_row_one_tab1);
        // Gives the window the tab's row colour and makes it fill the screen.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        numberPickerUpdateTarget1 = view.findViewById(R.id.numberpicker_one_update_target_id);
        numberPickerUpdateTarget2 = view.findViewById(R.id.numberpicker_two_update_target_id);

        numberPickerUpdateTarget1.setMaxValue(0);
        numberPickerUpdateTarget1.setMaxValue(9999999);
        numberPickerUpdateTarget2.setMinValue(0);
        numberPickerUpdateTarget2.setMaxValue(99);

        // Displays the fraction padded to two digits, so 4 appears as 04, matching the stored
        // form.
        numberPickerUpdateTarget2.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format("%02d", value);
            }
        });

        numberPickerUpdateTarget1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                valuePickerone = Integer.toString(newVal);
            }
        });

        numberPickerUpdateTarget2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // changeFormat pads the stored fraction, so choosing 5 stores "05" and the total
                // reads 250.05 rather than 250.5.
                valuePickerTwo = changeFormat(newVal);
            }
        });

        buttonCloseDialog = view.findViewById(R.id.button_close_dialog_id);
        buttonCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });

        buttonSubmitValue = view.findViewById(R.id.button_submit_value_id);
        buttonSubmitValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                totalValue = valuePickerone + "." + valuePickerTwo;

                // Re-reads both pickers after clearing their focus, which commits typed text.
                // totalValue therefore reflects what is currently shown.
                keyBoardInput();

                if(onListener!=null) {

                    onListener.onComplete(totalValue);
                }

                // Dismisses after the callback, or straight away when no listener is set.
                getDialog().dismiss();
            }
        });

        return view;

    }

    public void setCurrencyIcon(){

        PreferencesForm savePreferenceForm = new PreferencesForm(getActivity());
        // The currency text comes from PreferencesForm, the same source the minus dialog uses.
        textViewCurrencyIcon.setText(savePreferenceForm.getCurrencyAtPreference());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Requests a visible soft keyboard when the window appears, so the pickers can be typed
        // into.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        super.onActivityCreated(savedInstanceState);
    }

    // 00 format
    public String changeFormat(int value){
        //set format value to two digit

        return String.format(Locale.US, "%02d", value);
    }

    // read the current picker values, including typed input
    public void keyBoardInput() {

        // counter 1
        numberPickerUpdateTarget1.clearFocus();
        // getValue() is taken after clearFocus so that a typed whole number is committed first.
        valuePickerone = Integer.toString(numberPickerUpdateTarget1.getValue());

        // counter 2
        numberPickerUpdateTarget2.clearFocus();
        // The fraction goes through changeFormat with Locale.US, so it is always two ASCII digits,
        // for example "07".
        valuePickerTwo = changeFormat(numberPickerUpdateTarget2.getValue());

        // This is the value submit passes on, built as whole part, a dot, then the two-digit
        // fraction.
        totalValue = valuePickerone + "." + valuePickerTwo;
    }

    public void setOnListener(OnListener onListener){

        this.onListener = onListener;
    }
}
