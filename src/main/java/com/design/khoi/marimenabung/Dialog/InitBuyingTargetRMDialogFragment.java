/*
 * Shows a dialog of four single-digit pickers used to enter a buying target and returns the digits
 * as one string. Each picker's change listener stores its digit as text. The submit button
 * concatenates the four digits in order, passes the result to the OnListener registered with
 * setOnListener, then closes the dialog. Nothing checks the value, so an all-zero entry is sent as
 * "0000".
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

public class InitBuyingTargetRMDialogFragment extends DialogFragment {
    NumberPicker numberPickerBuying1, numberPickerBuying2, numberPickerBuying3, numberPickerBuying4;
    TextView textViewTitle;
    Button buttonCloseDialog,buttonSubmitValue;
    /**
     * Text of each digit, reset to "0" in every onCreateView, so a picker the user never turns
     * still contributes a zero.
     */
    String valuePickerone, valuePickerTwo, valuePickerThree, valuePickerFour;
    String totalValue;

    /**
     * Stays null until setOnListener is called; in that case the submit handler only dismisses the
     * dialog.
     */
    OnListener onListener;




    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_saving_dialog_rm, container, true);
        valuePickerone = "0";
        valuePickerTwo = "0";
        valuePickerThree = "0";
        valuePickerFour = "0";

        textViewTitle = view.findViewById(R.id.target_saving_title_id);
        // The title is set from the plain string resource here, unlike the AppLanguage lookups
        // used by the target saving dialog.
        textViewTitle.setText(R.string.dialog_title_buying_target);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.color_row_one_tab1);

        numberPickerBuying1 = view.findViewById(R.id.numberpicker_one_saving_id);
        numberPickerBuying2 = view.findViewById(R.id.numberpicker_two_saving_id);
        numberPickerBuying3 = view.findViewById(R.id.numberpicker_three_saving_id);
        numberPickerBuying4 = view.findViewById(R.id.numberpicker_four_saving_id);

        //Set the min and max values
        numberPickerBuying1.setMaxValue(0);
        numberPickerBuying1.setMaxValue(9);
        numberPickerBuying2.setMinValue(0);
        numberPickerBuying2.setMaxValue(9);
        numberPickerBuying3.setMinValue(0);
        numberPickerBuying3.setMaxValue(9);
        numberPickerBuying4.setMinValue(0);
        numberPickerBuying4.setMaxValue(9);


        // These listeners only record changes, so at submit time the stored digits are the last
        // values reported by onValueChange for each picker, not a fresh read.
        numberPickerBuying1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                valuePickerone = Integer.toString(i1);
            }
        });

        numberPickerBuying2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                valuePickerTwo = Integer.toString(i1);
            }
        });

        numberPickerBuying3.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                valuePickerThree = Integer.toString(i1);
            }
        });

        numberPickerBuying4.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                valuePickerFour = Integer.toString(i1);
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

                // Joins the digits from the first picker to the last with no separator, e.g. 1, 2,
                // 0, 5 gives "1205"; a leading zero is kept, as in "0500".
                totalValue = valuePickerone + valuePickerTwo+valuePickerThree+valuePickerFour;

                if (onListener != null) {
                    onListener.onComplete(totalValue);
                }
                getDialog().dismiss();
            }
        });






        return view;
    }



    public void setOnListener(OnListener onListener) {
        this.onListener = onListener;
    }

    /**
     * Callback type taken by setOnListener; onComplete receives the joined four-digit string.
     */
    public interface OnListener {
        void onComplete(String input);
    }
}
