/*
 * Lets the user pick an amount as separate RM and SEN parts, each through its own dialog, then
 * sends both to BuyingActivity marked as a saving setup. rm and sen start as "150" and "00" and
 * are sent unchanged if the user never picks, so a send without edits passes 150.00. Each dialog's
 * result updates the tappable text, the summary text and the matching field.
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
import com.design.khoi.marimenabung.Dialog.InitSavingRMDialogFragment;
import com.design.khoi.marimenabung.Dialog.InitSavingSENDialogFragment;
import com.design.khoi.marimenabung.R;

public class ConfigMoneyBuying extends AppCompatActivity {
    TextView textViewSetRM, textViewSetSEN,
    textViewFinalRM, textViewFinalSEN;
    Button buttonSend;

    FragmentManager fragmentManager;

    /**
     * Kept as strings and passed through as given; no parsing or range check happens here.
     */
    String rm, sen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_money);

        rm = "150";
        sen = "00";

        textViewSetRM = findViewById(R.id.textView_onClick_set_RM);
        textViewSetSEN = findViewById(R.id.textView_onClick_set_SEN);
        textViewFinalRM = findViewById(R.id.final_rm_id);
        textViewFinalSEN = findViewById(R.id.final_sen_id);
        buttonSend = findViewById(R.id.send_button_id);

        fragmentManager = getSupportFragmentManager();

        textViewSetRM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InitSavingRMDialogFragment initSavingRMDialogFragment = new InitSavingRMDialogFragment();
                initSavingRMDialogFragment.show(fragmentManager, "");

                initSavingRMDialogFragment.setOnListener(new InitSavingRMDialogFragment.OnListener() {
                    @Override
                    public void onComplete(String rmSetting) {
                        // Picking "200" sets both texts to 200 and rm to "200", leaving sen as it
                        // was, so the next send carries 200 with the old sen.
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
                InitSavingSENDialogFragment initSavingSENDialogFragment = new InitSavingSENDialogFragment();
                initSavingSENDialogFragment.show(fragmentManager, "");

                initSavingSENDialogFragment.setOnListener(new InitSavingSENDialogFragment.OnListener() {
                    @Override
                    public void onComplete(String senSetting) {
                        // Same path as the RM dialog, writing sen instead.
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
                Intent moneyConfig = new Intent(ConfigMoneyBuying.this, BuyingActivity.class);
                // The "flag_saving" extra is the only difference from ConfigMoneyBuyingTarget's
                // send, which puts "flag_target" instead; "rm" and "sen" carry the strings as last
                // picked or defaulted.
                moneyConfig.putExtra("rm", rm);
                moneyConfig.putExtra("sen", sen);
                moneyConfig.putExtra("flag_saving", true);
                startActivity(moneyConfig);
            }
        });
    }
}
