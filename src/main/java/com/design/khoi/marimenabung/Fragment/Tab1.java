/*
 * Shows one savings record's running total and, for target-type records, its goal. It lets the
 * user add or subtract amounts through dialog fragments that report back via listeners. The record
 * id comes from the host activity's intent extra "id", and the record's type comes from its
 * database row; every read and write goes through TabungDatabaseTabOne callbacks. Those callbacks
 * store the current and target amounts as text, which the add button's goal check later parses. A
 * banner ad is also loaded into the layout.
 */
package com.design.khoi.marimenabung.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.design.khoi.marimenabung.Database.TabungDatabaseTabOne;
import com.design.khoi.marimenabung.Dialog.DialogAlert;
import com.design.khoi.marimenabung.Dialog.InitAddDailySavingDialogFragment;
import com.design.khoi.marimenabung.Dialog.InitMinusDailySavingDialogFragment;
import com.design.khoi.marimenabung.Preference.PreferencesForm;
import com.design.khoi.marimenabung.R;
import com.design.khoi.marimenabung.Util.AppLanguage;
import com.design.khoi.marimenabung.utils.AppEnvironment;
import com.design.khoi.marimenabung.utils.Util;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * The host can call update through Updateable to refresh the target amount without recreating the
 * view.
 */
public class Tab1 extends Fragment implements Updateable{

    //Initialize variable
    TextView textViewTitle,textViewName,textViewStatus,textViewCurrentSaving,textViewTargetSaving;
    TextView textViewCurrencyIcon,textviewRMDescTarget,textviewDescTarget,textViewExplanationTargetDescId,textViewExplanationDescId;
    /**
     * type is read from the record row and compared against "saving" and "target"; currentSaving
     * and targetSaving are numeric text written by database callbacks and parsed by
     * isCompleteTargetSaving, so both must be filled before that check runs.
     */
    String type,tabTitle,_idDb,currentSaving,targetSaving,currentOnStatus;
    /**
     * Amount entered in the add dialog, assigned just before insertToDatabase reads it.
     */
    double value_saving;


    Button buttonAdd,buttonMinus;

    TextView textViewDate;
    /**
     * Shared by the add and minus buttons to show their dialogs.
     */
    FragmentManager fragmentManager;

    UserListener userListener;

    AdView adView;

    //Initialize Class
    public Tab1(){

    }

