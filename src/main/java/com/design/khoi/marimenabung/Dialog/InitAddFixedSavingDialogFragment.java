/*
 * Lets the user set a fixed saving amount with two number pickers, a whole part from 0 to 9999999
 * and a two-digit fraction from 00 to 99, preloaded from the "fixedValue" argument. It returns the
 * amount to OnListener as a string such as "50.00". On submit the amount is read back from the
 * pickers and is passed on only if either part is above zero. An all-zero amount builds a
 * DialogAlert and leaves this dialog open. Labels come from AppLanguage and the currency symbol
 * from preferences.
 */
package com.design.khoi.marimenabung.Dialog;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.design.khoi.marimenabung.Preference.PreferencesForm;
import com.design.khoi.marimenabung.R;
import com.design.khoi.marimenabung.Util.AppLanguage;

import java.util.Locale;
import java.util.regex.Pattern;

public class InitAddFixedSavingDialogFragment extends DialogFragment {
    NumberPicker numberPickerAddFixedSaving1 , numberPickerAddFixedSaving2;
    String valuePickerone , valuePickerTwo, totalValue , fixedValue;
    Button buttonCloseDialog , buttonSubmitValue;
    TextView textViewCurrencyIcon ,textViewTitle , textviewDescriptionOneId, textviewDescriptionTwoId, textviewDescriptionThreeId;
    OnListener onListener;
    /**
     * Fragments need a public no-argument constructor so the system can recreate them; arguments
     * carry the data instead.
     */
    public InitAddFixedSavingDialogFragment() {
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_add_fixed_saving_dialog, container, true);
        valuePickerone = "0";
        valuePickerTwo = "0";
        textViewCurrencyIcon = rootView.findViewById(R.id.textView_currency_id);
        textViewTitle = rootView.findViewById(R.id.target_saving_title_id);
        textViewTitle.setText(AppLanguage.setValue(getActivity(), R.string.desc_selection_daily_week_month));

