/*
 * Shows a full-screen dialog for taking an amount out of a saving. The amount has a whole part
 * from the first picker and a two-digit fraction from the second, plus an optional reason. Picker
 * listeners keep string copies of the values, and on submit keyBoardInput re-reads both pickers so
 * the total has the form "whole.ff". Submit checks the reason length, compares the amount with the
 * current saving that TabungDatabaseTabOne holds for the "_idDb" argument, and rejects an all-zero
 * amount. Only after all three checks pass does it hand total and reason to the OnListener, show
 * an interstitial ad if one is loaded, and dismiss. Callers must set arguments and call
 * setOnListener before the user submits.
 */
package com.design.khoi.marimenabung.Dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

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

import java.util.Locale;

public class InitMinusDailySavingDialogFragment extends DialogFragment {

    NumberPicker numberPickerMinusDaily1, numberPickerMinusDaily2;
    /**
     * Once a picker event or keyBoardInput writes valuePickerTwo, changeFormat keeps it two digits
     * wide. So a fraction of 5 is stored as "05" and the total reads 12.05, not 12.5.
     */
    String valuePickerone, valuePickerTwo, totalValue;
    Button buttonSubmitValue, buttonCloseDialog;
    OnListener onListener;
    EditText editTextReason;
    /**
     * _idDb and type are read from the fragment arguments. currentSaving is written by the
     * database callback inside getCurrentSaving.
     */
    String reason, _idDb, type, currentSaving;
    TextView textViewCurrencyIcon, textViewTitleDialogId, textViewReasonId;

    private InterstitialAd interstitialAd;

    /**
     * Receives the total as text such as "12.05" and a reason of at most 25 characters, or Tiada
     * when the field was left empty.
     */
    public interface OnListener {
        void onComplete(String total, String reason);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_minus_daily_dialog, container, false);

        valuePickerone = "0";
        valuePickerTwo = "0";

        // getArguments() must be non-null here, so the caller has to attach a Bundle before
        // showing the dialog. _idDb picks the saving record whose balance caps the amount.
        _idDb = getArguments().getString("_idDb");
        type = getArguments().getString("type");

        // Gives the window the tab's row colour and stretches it to fill the screen in both
        // directions.
        getDialog().getWindow().setBackgroundDrawableResource(R.color.color_row_one_tab1);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // The ad starts loading while the view is built so it may be ready by the time the user
        // submits. Submit shows it only if isLoaded() is true.
        initializeInterstitialAdMob();

        editTextReason = view.findViewById(R.id.edittext_sebab_keluar_duit_id);
        textViewCurrencyIcon = view.findViewById(R.id.textView_currency_id);
        textViewTitleDialogId = view.findViewById(R.id.target_saving_title_id);
        textViewReasonId = view.findViewById(R.id.textview_reason_id);
        setCurrencyIcon();

        numberPickerMinusDaily1 = view.findViewById(R.id.numberpicker_one_minus_daily_id);
        numberPickerMinusDaily2 = view.findViewById(R.id.numberpicker_two_minus_daily_id);

        numberPickerMinusDaily1.setMaxValue(0);
        numberPickerMinusDaily1.setMaxValue(9999999);
        numberPickerMinusDaily2.setMinValue(0);
        numberPickerMinusDaily2.setMaxValue(99);