    /**
     * Order matters: intentVerificationTwo sets _idDb and requests type, and loadRowTwoTabOne,
     * hideTargetTextView and the button handlers all read those two fields afterwards.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //Inflate layout
        View view =  inflater.inflate(R.layout.activity_tab1,container,false);

        //Get Title from arguments
        tabTitle = getArguments().getString("title");

        textviewDescTarget = view.findViewById(R.id.explanation_targe_desc_id);
        textviewRMDescTarget = view.findViewById(R.id.rm_target_desc_id);
        textViewExplanationDescId = view.findViewById(R.id.explanation_desc_id);
        textViewExplanationTargetDescId = view.findViewById(R.id.explanation_targe_desc_id);
        textViewCurrencyIcon = view.findViewById(R.id.textView_currency_id);
        textViewCurrentSaving = view.findViewById(R.id.current_saving_info_id);
        textViewTargetSaving = view.findViewById(R.id.target_saving_info_id);
        textViewStatus = view.findViewById(R.id.status_id);
        buttonAdd = view.findViewById(R.id.add_button_id);
        buttonMinus = view.findViewById(R.id.minus_button_id);


        //Defined Fragment Manager
        fragmentManager = getFragmentManager();

        //Initialize language
        initLanguage(getActivity());

        //Initialize AdMob
        initializeAdMob(view);

        //Setting Currency Icon
        setCurrencyIcon();

        //Call Method
        intentVerificationTwo();
        // Fills the current total and calls update, which branches on type, so it has to follow
        // intentVerificationTwo.
        loadRowTwoTabOne();

        //Hiding TargetTextView
        hideTargetTextView();

        //Handle Listener Button
        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Pass _id and type to the dialog, then show it

                Bundle editBundle = new Bundle();
                // The dialog receives the record id and type through its argument bundle.
                editBundle.putString("_idDb",_idDb);
                editBundle.putString("type",type);

                //Call InitAddDailySavingDialogFragment Class
                //Show Dialog Fragment
                InitAddDailySavingDialogFragment initAddDailySavingDialogFragment = new InitAddDailySavingDialogFragment();

                // Target records open the dialog only while the total is below the goal; for
                // example, current 80 and target 100 opens it, while 100 and 100 shows an alert
                // from isCompleteTargetSaving instead.
                if(type.equals("target") && !isCompleteTargetSaving()) {
                    initAddDailySavingDialogFragment.show(fragmentManager, "");
                    initAddDailySavingDialogFragment.setArguments(editBundle);
                }

                // Saving records have no goal, so the dialog always opens for them.
                if(type.equals("saving")){
                    initAddDailySavingDialogFragment.show(fragmentManager, "");
                    initAddDailySavingDialogFragment.setArguments(editBundle);
                }

                //Get user input from Dialog Fragment
                initAddDailySavingDialogFragment.setOnListener(new InitAddDailySavingDialogFragment.OnListener() {
                    @Override
                    public void onComplete(String value_saving_info) {
                        // The dialog returns text, and a non-numeric value would make parseDouble
                        // throw NumberFormatException.
                        value_saving= Double.parseDouble(value_saving_info);

                        // The insert is requested first, then getCurrentSaving re-reads the total
                        // so the label can show the new amount.
                        insertToDatabase();
                        getCurrentSaving();
                    }
                });

            }
        });

        // Unlike the add button, the subtract dialog opens without any goal check.
        buttonMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle editBundle = new Bundle();

                editBundle.putString("_idDb",_idDb);
                editBundle.putString("type",type);

                InitMinusDailySavingDialogFragment initMinusDailySavingDialogFragment = new InitMinusDailySavingDialogFragment();

                initMinusDailySavingDialogFragment.setArguments(editBundle);
                initMinusDailySavingDialogFragment.show(fragmentManager, "");

                //Get user input from Initialize Dialog Fragment
                initMinusDailySavingDialogFragment.setOnListener(new InitMinusDailySavingDialogFragment.OnListener() {
                    @Override
                    public void onComplete(String minus_value, String minus_narative) {

                        // The amount is parsed once here and passed to the database call
                        // unchanged.
                        final double minusValue = Double.parseDouble(minus_value);

                        // Both record types send the same id, amount and narrative to
                        // insertMinusCurrentSaving and show the returned message as a toast; a
                        // type that is neither records nothing, although the total is still
                        // refreshed.
                        if(type.equals("saving")){
                            new TabungDatabaseTabOne(getActivity()).insertMinusCurrentSaving(_idDb, minusValue, minus_narative, new TabungDatabaseTabOne.BackgroundProcessCheck() {
                                @Override
                                public void onSucess(String string) {
                                    Toast.makeText(getActivity(),string,Toast.LENGTH_SHORT).show();
                                }
                            });
                        }else if(type.equals("target")){
                            new TabungDatabaseTabOne(getActivity()).insertMinusCurrentSaving(_idDb, minusValue, minus_narative, new TabungDatabaseTabOne.BackgroundProcessCheck() {
                                @Override
                                public void onSucess(String string) {
                                    Toast.makeText(getActivity(),string,Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        // Requests the total again so the label follows the deduction.
                        getCurrentSaving();
                    }
                });
            }
        });





        return view;
    }

    /**
     * The explanation labels get their text through AppLanguage rather than straight from the
     * layout.
     */
    private void initLanguage(Context context){
        textViewExplanationDescId.setText(AppLanguage.setValue(context, R.string.explanation_desc_one));
        textViewExplanationTargetDescId.setText(AppLanguage.setValue(context, R.string.explanation_target_desc_two));
    }