        getDialog().getWindow().setBackgroundDrawableResource(R.color.color_row_one_tab1);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);


        numberPickerAddFixedSaving1 = rootView.findViewById(R.id.numberpicker_one_add_fixed_saving_id);
        numberPickerAddFixedSaving2 = rootView.findViewById(R.id.numberpicker_two_add_fixed_saving_id);

        textviewDescriptionOneId   = rootView.findViewById(R.id.textview_desc_about_set_fixed_saving_daily_week_month_id);
        textviewDescriptionTwoId   = rootView.findViewById(R.id.textview_desc_about_set_fixed_saving_daily_week_month_two_id);
        textviewDescriptionThreeId = rootView.findViewById(R.id.textview_desc_about_set_fixed_saving_daily_week_month_three_id);

        // Must follow the findViewById calls above, because initLanguage writes into the three
        // description views.
        initLanguage();
        setCurrencyIcon();


        //For value
        numberPickerAddFixedSaving1.setMinValue(0);
        numberPickerAddFixedSaving1.setMaxValue(9999999);
        //For Decimal
        numberPickerAddFixedSaving2.setMinValue(0);
        numberPickerAddFixedSaving2.setMaxValue(99);

        // Runs after the ranges are set, because NumberPicker clamps setValue to its current min
        // and max; with the default range the preload would be cut down.
        getDefaultFixedSaving();

        numberPickerAddFixedSaving2.setFormatter( new NumberPicker.Formatter() {

            @Override
            public String format(int value) {
                return String.format("%02d", value);

            }

        });
        //Setup Number Picker On First Number PICKER
        numberPickerAddFixedSaving1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            public void onValueChange(NumberPicker picker, int oldVal, int newVal){
                valuePickerone = Integer.toString(newVal);
            }
        });
        //Setup Number Picker On Second Number PICKER
        numberPickerAddFixedSaving2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            public void onValueChange(NumberPicker picker, int oldVal, int newVal){
                valuePickerTwo =  changeFormat(newVal);
            }
        });

        //close dialog
        buttonCloseDialog = rootView.findViewById(R.id.button_close_dialog_id);
        buttonCloseDialog.setText(AppLanguage.setValue(getActivity() ,R.string.close));
        buttonCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();

            }
        });
        //button submit
        buttonSubmitValue = rootView.findViewById(R.id.button_submit_value_id);
        buttonSubmitValue.setText(AppLanguage.setValue(getActivity() ,R.string.save));
        buttonSubmitValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                totalValue = valuePickerone+"."+valuePickerTwo;
                // If neither listener has fired, the raw picker values are read here;
                // keyBoardInput below overwrites both fields and totalValue anyway.
                if (valuePickerone.equals("0") && valuePickerTwo.equals("0")){
                    valuePickerone = Integer.toString(numberPickerAddFixedSaving1.getValue());
                    valuePickerTwo = Integer.toString(numberPickerAddFixedSaving2.getValue());
                }
              // Rebuilds totalValue from the pickers, with a two-digit fraction, before validation
              // and before the value is sent.
              keyBoardInput();
                // "0" and "00" both parse to 0, so 0.00 fails validation while 0.01 or 1.00
                // passes.
                if(isValidValueNumberPicker(Double.parseDouble(valuePickerone),Double.parseDouble(valuePickerTwo))){
                    if (onListener != null){
                        onListener.onComplete(totalValue);

                    }
                    getDialog().dismiss();
                }else {
                    // Builds a localized alert about the invalid fixed saving; in this branch the
                    // dialog is not dismissed, so the user can pick again.
                    new DialogAlert(
                            AppLanguage.setValue(getActivity(), R.string.alert) ,
                            AppLanguage.setValue(getActivity(), R.string.fixed_saving_invalid) ,
                            getActivity());
                }

            }

        });
        return rootView;

    }

    private void initLanguage() {
        textviewDescriptionOneId.setText(AppLanguage.setValue(getActivity(), R.string.desc_about_set_fixed_saving_daily_week_month));
        textviewDescriptionTwoId.setText(AppLanguage.setValue(getActivity(), R.string.desc_about_set_fixed_saving_daily_week_month_two));
        textviewDescriptionThreeId.setText(AppLanguage.setValue(getActivity(), R.string.desc_about_set_fixed_saving_daily_week_month_three));

    }

    public void setCurrencyIcon() {
        PreferencesForm preferencesForm = new PreferencesForm(getActivity());
        textViewCurrencyIcon.setText(preferencesForm.getCurrencyAtPreference());
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        super.onActivityCreated(savedInstanceState);

    }
    public void getDefaultFixedSaving(){
         Bundle mArgs = getArguments();
         // Requires a "fixedValue" argument that parses as a double; zero leaves both pickers at
         // 0.
         fixedValue = mArgs.getString("fixedValue");
        if (Double.parseDouble(fixedValue) != 0){
            // Double.toString always includes a decimal point for these values, so "50" becomes
            // "50.0" and the split below gets a fraction part.
            String _ff =Double.toString(Double.parseDouble(fixedValue));
            Log.i("TEMP:" , _ff);
            String[] separated = _ff.split(Pattern.quote("."));
            String value_1 =  separated[0];
            String value_2 =  separated[1];
            numberPickerAddFixedSaving1.setValue(Integer.parseInt(value_1));
            // A single tenths digit is padded, so "12.5" gives the pickers 12 and 50; a fraction
            // such as "05" is used as it is.
            if (value_2.length() <=1){
                value_2 = value_2+"0";
                numberPickerAddFixedSaving2.setValue(Integer.parseInt(value_2));
                numberPickerAddFixedSaving2.clearFocus();
            }else {
                numberPickerAddFixedSaving2.setValue(Integer.parseInt(value_2));
            }
        }
    }
    public  void keyBoardInput(){
        // Clearing focus first commits any number typed on the keyboard, so getValue returns the
        // value the user entered.
        numberPickerAddFixedSaving1.clearFocus();
        valuePickerone = Integer.toString(numberPickerAddFixedSaving1.getValue());
        numberPickerAddFixedSaving2.clearFocus();
        valuePickerTwo = changeFormat(numberPickerAddFixedSaving2.getValue());
        totalValue = valuePickerone+"."+valuePickerTwo;
    }
    public interface OnListener{

        void onComplete(String result);
    }

    public void setOnListener(OnListener _listener){
        onListener = _listener;
    }
    public  String changeFormat(int newVal){
        // Locale.US ensures ASCII digits, so 7 always becomes "07" and the result parses back as a
        // double.
        return  String.format(Locale.US, "%02d", newVal);
    }
    public boolean isValidValueNumberPicker(double int1 , double int2){
        // The pickers cannot go below 0, so this rejects only an amount where both parts are zero.
        if (int1 > 0 || int2 > 0){
            return true;
        }else {
            return false;
        }

    }

}
