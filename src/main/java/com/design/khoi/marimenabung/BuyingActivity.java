/*
 * Turns the amount handed over as the "rm" and "sen" extras into a new tabung row. onCreate joins
 * the two parts into the amount string and draws it through showAmounts. Tapping the fixed-saving
 * text or the target button opens a dialog whose callback overwrites amount or fixedSaving and
 * redraws. Both values are kept as strings that the dialogs, showAmounts and saveTabung share, and
 * they become numbers only when drawn or saved. Saving writes the tabung, adds the first deposit
 * for a saving, then returns to MainActivity.
 */
package com.design.khoi.marimenabung;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.design.khoi.marimenabung.Database.TabungDatabaseAdapter;
import com.design.khoi.marimenabung.Database.TabungDatabaseTabOne;
import com.design.khoi.marimenabung.Dialog.InitAddFixedSavingDialogFragment;
import com.design.khoi.marimenabung.Dialog.InitAddTargetSavingDialogFragment;
import com.design.khoi.marimenabung.Preference.PreferencesForm;
import com.design.khoi.marimenabung.Util.AppLanguage;

import java.text.DecimalFormat;

/**
 * Creates a tabung from the amount "rm.sen" chosen on a config screen: a target with that amount
 * as its target (flag_target), or a saving with it as the first deposit (flag_saving). Takes a
 * title, an owner name and a fixed saving.
 */
public class BuyingActivity extends AppCompatActivity implements View.OnClickListener {
    TextView textViewAmount, textViewFixedSaving;
    EditText editTextTitle, editTextName;
    Button buttonTarget, buttonSave;
    /**
     * Decimal strings such as "12.50". Double.parseDouble runs on them at each draw and at save,
     * so text that doesn't parse throws there.
     */
    String amount, fixedSaving;
    boolean isTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buying);
        Intent intent = getIntent();
        // For rm "12" and sen "50" this gives "12.50".
        amount = intent.getStringExtra("rm") + "." + intent.getStringExtra("sen");
        isTarget = intent.getBooleanExtra("flag_target", false);
        // Starts at "0" so the first showAmounts call can parse it before any dialog has run.
        fixedSaving = "0";

        textViewAmount = findViewById(R.id.buying_amount_id);
        textViewFixedSaving = findViewById(R.id.buying_fixed_saving_id);
        editTextTitle = findViewById(R.id.buying_edittext_title_id);
        editTextName = findViewById(R.id.buying_edittext_name_id);
        buttonTarget = findViewById(R.id.buying_target_button_id);
        buttonSave = findViewById(R.id.buying_save_button_id);

        editTextTitle.setHint(AppLanguage.setValue(this, R.string.tujuan));
        editTextName.setHint(AppLanguage.setValue(this, R.string.name));
        buttonTarget.setText(AppLanguage.setValue(this, R.string.target_saving));
        buttonSave.setText(AppLanguage.setValue(this, R.string.save));
        // Only a target has a target to change
        buttonTarget.setVisibility(isTarget ? View.VISIBLE : View.GONE);
        showAmounts();

        textViewFixedSaving.setOnClickListener(this);
        buttonTarget.setOnClickListener(this);
        buttonSave.setOnClickListener(this);
    }

    /**
     * Rereads the currency on each call. The default DecimalFormat groups thousands and keeps up
     * to three decimals, and the minimum of two pads the rest. For example, 1234.5 becomes
     * "1,234.50" in an English locale, shown right after the currency with no space.
     */
    private void showAmounts() {
        String currency = new PreferencesForm(this).getCurrencyAtPreference();
        DecimalFormat format = new DecimalFormat();
        format.setMinimumFractionDigits(2);
        textViewAmount.setText(currency + format.format(Double.parseDouble(amount)));
        textViewFixedSaving.setText(AppLanguage.setValue(this, R.string.desc_selection_daily_week_month)
                + ": " + currency + format.format(Double.parseDouble(fixedSaving)));
    }

    @Override
    public void onClick(View view) {
        if (view.equals(textViewFixedSaving)) {
            InitAddFixedSavingDialogFragment fixedSavingDialog = new InitAddFixedSavingDialogFragment();
            Bundle bundle = new Bundle();
            // The dialog gets the current value as "fixedValue", and its result replaces
            // fixedSaving as given.
            bundle.putString("fixedValue", fixedSaving);
            fixedSavingDialog.setArguments(bundle);
            fixedSavingDialog.show(getSupportFragmentManager(), "");
            fixedSavingDialog.setOnListener(new InitAddFixedSavingDialogFragment.OnListener() {
                @Override
                public void onComplete(String result) {
                    fixedSaving = result;
                    showAmounts();
                }
            });
        } else if (view.equals(buttonTarget)) {
            InitAddTargetSavingDialogFragment targetSavingDialog = new InitAddTargetSavingDialogFragment();
            // Shown through the framework fragment manager, unlike the fixed-saving dialog above,
            // which uses the support one.
            targetSavingDialog.show(getFragmentManager(), "");
            targetSavingDialog.setOnListener(new InitAddTargetSavingDialogFragment.OnListener() {
                @Override
                public void onComplete(String input) {
                    // The new target replaces amount, so it is also what saveTabung stores.
                    amount = input;
                    showAmounts();
                }
            });
        } else if (view.equals(buttonSave)) {
            saveTabung();
        }
    }

    private void saveTabung() {
        String title = editTextTitle.getText().toString();
        String name = editTextName.getText().toString();
        // Title and name go in as typed, and nothing here checks them.
        double value = Double.parseDouble(amount);
        // A target keeps the amount as its target; a saving takes it as its first deposit
        long id = new TabungDatabaseAdapter(this).insertTabung(title, name, isTarget ? "target" : "saving",
                isTarget ? value : 0, Double.parseDouble(fixedSaving));
        if (!isTarget) {
            // The deposit is keyed by the row id insertTabung returned, and its callback shows the
            // success text as a toast.
            new TabungDatabaseTabOne(this).insertCurrentData(Long.toString(id), value, new TabungDatabaseTabOne.BackgroundProcessCheck() {
                @Override
                public void onSucess(String value) {
                    Toast.makeText(BuyingActivity.this, value, Toast.LENGTH_SHORT).show();
                }
            });
        }
        Intent intent = new Intent(this, MainActivity.class);
        // With CLEAR_TOP, an existing MainActivity in the task comes back and the activities above
        // it, this form included, are closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