    /**
     * Saving records have no goal, so the target value and its two labels are hidden; target
     * records keep all three visible.
     */
    public void hideTargetTextView(){
        if(type.equals("saving")){
            textviewDescTarget.setVisibility(View.GONE);
            textviewRMDescTarget.setVisibility(View.GONE);
            textViewTargetSaving.setVisibility(View.GONE);
        }
    }

    /**
     * Sets _idDb and type from boolean intent extras; "flag_saving" is checked first, so it wins
     * when both are true, and if neither is set both fields stay unchanged.
     */
    public void intentVerification(){
        //Step 1 : Get value
        //Step : check flag if true - > continue , assign value into string
        Intent mIntent = getActivity().getIntent();


        if(mIntent.getBooleanExtra("flag_saving",false)){
            _idDb = mIntent.getStringExtra("id");
            type = "saving";
        }else if(mIntent.getBooleanExtra("flag_target",false)){
            _idDb = mIntent.getStringExtra("id");
            type = "target";
        }
    }

    //Get Value from PreferencesForm and set it as the currency sign
    public void setCurrencyIcon(){
        // The same stored currency text is used for both the current-amount and target labels.
        PreferencesForm preferencesForm = new PreferencesForm(getActivity());
        textViewCurrencyIcon.setText(preferencesForm.getCurrencyAtPreference());
        textviewRMDescTarget.setText(preferencesForm.getCurrencyAtPreference());
    }

    /**
     * Only the id comes from the intent here; the type is taken from the "type" column of the
     * fetched row.
     */
    public void intentVerificationTwo(){
        //Get _id from the activity intent
        Intent mIntent = getActivity().getIntent();

        _idDb = mIntent.getStringExtra("id");

        //Call Database
        TabungDatabaseTabOne getRowType = new TabungDatabaseTabOne(getActivity());
        getRowType.fetchSavingData("save", _idDb, new TabungDatabaseTabOne.BackgroundProcess() {
            @Override
            public void onCallBackRowData(HashMap<String, String> row) {
                // type is assigned when the callback delivers the row, and every later branch on
                // type depends on this value.
                type = row.get("type");
            }
        });
    }

    //Initialize User Listener through an interface
    public void setUserListener(UserListener userListener){
        this.userListener = userListener;
    }

