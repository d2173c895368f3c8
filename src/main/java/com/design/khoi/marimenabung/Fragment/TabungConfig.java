/*
 * A fragment that shows one savings record, chosen by the "_idDb" argument, and lets the user edit
 * or delete it. On creation it builds the form, loads the record's type, title, name and target
 * through TabungDatabaseTabOne, fills the fields and locks them. The shared mode field switches
 * between "view" and "edit", and the submit button toggles it. A second press in edit mode reads
 * the fields, checks their lengths, compares them with the loaded values and writes the record
 * through TabungDatabaseAdapter. The target amount can only be set through a dialog when the type
 * is "target", and it must be larger than the amount already saved.
 */
package com.design.khoi.marimenabung.Fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.design.khoi.marimenabung.Database.TabungDatabaseAdapter;
import com.design.khoi.marimenabung.Database.TabungDatabaseTabOne;
import com.design.khoi.marimenabung.Dialog.DialogAlert;
import com.design.khoi.marimenabung.Dialog.InitUpdateTargetSavingDialogFragment;
import com.design.khoi.marimenabung.MainActivity;
import com.design.khoi.marimenabung.Preference.PreferencesForm;
import com.design.khoi.marimenabung.R;
import com.design.khoi.marimenabung.Util.AppLanguage;
import com.design.khoi.marimenabung.utils.AppEnvironment;
import com.design.khoi.marimenabung.utils.Util;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.text.DecimalFormat;
import java.util.HashMap;