        // Pads the displayed fraction to two digits, so 7 shows as 07, matching the form
        // changeFormat stores.
        numberPickerMinusDaily2.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format("%02d", value);
            }
        });

        numberPickerMinusDaily1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                valuePickerone = Integer.toString(newVal);
            }
        });

        numberPickerMinusDaily2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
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

                // Clearing each picker's focus commits any number typed into its edit field. The
                // total then reflects typed input as well as scrolled input.
                keyBoardInput();

                reason = editTextReason.getText().toString();

                // An empty reason becomes Tiada, so the listener never receives empty text.
                if (reason.equals("")) {
                    reason = "Tiada";
                }

                // A reason longer than 25 characters only raises a toast. The dialog stays open so
                // the user can shorten it.
                if (reason.length() > 25) {
                    Toast.makeText(getActivity(), R.string.desc_reason_length_alert, Toast.LENGTH_SHORT).show(); // alert customer
                } else {

                    // The amount may equal the current saving: taking 50.00 from 50.00 passes,
                    // while 50.01 is refused with a toast.
                    if (isCheckMinusLessCurrentSaving()) {

                        // Both parts are parsed as ints, so "05" becomes 5. An amount of 0.00 is
                        // refused without any message, while 0.01 passes because its fraction is
                        // positive.
                        if (isCheckValueIsNotZero(
                                Integer.parseInt(valuePickerone),
                                Integer.parseInt(valuePickerTwo)
                        )) {
                            // With no listener registered nothing is delivered, and the dialog
                            // also stays open because the dismiss call sits inside this block.
                            if (onListener != null) {

                                onListener.onComplete(totalValue, reason);

                                if (interstitialAd.isLoaded()) {
                                    interstitialAd.show();
                                }


                                getDialog().dismiss();

                            }
                        }
                    }
                }
            }
        });

        //  initLanguage
        initLanguage(getActivity());

        return view;
    }

    /**
     * Replaces the button, title, hint and label texts with strings resolved through AppLanguage.
     * It must run after the views are looked up, which is why onCreateView calls it last.
     */
    private void initLanguage(Context context) {

        buttonCloseDialog.setText(AppLanguage.setValue(context, R.string.close));
        buttonSubmitValue.setText(AppLanguage.setValue(context, R.string.save));
        textViewTitleDialogId.setText(AppLanguage.setValue(context, R.string.desc_minus_input_rm));
        editTextReason.setHint(AppLanguage.setValue(context, R.string.sebab_hint));
        textViewReasonId.setText(AppLanguage.setValue(context, R.string.sebab));

    }

    /**
     * Shows the currency text stored by PreferencesForm beside the amount pickers.
     */
    public void setCurrencyIcon(){

        // set view
        PreferencesForm savePreferenceForm = new PreferencesForm(getActivity());
        textViewCurrencyIcon.setText(savePreferenceForm.getCurrencyAtPreference());

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Asks for the soft keyboard to be shown when the dialog window appears, so the reason can
        // be typed at once.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        super.onActivityCreated(savedInstanceState);
    }

    /*
    read the current picker values, including typed input
     */
    public void keyBoardInput() {

        // Minus counter 1
        numberPickerMinusDaily1.clearFocus();
        // getValue() is read after clearFocus so that a number just typed is included.
        valuePickerone = Integer.toString(numberPickerMinusDaily1.getValue());

        // Minus counter 2
        numberPickerMinusDaily2.clearFocus();
        // The fraction is padded the same way as in its listener, so 3 becomes "03".
        valuePickerTwo = changeFormat(numberPickerMinusDaily2.getValue());

        // total
        totalValue = valuePickerone + "." + valuePickerTwo;
    }

    public void setOnListener(OnListener onListener) {
        this.onListener = onListener;
    }

    // getCurrentSaving
    public String getCurrentSaving() {

        // The database object reports the balance through BackgroundProcessCheck.onSucess, which
        // writes it into the currentSaving field.
        TabungDatabaseTabOne tabungDatabaseTabOne = new TabungDatabaseTabOne(getActivity());

        tabungDatabaseTabOne.getCurrentSaving(_idDb, new TabungDatabaseTabOne.BackgroundProcessCheck() {
            @Override
            public void onSucess(String currentSaving) {

                InitMinusDailySavingDialogFragment.this.currentSaving = currentSaving;

            }
        });


        // Returns the field as it stands when the database call returns, so it holds the
        // callback's result only if that callback has already run.
        return currentSaving;
    }

    public boolean isCheckMinusLessCurrentSaving() {

        boolean checkRemainingValue = true;

        // totalValue comes from keyBoardInput, so "12.05" parses to 12.05. The saving text must
        // parse as a number too, or parseDouble throws.
        double minusRM = Double.parseDouble(totalValue);

        double currentValue = Double.parseDouble(getCurrentSaving());

        // Only a strictly larger amount fails; the toast text is resolved through AppLanguage like
        // the other labels.
        if (minusRM > currentValue) {

            checkRemainingValue = false;

            Toast.makeText(getActivity(),
                    AppLanguage.setValue(getActivity(), R.string.check_minus_less_currentsaving), Toast.LENGTH_LONG).show();
        }

        return checkRemainingValue;
    }

    // Admob
    private void initializeInterstitialAdMob() {

        MobileAds.initialize(getActivity(), "YOUR_ADMOB_APP_ID");

        interstitialAd = new InterstitialAd(getActivity());
        // The ad unit id comes from a string resource, while the environment decides what kind of
        // request is sent.
        interstitialAd.setAdUnitId(getString(R.string.Admob_Intertial_Report));

        // In production a plain request is sent. In any other environment the request registers a
        // test device, so ads are served as test ads.
        if (Util.getAppProperty().getEnvironment() == AppEnvironment.production) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);

        } else {
            AdRequest request = new AdRequest.Builder()
                    .addTestDevice("YOUR_TEST_DEVICE_ID")
                    .build();
            interstitialAd.loadAd(request);
        }


    }
    // 00 format
    public String changeFormat(int value){
        //set format value to two digit

        return String.format(Locale.US, "%02d", value);
    }

    // check if value inout is not zero
    public boolean isCheckValueIsNotZero(double valueOne, double valueTwo){

        // Starts false and turns true if either part is positive. For example, (0, 0) gives false,
        // while (0, 1) and (3, 0) give true.
        boolean isValueMoreThanZero = false;

        if( valueOne > 0 || valueTwo > 0){

            isValueMoreThanZero = true;

        }

        return isValueMoreThanZero;
    }

}