    //Insert to Database
    public void insertToDatabase(){
        TabungDatabaseTabOne tabungDatabaseTabOne = new TabungDatabaseTabOne(getActivity());
        tabungDatabaseTabOne.insertCurrentData(_idDb,value_saving, new TabungDatabaseTabOne.BackgroundProcessCheck() {
            @Override
            public void onSucess(String string) {
                Toast.makeText(getActivity(),string, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //Retrieve Data from database
    public void loadRowOneTabOne(){
        TabungDatabaseTabOne tabungDatabaseTabOne = new TabungDatabaseTabOne(getActivity());
        // Fetches the same "save" row as intentVerificationTwo, but reads its "title" and "name"
        // columns.
        tabungDatabaseTabOne.fetchSavingData("save", _idDb, new TabungDatabaseTabOne.BackgroundProcess() {
            @Override
            public void onCallBackRowData(HashMap<String, String> row) {
                //Set Text in textview_title and textview_name
                textViewTitle.setText(row.get("title"));
                textViewName.setText(row.get("name"));

            }
        });
    }


    //Get Current Saving Information
    public void getCurrentSaving(){
        TabungDatabaseTabOne tabungDatabaseTabOne = new TabungDatabaseTabOne(getActivity());

        tabungDatabaseTabOne.getCurrentSaving(_idDb, new TabungDatabaseTabOne.BackgroundProcessCheck() {
            @Override
            public void onSucess(String value) {

                // The returned text must be numeric; for example "150" parses to 150.0.
                double currentSavingValue = Double.parseDouble(value);
                // Stored in normalized form, here "150.0", for isCompleteTargetSaving to parse.
                currentSaving = Double.toString(currentSavingValue);

                DecimalFormat decimalFormat = new DecimalFormat();
                // The default DecimalFormat follows the device locale, and forcing two fraction
                // digits turns 1234.5 into "1,234.50" in a US English locale.
                decimalFormat.setMinimumFractionDigits(2);
                String formatCurrentSaving = decimalFormat.format(currentSavingValue);

                textViewCurrentSaving.setText(formatCurrentSaving);

            }
        });
    }

    public void loadRowTwoTabOne(){
        //Update Current Saving
         getCurrentSaving();

         //Update Target Saving
        update();
    }

    //isCompleteTargetSaving
    public boolean isCompleteTargetSaving(){
        //Current Saving < Target Saving = false
        //Current Saving >= Target Saving = true
        boolean isDisable = false;

        // Both strings must already have been set by the database callbacks, since parseDouble
        // throws on null.
        double dCurrent = Double.parseDouble(currentSaving);
        double dTarget = Double.parseDouble(targetSaving);

        // Each value is rounded to 16 significant digits and then turned back into a double for
        // the comparison.
        BigDecimal bigDecimal_currentSaving = new BigDecimal(dCurrent, MathContext.DECIMAL64);
        BigDecimal bigDecimal_targetSaving = new BigDecimal(dTarget,MathContext.DECIMAL64);


        // Reaching the goal exactly counts as complete: with 100.0 and 100.0 the result is true.
        if(bigDecimal_currentSaving.doubleValue() >= bigDecimal_targetSaving.doubleValue()){
            isDisable = true;
            // Showing the alert is a side effect of the check itself, so callers do not show their
            // own message.
            new DialogAlert(getResources().getString(R.string.info),AppLanguage.setValue(getActivity(), R.string.info_capai_sasaran_Simpanan),getActivity());
        }else{
            isDisable = false;
        }

        return isDisable;
    }

    //Interface
    @Override
    public void update() {

        // Only target records fetch a goal from the database.
        if(type.equals("target")){
            //Call Interface to get Target Saving
            TabungDatabaseTabOne tabungDatabaseTabOne_getTargetSaving = new TabungDatabaseTabOne(getActivity());
            tabungDatabaseTabOne_getTargetSaving.getTargetSaving(_idDb, new TabungDatabaseTabOne.BackgroundProcessCheck() {
                @Override
                public void onSucess(String value) {

                    // The raw text is kept for isCompleteTargetSaving, while the label gets a
                    // formatted copy.
                    targetSaving = value;

                    double targetSavingValue = Double.parseDouble(targetSaving);

                    DecimalFormat decimalFormat = new DecimalFormat();
                    decimalFormat.setMinimumFractionDigits(2);
                    String formatTargetSaving = decimalFormat.format(targetSavingValue);

                    textViewTargetSaving.setText(formatTargetSaving);

                }
            });
        }else if(type.equals("saving")){
            // Saving records have no goal, so fixed text is written to the label, which
            // hideTargetTextView already hid.
            textViewTargetSaving.setText("0000.00");
        }


    }

    @Override
    public String getTitle() {
        // Reads the "title1" argument, a different key from the "title" that onCreateView stores
        // in tabTitle.
        return getArguments().getString("title1");
    }

    public void initializeAdMob(View view){
        //Ad mob
        MobileAds.initialize(getActivity(), "YOUR_ADMOB_APP_ID");
        adView = view.findViewById(R.id.adsView);


        // In production a plain request is loaded; any other environment builds a request that
        // registers a test device.
        if (Util.getAppProperty().getEnvironment() == (AppEnvironment.production)) {
            AdRequest production = new AdRequest.Builder().build();
            adView.loadAd(production);
        } else {
            AdRequest test = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
            adView.loadAd(test);
        }
    }

}