public class TabungConfig extends Fragment implements View.OnClickListener{
    /**
     * Loaded in onCreateView and shown after a new target amount is picked, but only if loading
     * has finished.
     */
    private InterstitialAd interstitialAd;
    Spinner spinnerType;
    EditText editTextTitle,editTextName,editTextTarget;
    TextView textViewTitleId,textViewSavingTypeId;
    FragmentManager fragmentManager;
    /**
     * Target amount as a number; 0 means no target has been entered, or the type is "saving".
     */
    double value_target;
    Button buttonSubmitEdit,buttonDeleteTabung;
    /**
     * name, type, title and targetsaving hold the values loaded from the database, and the new*
     * fields hold the edits. newTargetSaving stays "0" until the amount dialog returns, which is
     * how isDataChange detects a target-only change.
     */
    String newName,newTitle,newType,name,type,title,_idDb,newTargetSaving,targetsaving;
    boolean isChange,isSelect;
    InfoListener infoListener;
    /**
     * Either "view" or "edit". Only enableEditText and disableEditText change it, and it decides
     * what the submit button and the target field do.
     */
    String mode;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.activity_tabung_config,container,false);
        // newType "" means the spinner has not reported a choice yet; insertDatabase then falls
        // back to the loaded type.
        value_target=0;
        newType="";
        editTextTitle=view.findViewById(R.id.tabung_edittext_title_id);
        editTextName=view.findViewById(R.id.tabung_edittext_name_id);
        spinnerType=view.findViewById(R.id.tabung_spinner_type_id);
        editTextTarget=view.findViewById(R.id.tabung_edittext_target_id);
        textViewTitleId=view.findViewById(R.id.tabung_detail_desc_id);
        textViewSavingTypeId=view.findViewById(R.id.textview_saving_type_id);
        buttonSubmitEdit=view.findViewById(R.id.tabung_button_submit_edit_id);
        buttonDeleteTabung=view.findViewById(R.id.tabung_button_delete_tabung_id);
        buttonSubmitEdit.setText(R.string.edit);
        buttonSubmitEdit.setOnClickListener(this);
        buttonDeleteTabung.setOnClickListener(this);
        fragmentManager=getFragmentManager();

        isChange=false;
        isSelect=false;
        newTargetSaving="0";
        // Spinner positions are 0 for saving and 1 for target; fetchTabungInformation selects by
        // the same order.
        final String[] itemType={"saving","target"};
        initLanguage();
        initializeInterstitialAdMob();
        ArrayAdapter<String> spinnerTypeAdapter= new ArrayAdapter<String>(getActivity(),R.layout.custom_spinner_item,itemType);
        spinnerType.setAdapter(spinnerTypeAdapter);
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                newType=itemType[position];
                // Choosing saving resets the shown target to zero; choosing target keeps whatever
                // amount was there.
                if(newType.equals("saving"))
                {
                    editTextTarget.setText(getCurrencyIcon()+"0.00");
                    value_target=0;
                }
                }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Start in view mode; the fetch callback locks the fields again once the data arrives.
        mode="view";
        setInfoListener(new InfoListener() {
            @Override
            public void onSuccess(String s) {
                editTextTarget.setText("RM"+s);
            }
        });

        editTextTarget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount dialog opens only in edit mode while the spinner shows target; the
                // loaded type alone does not open it.
                if((mode.equals("edit")&&type.equals("target") && newType.equals("target")) || (mode.equals("edit") && newType.equals("target")))
                {
                    InitUpdateTargetSavingDialogFragment initUpdateTargetSavingDialogFragment=new InitUpdateTargetSavingDialogFragment();
                    initUpdateTargetSavingDialogFragment.show(fragmentManager,"");
                    initUpdateTargetSavingDialogFragment.setOnListener(new InitUpdateTargetSavingDialogFragment.OnListener() {
                        @Override
                        public void onComplete(String newTargetsaving) {

                            // The raw string is kept so that isDataChange sees it differs from
                            // "0".
                            newTargetSaving=newTargetsaving;
                            value_target=Double.parseDouble(newTargetSaving);
                            // Example: "1500" becomes 1500.0, then "1500.0", then shows as
                            // "RM1,500.00" in an English locale with RM chosen.
                            editTextTarget.setText(getCurrencyIcon()+initFormat(Double.toString(value_target)));

                            // If the ad has not loaded yet, it is skipped without retrying.
                            if (interstitialAd.isLoaded()){
                                interstitialAd.show();
                            }


                        }
                    });


                }
                else
                    {
                        // Any other click alerts that the type must be target when either type is
                        // saving; in view mode on a target record, nothing happens.
                        if (type.equals("saving") || newType.equals("saving"))
                    {
                        new DialogAlert(AppLanguage.setValue(getActivity(),R.string.alert),AppLanguage.setValue(getActivity(),R.string.type_should_tabung_is_target),getActivity());
                    }
                }
            }
        });
        receivedTabungId();
        fetchTabungInformation();
        return view;
    }
    private void initLanguage(){
            textViewTitleId.setText(AppLanguage.setValue(getActivity(),R.string.tabung_detail));
            editTextTitle.setHint(AppLanguage.setValue(getActivity(),R.string.tujuan));
            editTextName.setHint(AppLanguage.setValue(getActivity(),R.string.name));
            textViewSavingTypeId.setText(AppLanguage.setValue(getActivity(),R.string.type));
            editTextTarget.setHint(AppLanguage.setValue(getActivity(),R.string.target_saving));
    }
    /**
     * Reads the currency prefix from preferences on each call, so a changed setting shows up in
     * later text.
     */
    public String getCurrencyIcon()
    {

        PreferencesForm preferencesForm=new PreferencesForm(getActivity());
        return preferencesForm.getCurrencyAtPreference();
    }

    /**
     * Must run before the fetch, update and delete calls, which all use _idDb. If no arguments
     * were set, getArguments returns null and getString throws a NullPointerException.
     */
    public void receivedTabungId()
    {
        Bundle bundle=getArguments();
        _idDb=bundle.getString("_idDb");

    }

    @Override
    public void onClick(View v) {
        // The button cycles: in view mode it unlocks the fields; in edit mode it validates, checks
        // for changes and saves.
        if(v.equals(buttonSubmitEdit))
        {
            if(mode.equals("view"))
            {

               enableEditText();
            }
            else if(mode.equals("edit"))
            {

                // The fields are locked before validating; the failure paths in
                // isobtainTabungInformation and insertDatabase call enableEditText to reopen
                // editing.
                disableEditText();
                if(isobtainTabungInformation())
                {
                    if(isDataChange())
                    {

                        if(isChange==true)
                        {
                            insertDatabase();


                        }
                    }
                    else
                    {
                        // Nothing differs from the loaded values, so the form stays in view mode
                        // and nothing is written.
                        Toast.makeText(getActivity(), AppLanguage.setValue(getActivity(),R.string.alert_tiada_berubahan),Toast.LENGTH_SHORT).show();
                    }
                }

            }

        }
        if(v.equals(buttonDeleteTabung)){
            // Deleting needs a confirmation that cannot be dismissed by tapping outside it.
            AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
            builder.setMessage(AppLanguage.setValue(getActivity(),R.string.desc_delete_tabung)).setCancelable(false).setPositiveButton(AppLanguage.setValue(getActivity(),R.string.yes),new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    TabungDatabaseAdapter tabungDatabaseAdapter=new TabungDatabaseAdapter(getActivity());
                    tabungDatabaseAdapter.deleteTabung(_idDb, new TabungDatabaseAdapter.CallBackInfo() {
                        @Override
                        public void onSuccess(String s) {
                            // After deleting, MainActivity starts in a cleared task so the user
                            // cannot go back to screens of the removed record; the toast shows the
                            // adapter's message.
                            Intent intent=new Intent(getActivity(), MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            getActivity().startActivity(intent);
                            Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            }).setNegativeButton(AppLanguage.setValue(getActivity(),R.string.no),new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });;
            AlertDialog alertDialog=builder.create();
            alertDialog.setTitle(AppLanguage.setValue(getActivity(),R.string.delete_saving));
            alertDialog.show();

        }
    }
/**
 * A saving type is stored with target 0 straight away. A target type needs a non-zero amount
 * larger than the current saved amount, which is fetched through a callback. Example: with 200
 * saved, a target of 150 raises an alert and reopens editing, while 500 is written.
 */
public void insertDatabase(){
    if(newType.equals(""))
    {
        newType=type;
    }
    TabungDatabaseTabOne tabungDatabaseTabOne=new TabungDatabaseTabOne(getActivity());


    final TabungDatabaseAdapter tabungDatabaseAdapterInfo=new TabungDatabaseAdapter(getActivity());
    tabungDatabaseAdapterInfo.setOnInfo(new TabungDatabaseAdapter.CallBackInfo() {
        @Override
        public void onSuccess(String s) {
        }
    });


    if(newType.equals("saving"))
    {
        // A saving record always stores a zero target, whatever was entered before.
        value_target=0.0;
        tabungDatabaseAdapterInfo.updateTabungInfo(_idDb,newTitle,newName,newType,value_target);
        Toast.makeText(getActivity(),AppLanguage.setValue(getActivity(),R.string.success_update_tabung),Toast.LENGTH_SHORT).show();

    }
    else if(newType.equals("target"))

    {
        // Zero here means the type was switched to target but no amount was entered and none was
        // loaded, so the user is asked for one.
        if(value_target!=0)
        {
            tabungDatabaseTabOne.getCurrentSaving(_idDb, new TabungDatabaseTabOne.BackgroundProcessCheck() {
                @Override
                public void onSucess(String s) {
                    double current=Double.parseDouble(s);

                    // The comparison is strict: a target equal to the current amount is also
                    // rejected.
                    if(value_target>current){
                        Log.i("CURRENT:",Double.toString(current));
                        Log.i("TARGET SAVING:",Double.toString(value_target));
                        tabungDatabaseAdapterInfo.updateTabungInfo(_idDb,newTitle,newName,newType,value_target);
                        Toast.makeText(getActivity(), AppLanguage.setValue(getActivity(),R.string.success_update_tabung), Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        Log.i("CURRENT:",Double.toString(current));
                        Log.i("TARGET SAVING:",Double.toString(value_target));
                        new DialogAlert(AppLanguage.setValue(getActivity(),R.string.alert),AppLanguage.setValue(getActivity(),R.string.check_newValueTarget_less_current),getActivity());
                        enableEditText();
                    }

                }
            });
        }
        else
        {
            new DialogAlert(AppLanguage.setValue(getActivity(),R.string.alert),getResources().getString(R.string.check_typeChangeToTarget_checkNewTargetValue),getActivity());
            enableEditText();
        }

    }


}
/**
 * Copies the name and title into the new* fields. For a target record with no amount entered, it
 * asks the database for the stored target, and the callback fills value_target when it runs. A
 * title over 12 characters or a name over 9 characters reopens editing and returns false; for
 * example, a 13-character title fails.
 */
public boolean isobtainTabungInformation(){
    newName=editTextName.getText().toString();
    newTitle=editTextTitle.getText().toString();
    if(type.equals("target"))
    {
        if(value_target==0){
            TabungDatabaseTabOne tabungDatabaseTabOne=new TabungDatabaseTabOne(getActivity());
            tabungDatabaseTabOne.getTargetSaving(_idDb, new TabungDatabaseTabOne.BackgroundProcessCheck() {
                @Override
                public void onSucess(String s) {

                    value_target=Double.parseDouble(s);
                }
            });
        }

    }

    if(newTitle.length()>12 || newName.length()>9)
    {
        new DialogAlert(AppLanguage.setValue(getActivity(),R.string.alert),AppLanguage.setValue(getActivity(),R.string.check_length_title_and_owner),getActivity());
        enableEditText();
        return false;
    }
    else
    {

        return true;
    }
}

    /**
     * Returns true if the type, name or title differs from the loaded values. When all three
     * match, a target record counts as changed only if the dialog returned an amount. Example:
     * same fields, type target and a dialog value of "1500" gives true.
     */
    public boolean isDataChange(){
        isChange=false;
        if(type.equals(newType) && name.equals(newName) && title.equals(newTitle))
        {
            if(type.equals("target"))
            {
                if(newTargetSaving.equals("0"))
                {
                    isChange=false;
                }
                else
                {
                    isChange=true;
                }
            }
            else
            {
                isChange=false;
            }
        }
        else
        {
            isChange=true;
        }
        return isChange;
    }
    /**
     * Parses the string and formats it with at least two decimals, grouped by the default locale's
     * pattern; for example, "1500" becomes "1,500.00" in an English locale.
     */
    public String initFormat(String targetSaving)
    {
        double current= Double.parseDouble(targetSaving);
        DecimalFormat decimalFormat=new DecimalFormat();
        decimalFormat.setMinimumFractionDigits(2);
        return decimalFormat.format(current);
    }

    /**
     * Loads the record under the "save" key and fills the form. append adds to the existing text,
     * so the fields are expected to be empty at that point.
     */
    public void fetchTabungInformation(){
        TabungDatabaseTabOne tabungDatabaseTabOne= new TabungDatabaseTabOne(getActivity());
        tabungDatabaseTabOne.fetchSavingData("save",_idDb, new TabungDatabaseTabOne.BackgroundProcess() {
            @Override
            public void onCallBackRowData(HashMap<String, String> map) {

                        type=map.get("type");
                        title=map.get("title");
                        name=map.get("name");
                        targetsaving=map.get("target_saving");
                        editTextTitle.append(title);
                        editTextName.append(name);

                        // Maps the loaded type to the spinner's index; any other type leaves index
                        // 0, which is saving.
                        int number=0;
                        if(type.equals("saving"))
                        {
                            number=0;
                        }
                        else if(type.equals("target"))
                        {
                            number=1;
                        }
                        spinnerType.setSelection(number);
                        if(type.equals("target"))
                        {
                            // A target record shows its stored amount formatted; a saving record
                            // shows zero.
                            editTextTarget.append(getCurrencyIcon()+initFormat(targetsaving));
                        }
                        else if(type.equals("saving"))
                        {
                            editTextTarget.setText(getCurrencyIcon()+"0.00");
                        }
                        disableEditText();

            }
        });



    }

    public void setInfoListener(InfoListener infoListener)
    {
        this.infoListener=infoListener;
    }
    /**
     * The ad unit id comes from string resources; outside production, the request also registers a
     * test device.
     */
    private void initializeInterstitialAdMob() {

        MobileAds.initialize(getActivity(), "YOUR_ADMOB_APP_ID");

        // Create an ad.

        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getString(R.string.Admob_Intertial_Report));

// Create an ad request to load the ad with.


        if(Util.getAppProperty().getEnvironment() == AppEnvironment.production){
            AdRequest adRequest1 = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest1);
        }else{
            AdRequest adRequest1 = new AdRequest.Builder()
                    .addTestDevice("YOUR_TEST_DEVICE_ID")
                    .build();
            interstitialAd.loadAd(adRequest1);
        }
    }
    /**
     * Switches to edit mode, labels the button "submit" and unlocks the title, name, spinner and
     * target field; clicking the target field then opens the amount dialog.
     */
    public void enableEditText(){
        buttonSubmitEdit.setText(AppLanguage.setValue(getActivity(),R.string.submit));
        mode="edit";
        editTextTarget.setEnabled(true);
        editTextTitle.setFocusable(true);
        editTextTitle.setEnabled(true);
        editTextTitle.setCursorVisible(true);
        editTextTitle.setFocusableInTouchMode(true);
        editTextName.setFocusable(true);
        editTextName.setEnabled(true);
        editTextName.setCursorVisible(true);
        editTextName.setFocusableInTouchMode(true);
        spinnerType.setFocusable(true);
        spinnerType.setEnabled(true);
        spinnerType.setFocusableInTouchMode(true);
        editTextTarget.setTextColor(Color.BLACK);
    }

    /**
     * Returns to view mode, labels the button "edit" and locks every input, keeping the text black
     * so locked fields stay readable.
     */
    public void disableEditText(){
        mode="view";
        editTextTarget.setEnabled(false);
        buttonSubmitEdit.setText(AppLanguage.setValue(getActivity(),R.string.edit));
        editTextTitle.setFocusable(false);
        editTextTitle.setEnabled(false);
        editTextTitle.setCursorVisible(false);
        editTextTitle.setFocusableInTouchMode(false);
        editTextTitle.setTextColor(Color.BLACK);
        editTextName.setFocusable(false);
        editTextName.setEnabled(false);
        editTextName.setCursorVisible(false);
        editTextName.setFocusableInTouchMode(false);
        editTextName.setTextColor(Color.BLACK);
        spinnerType.setFocusable(false);
        spinnerType.setEnabled(false);
        spinnerType.setFocusableInTouchMode(false);
        editTextTarget.setTextColor(Color.BLACK);
    }
}
