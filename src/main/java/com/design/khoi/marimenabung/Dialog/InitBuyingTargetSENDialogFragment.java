/*
 * Shows a dialog with two single-digit pickers and returns the two digits joined as one string.
 * Change listeners keep each digit as text. The submit button concatenates the digits and passes
 * the result to a listener of type InitSavingSENDialogFragment.OnListener before closing. Nothing
 * validates the value, so an untouched dialog sends "00".
 */
package com.design.khoi.marimenabung.Dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.design.khoi.marimenabung.R;

public class InitBuyingTargetSENDialogFragment extends DialogFragment {
    NumberPicker numberPickerSaving1, numberPickerSaving2;
    TextView textViewDesc;
    Button buttonCloseDialog,buttonSubmitValue;
    String valuePickerone, valuePickerTwo;
    String totalValue;

    /**
     * Declared with InitSavingSENDialogFragment's callback type, so callers register that
     * interface through setOnListener; while it is null, submit only closes the dialog.
     */
    InitSavingSENDialogFragment.OnListener onListener;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the inflated view is returned to the DialogFragment to place
        // in its window.
        View view = inflater.inflate(R.layout.activity_saving_dialog_sen, container, false);
        // Each digit starts at "0", so a picker the user never changes still adds a zero to the
        // result.
        valuePickerone = "0";
        valuePickerTwo = "0";
        getDialog().getWindow().setBackgroundDrawableResource(R.color.color_row_one_tab1);
        numberPickerSaving1 = view.findViewById(R.id.numberpicker_one_saving_id);
        numberPickerSaving2 = view.findViewById(R.id.numberpicker_two_saving_id);
        textViewDesc = view.findViewById(R.id.text_desc_dialog_id);
        textViewDesc.setText(R.string.dialog_title_buying_target_SEN);
        //Set the min and max values
        numberPickerSaving1.setMaxValue(0);
        numberPickerSaving1.setMaxValue(9);
        numberPickerSaving2.setMinValue(0);
        numberPickerSaving2.setMaxValue(9);

        numberPickerSaving1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                valuePickerone = Integer.toString(i1);
            }
        });
        numberPickerSaving2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                valuePickerTwo = Integer.toString(i1);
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

                // The first picker's digit comes first, e.g. 4 and 7 give "47", and 0 and 5 give
                // "05".
                totalValue = valuePickerone + valuePickerTwo;
                if (onListener != null) {
                    onListener.onComplete(totalValue);
                }
                getDialog().dismiss();

            }
        });






        return view;


    }


    public void setOnListener(InitSavingSENDialogFragment.OnListener onListener) {
        this.onListener = onListener;
    }

    /**
     * Single-method callback taking the joined digit string.
     */
    public interface OnListener {
        void onComplete(String input);
    }
}
