/*
 * Same flow as ConfigMoneyBuying on the same layout, but for a purchase target: the description
 * text is swapped for the target-saving string, the RM and SEN parts come from the buying-target
 * dialogs, and the send carries "flag_target" instead of "flag_saving". Defaults are "150" and
 * "50", so sending without edits passes 150.50.
 */
package com.design.khoi.marimenabung.Money;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.design.khoi.marimenabung.BuyingActivity;
import com.design.khoi.marimenabung.Dialog.InitBuyingTargetRMDialogFragment;
import com.design.khoi.marimenabung.Dialog.InitBuyingTargetSENDialogFragment;
import com.design.khoi.marimenabung.Dialog.InitSavingSENDialogFragment;
import com.design.khoi.marimenabung.R;

public class ConfigMoneyBuyingTarget extends AppCompatActivity {
    TextView textViewSetRM, textViewSetSEN,
            textViewFinalRM, textViewFinalSEN, textViewDesc;
    Button buttonSend;

    FragmentManager fragmentManager;

    /**
     * Hold the latest picked parts as strings; they change only through the dialog callbacks and
     * are read when the send button is tapped.
     */
    String rm, sen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_money);

        rm = "150";
        sen = "50";

        textViewSetRM = findViewById(R.id.textView_onClick_set_RM);
        textViewSetSEN = findViewById(R.id.textView_onClick_set_SEN);
        textViewFinalRM = findViewById(R.id.final_rm_id);
        textViewFinalSEN = findViewById(R.id.final_sen_id);
        buttonSend = findViewById(R.id.send_button_id);
        textViewDesc = findViewById(R.id.desc_config_id);

        // Overwrites the layout's description so this shared screen shows the target-saving text.
        textViewDesc.setText(R.string.desc_target_saving);
        fragmentManager = getSupportFragmentManager();

        textViewSetRM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a fresh dialog and attaches the listener to that instance.
                InitBuyingTargetRMDialogFragment initBuyingTargetRMDialogFragment = new InitBuyingTargetRMDialogFragment();
                initBuyingTargetRMDialogFragment.show(fragmentManager, "");

                initBuyingTargetRMDialogFragment.setOnListener(new InitBuyingTargetRMDialogFragment.OnListener() {
                    @Override
                    public void onComplete(String rmSetting) {
                        // A pick of "300" shows 300 in both texts and sets rm, so the next send
                        // carries 300 with the current sen.
                        textViewSetRM.setText(rmSetting);
                        textViewFinalRM.setText(rmSetting);
                        rm = rmSetting;
                    }
                });
            }
        });

        textViewSetSEN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InitBuyingTargetSENDialogFragment initBuyingTargetSENDialogFragment = new InitBuyingTargetSENDialogFragment();
                initBuyingTargetSENDialogFragment.show(fragmentManager, "");

                // The buying-target SEN dialog accepts the listener interface declared on
                // InitSavingSENDialogFragment, so changing that interface affects both config
                // screens.
                initBuyingTargetSENDialogFragment.setOnListener(new InitSavingSENDialogFragment.OnListener() {
                    @Override
                    public void onComplete(String senSetting) {
                        textViewSetSEN.setText(senSetting);
                        textViewFinalSEN.setText(senSetting);

                        sen = senSetting;
                    }
                });
            }
        });


        buttonSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent moneyConfig = new Intent(ConfigMoneyBuyingTarget.this, BuyingActivity.class);
                // "flag_target" set to true marks this send; "rm" and "sen" carry the strings
                // exactly as last picked or defaulted.
                moneyConfig.putExtra("rm", rm);
                moneyConfig.putExtra("sen", sen);
                moneyConfig.putExtra("flag_target", true);
                startActivity(moneyConfig);
            }
        });
    }
}
