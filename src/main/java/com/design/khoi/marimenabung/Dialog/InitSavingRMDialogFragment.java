/*
 * Shows a dialog with three single-digit pickers, each 0 to 9, whose values are joined as text
 * into a three-character amount and passed to the OnListener on submit. Each listener stores its
 * picker's value as it changes, and all three start at "0", so an untouched picker adds "0". Close
 * dismisses without a callback. Submit always dismisses, with or without a listener.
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

public class InitSavingRMDialogFragment extends DialogFragment {

    NumberPicker numberPickerSaving1, numberPickerSaving2, numberPickerSaving3, numberPickerSaving4;
    String valuePickerone, valuePickerTwo,valuePickerThree,totalValue;
    Button buttonSubmitValue, buttonCloseDialog;
    OnListener onListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot set to true here, unlike the SEN dialog, which
        // passes false.
        View view = inflater.inflate(R.layout.activity_saving_dialog_rm, container, true);

        valuePickerone = "0";
        valuePickerTwo = "0";
        // These defaults make the submitted text "000" if the user never turns a picker.
        valuePickerThree = "0";

        getDialog().getWindow().setBackgroundDrawableResource(R.color.color_row_one_tab1);

        numberPickerSaving1 = view.findViewById(R.id.numberpicker_one_saving_id);
        numberPickerSaving2 = view.findViewById(R.id.numberpicker_two_saving_id);
        numberPickerSaving3 = view.findViewById(R.id.numberpicker_three_saving_id);
        numberPickerSaving4 = view.findViewById(R.id.numberpicker_four_saving_id);
        // The fourth picker is hidden with INVISIBLE, not GONE, so it still takes up its space in
        // the layout.
        numberPickerSaving4.setVisibility(View.INVISIBLE);

        numberPickerSaving1.setMaxValue(0);
        numberPickerSaving1.setMaxValue(9);
        numberPickerSaving2.setMinValue(0);
        numberPickerSaving2.setMaxValue(9);
        numberPickerSaving3.setMinValue(0);
        numberPickerSaving3.setMaxValue(9);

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

        numberPickerSaving3.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                valuePickerThree = Integer.toString(newVal);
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

                // The total is string concatenation, not arithmetic: digits 0, 4 and 2 give "042",
                // so leading zeros are kept and the receiver must parse the text itself.
                totalValue = valuePickerone + valuePickerTwo + valuePickerThree;
                if(onListener!=null) {

                    onListener.onComplete(totalValue);
                }

                // Dismisses even when no listener is set, in which case the chosen value is simply
                // discarded.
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
         * total is exactly three digit characters, one for each visible picker in order.
         */
        void onComplete(String total);
    }
}
