/*
 * Collects an amount from two number pickers, a whole part from 0 to 9999999 and a two-digit
 * fraction from 00 to 99, and on submit passes it to OnListener as a string such as "125.05". The
 * fragment arguments must carry "_idDb" and "type"; when type is "target", the stored fixed_saving
 * of that row is fetched and preloaded into the pickers. Change listeners track the picker values
 * in string fields, but on submit both values are read again from the pickers. An interstitial ad
 * is then shown if it has already loaded, and the dialog closes.
 */
package com.design.khoi.marimenabung.Dialog;

import android.content.Context;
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

import com.design.khoi.marimenabung.Database.TabungDatabaseTabOne;
import com.design.khoi.marimenabung.Preference.PreferencesForm;
import com.design.khoi.marimenabung.R;
import com.design.khoi.marimenabung.Util.AppLanguage;
import com.design.khoi.marimenabung.utils.AppEnvironment;
import com.design.khoi.marimenabung.utils.Util;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;

public class InitAddDailySavingDialogFragment extends DialogFragment {
    NumberPicker numberPickerAddDaily1 , numberPickerAddDaily2;
    Button buttonCloseDialog , buttonSubmitValue;
    TextView textViewCurrencyIcon ,textViewTitleDialog;
    /**
     * Picker values are held as strings; valuePickerTwo always holds the two-digit fraction text,
     * and fixed_saving is filled by the database callback.
     */
    String valuePickerone , valuePickerTwo , totalValue , _idDb , type ,fixed_saving;
    private InterstitialAd interstitialAd;
    OnListener onListener;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_add_daily_dialog, container, true);
        // These start at "0" so that a submit with no picker change still builds a value.
        valuePickerone = "0";
        valuePickerTwo = "0";
        textViewCurrencyIcon = rootView.findViewById(R.id.textView_currency_id);
        textViewTitleDialog  = rootView.findViewById(R.id.target_saving_title_id);

        getDialog().getWindow().setBackgroundDrawableResource(R.color.color_row_one_tab1);
        // Stretches the dialog window over the whole screen, with the row colour as its
        // background.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Must run before the submit button can be pressed, because the click handler calls
        // isLoaded on interstitialAd.
        initializeInterstitialAdMob();

        setCurrencyIcon();

        numberPickerAddDaily1 = rootView.findViewById(R.id.numberpicker_one_add_daily_id);
        numberPickerAddDaily2 = rootView.findViewById(R.id.numberpicker_two_add_daily_id);

        //For value
        numberPickerAddDaily1.setMinValue(0);
        numberPickerAddDaily1.setMaxValue(9999999);
        //For Decimal
        numberPickerAddDaily2.setMinValue(0);
        numberPickerAddDaily2.setMaxValue(99);
        //Read fragment arguments
        getArgument();

        if (type.equals("target")){
            // setFixedSavingToNumberPicker reads fixed_saving right after this call, so it depends
            // on the fetch callback having already set the field.
            getFixedSaving();
            setFixedSavingToNumberPicker();
        }
        numberPickerAddDaily2.setFormatter( new NumberPicker.Formatter() {

            @Override
            public String format(int value) {
                // Displays the fraction with two digits, so 5 shows as "05" and reads as cents.
                return String.format("%02d", value);

            }

        });
        //Setup Number Picker On First Number PICKER
        numberPickerAddDaily1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            public void onValueChange(NumberPicker picker, int oldVal, int newVal){
                valuePickerone = Integer.toString(newVal);

            }
        });
        //Setup Number Picker On Second Number PICKER
        numberPickerAddDaily2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            public void onValueChange(NumberPicker picker, int oldVal, int newVal){
                // Keeps two digits, so a new value of 5 gives "05" and the total becomes "x.05"
                // rather than "x.5".
                valuePickerTwo = changeFormat(newVal);
            }
        });

        //close dialog
        buttonCloseDialog = rootView.findViewById(R.id.button_close_dialog_id);
        buttonCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();

            }
        });
        //button submit
         buttonSubmitValue = rootView.findViewById(R.id.button_submit_value_id);

        buttonSubmitValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // keyBoardInput rebuilds totalValue right away from the pickers' current values,
                // so the value sent reflects text typed on the keyboard as well as scrolled
                // changes.
                totalValue = valuePickerone+"."+valuePickerTwo;
                keyBoardInput();
                if (onListener != null){
                    onListener.onComplete(totalValue);
                }
                // The ad is shown only if loading has finished by the time of submit; otherwise
                // submitting simply continues without it.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                getDialog().dismiss();
            }
        });
        initLanguage(getActivity());
        return rootView;

    }
    public void setCurrencyIcon() {
        PreferencesForm preferencesForm = new PreferencesForm(getActivity());
        textViewCurrencyIcon.setText(preferencesForm.getCurrencyAtPreference());
    }
    public void initLanguage(Context _c){
        /**start init text language**/
        buttonCloseDialog.setText(AppLanguage.setValue(_c ,R.string.close));
        buttonSubmitValue.setText(AppLanguage.setValue(_c , R.string.save));
        textViewTitleDialog.setText(AppLanguage.setValue(_c , R.string.desc_input_rm));
        /**Finish init text language**/
    }
    public void getArgument(){
        Bundle mArgs = getArguments();
        // Requires the fragment to have been created with arguments; _idDb selects the row whose
        // fixed saving is fetched.
        _idDb = mArgs.getString("_idDb");
        type = mArgs.getString("type");
    }
    public void getFixedSaving(){
        /**Get the fixed saving of this row**/
        TabungDatabaseTabOne db = new TabungDatabaseTabOne(getActivity());
        db.fetchSavingData("save", _idDb, new TabungDatabaseTabOne.BackgroundProcess() {
            @Override
            public void onCallBackRowData(HashMap<String, String> storedRow) {
            fixed_saving = storedRow.get("fixed_saving");
            }
        });
    }
    public void setFixedSavingToNumberPicker(){
        // A stored zero leaves both pickers at 0; for any other value the code expects a "." in
        // the string, because it takes the second split part.
        if (Double.parseDouble(fixed_saving) != 0){
            Log.i("TEMP:" , fixed_saving);
            // Splits on a literal dot because split takes a regex; for example "12.5" gives "12"
            // and "5".
            String[] separated = fixed_saving.split(Pattern.quote("."));
            String value_1 =  separated[0];
            String value_2 =  separated[1];
            numberPickerAddDaily1.setValue(Integer.parseInt(value_1));
            // A one-digit fraction is a tenths digit, so "5" becomes "50" and the pickers show 12
            // and 50, meaning 12.50.
            if (value_2.length() <=1){
                value_2 = value_2+"0";
                numberPickerAddDaily2.setValue(Integer.parseInt(value_2));
            }else {
                numberPickerAddDaily2.setValue(Integer.parseInt(value_2));
            }
        }
    }
    public void keyBoardInput(){
        // Clearing focus makes a NumberPicker commit text typed into its edit field, so the
        // getValue call that follows sees the typed number.
        numberPickerAddDaily1.clearFocus();
        valuePickerone = Integer.toString(numberPickerAddDaily1.getValue());
        numberPickerAddDaily2.clearFocus();
        // With whole part 125 and fraction 5, totalValue becomes "125.05".
        valuePickerTwo = changeFormat(numberPickerAddDaily2.getValue());
        totalValue = valuePickerone+"."+valuePickerTwo;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // Asks for the soft keyboard to be visible when the dialog appears, so amounts can be
        // typed into the pickers.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        super.onActivityCreated(savedInstanceState);

    }
    public void setOnListener(OnListener _listener){
        onListener = _listener;
    }
    public interface OnListener{

        void onComplete(String result);
    }
    private void initializeInterstitialAdMob()
    {
        // Initializes the Mobile Ads SDK and then creates the interstitial, using the ad unit id
        // from string resources.
        MobileAds.initialize(getActivity(), "ADMOB_APP_ID_PLACEHOLDER");
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getString(R.string.Admob_Intertial_Report));

        // Only the production environment sends a plain request; other environments register a
        // test device, so test ads are served instead.
        if(Util.getAppProperty().getEnvironment() == AppEnvironment.production) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }else {
            interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID_PLACEHOLDER").build());
        }

    }
    public String changeFormat(int newVal){

        // Locale.US keeps ASCII digits whatever the device locale is, so the amount string stays
        // parseable.
        return  String.format(Locale.US, "%02d", newVal);
    }

}
