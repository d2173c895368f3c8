/*
 * Shows a full-screen dialog where the user picks a target saving amount as a whole part (0 to
 * 9999999) and a two-digit fraction (00 to 99), with the stored currency symbol beside it. Each
 * picker's change listener keeps a string copy of its value. The submit handler re-reads both
 * pickers through keyBoardInput, joins them as "whole.fraction", rejects a zero amount and hands
 * the string to the registered OnListener. A listener must be set through setOnListener for the
 * result to reach anyone; without one, a valid submit still closes the dialog.
 */
package com.design.khoi.marimenabung.Dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.design.khoi.marimenabung.Preference.PreferencesForm;
import com.design.khoi.marimenabung.R;
import com.design.khoi.marimenabung.Util.AppLanguage;

import java.util.Locale;

public class InitAddTargetSavingDialogFragment extends DialogFragment {
    NumberPicker numberPickerAddTargetSaving1;
    NumberPicker numberPickerAddTargetSaving2;
    TextView textViewCurrencyIcon;
    TextView textViewTitle;
    Button buttonCloseDialog, buttonSubmitValue;
    /**
     * String copies of the two picker values, reset to "0" in onCreateView; the change listener
     * and keyBoardInput store the second one zero-padded to two digits through changeFormat.
     */
    String valuePickerone, valuePickerTwo;
    String totalValue;
    /**
     * Receives the "whole.fraction" string on a valid submit and stays null until setOnListener is
     * called.
     */
    OnListener onListener;



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_add_target_saving_dialog, container, true);
        valuePickerone = "0";
        valuePickerTwo = "0";

        textViewCurrencyIcon = view.findViewById(R.id.textView_currency_id);
        textViewTitle = view.findViewById(R.id.target_saving_title_id);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.color_row_one_tab1);
        // Makes the dialog window fill the screen in both directions.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        setCurrencyIcon();


        numberPickerAddTargetSaving1 = view.findViewById(R.id.numberpicker_one_add_target_saving_id);
        numberPickerAddTargetSaving2 = view.findViewById(R.id.numberpicker_two_add_target_saving_id);

        //Set the min and max values
        numberPickerAddTargetSaving1.setMinValue(0);
        // The first picker holds the whole amount and the second the hundredths, so the largest
        // amount that can be submitted is 9999999.99.
        numberPickerAddTargetSaving1.setMaxValue(9999999);
        numberPickerAddTargetSaving2.setMinValue(0);
        numberPickerAddTargetSaving2.setMaxValue(99);

        // Shows the fraction as two digits, so 5 appears as 05, matching the string later built by
        // changeFormat.
        numberPickerAddTargetSaving2.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format("%02d", value);
            }
        });


        numberPickerAddTargetSaving1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                valuePickerone = Integer.toString(i1);
            }

        });

        numberPickerAddTargetSaving2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                valuePickerTwo = changeFormat(i1);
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

                // This early join is replaced by keyBoardInput below, which rebuilds totalValue
                // from the pickers' current values before anything is sent.
                totalValue = valuePickerone + "." + valuePickerTwo;




                // When neither change listener has fired, the pickers' current values are read
                // directly instead of keeping the initial "0" strings.
                if (valuePickerone.equals("0") && valuePickerTwo.equals("0")) {
                    valuePickerone = Integer.toString(numberPickerAddTargetSaving1.getValue());
                    valuePickerTwo = Integer.toString(numberPickerAddTargetSaving2.getValue());
                }
                // Read the pickers again so values typed on the keyboard are committed
                keyBoardInput();

                // Only the case where both parts are zero is rejected: 0 and 05 passes and sends
                // "0.05", while 0 and 00 shows the invalid-amount alert and leaves the dialog
                // open.
                if (isValidValueNumberPicker(Double.parseDouble(valuePickerone), Double.parseDouble(valuePickerTwo))) {
                    if (onListener != null) {
                        onListener.onComplete(totalValue);
                    }
                    getDialog().dismiss();
                } else {
                    new DialogAlert(getResources().getString(R.string.alert),
                            AppLanguage.setValue(getActivity(), R.string.fixed_saving_invalid),
                            getActivity());
                }


            }
        });

        initLanguage(getActivity());

        return view;
    }

    /**
     * Sets the title and both button labels through AppLanguage; it runs at the end of
     * onCreateView because all three views must already be found.
     */
    public void initLanguage(Context context) {
        textViewTitle.setText(AppLanguage.setValue(context, R.string.desc_target_saving_dialog));
        buttonCloseDialog.setText(AppLanguage.setValue(context, R.string.close));
        buttonSubmitValue.setText(AppLanguage.setValue(context, R.string.save));
    }

    /**
     * Reads the currency text from PreferencesForm, so it must run after textViewCurrencyIcon has
     * been looked up in onCreateView.
     */
    public void setCurrencyIcon() {
        PreferencesForm preferencesForm = new PreferencesForm(getActivity());
        textViewCurrencyIcon.setText(preferencesForm.getCurrencyAtPreference());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Asks for the soft keyboard to be shown when the dialog appears, so amounts can be typed
        // into the pickers.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * Clearing focus first makes each picker take in text typed on the keyboard before getValue is
     * read; the result is then joined, e.g. 250 and 7 give "250.07".
     */
    public void keyBoardInput() {
        numberPickerAddTargetSaving1.clearFocus();
        valuePickerone = Integer.toString(numberPickerAddTargetSaving1.getValue());

        numberPickerAddTargetSaving2.clearFocus();
        valuePickerTwo = changeFormat(numberPickerAddTargetSaving2.getValue());

        totalValue = valuePickerone + "." + valuePickerTwo;
    }

    public String changeFormat(int value) {
        // Locale.US fixes the padded digits to ASCII whatever the device locale is, e.g. 7 becomes
        // "07".
        return String.format(Locale.US, "%02d", value);
    }

    public void setOnListener(OnListener onListener) {
        this.onListener = onListener;
    }

    public interface OnListener {
        void onComplete(String input);
    }

    /**
     * Both arguments are the picker strings parsed as doubles; the pickers' minimum is 0, so
     * neither can be negative and this is true exactly when the amount is non-zero.
     */
    public boolean isValidValueNumberPicker(double one, double two) {
        if (one > 0 || two > 0) {
            return true;
        }
        return false;
    }
}
