/*
 * Shows a dialog with two single-digit pickers, each 0 to 9, whose values are joined as text into
 * a two-character amount and passed to the OnListener on submit. Each listener stores its picker's
 * value as it changes, with "0" as the start, and the dialog dismisses on close or submit.
 */
package com.design.khoi.marimenabung.Dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

import com.design.khoi.marimenabung.R;

public class InitSavingSENDialogFragment extends DialogFragment {

    NumberPicker numberPickerSaving1, numberPickerSaving2;
    String valuePickerone, valuePickerTwo, totalValue;
    Button buttonSubmitValue, buttonCloseDialog;
    OnListener onListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.activity_saving_dialog_sen, container, false);

        valuePickerone = "0";
        // With these defaults, submitting untouched pickers sends "00".
        valuePickerTwo = "0";

        getDialog().getWindow().setBackgroundDrawableResource(R.color.color_row_one_tab1);


        numberPickerSaving1 = view.findViewById(R.id.numberpicker_one_saving_id);
        numberPickerSaving2 = view.findViewById(R.id.numberpicker_two_saving_id);

        numberPickerSaving1.setMaxValue(0);
        numberPickerSaving1.setMaxValue(9);
        numberPickerSaving2.setMinValue(0);
        numberPickerSaving2.setMaxValue(9);

        numberPickerSaving1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                valuePickerone = Integer.toString(newVal);
            }
        });

        numberPickerSaving2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                valuePickerTwo = Integer.toString(newVal);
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

                // Concatenation keeps both digits as text: pickers at 0 and 5 give "05", and 3 and
                // 0 give "30".
                totalValue = valuePickerone + valuePickerTwo;
                if(onListener!=null) {

                    onListener.onComplete(totalValue);
                }

                // Dismisses whether or not a listener received the value.
                getDialog().dismiss();
            }
        });


        return view;
    }

    public void setOnListener(OnListener onListener){

        this.onListener = onListener;
    }

    public interface OnListener{

        /**
         * total is always two digit characters, first picker then second.
         */
        void onComplete(String total);
    }
}
