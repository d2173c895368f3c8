/*
 * Shows the shared money-config layout without binding any of its views or setting any listeners.
 */
package com.design.khoi.marimenabung.Money;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.design.khoi.marimenabung.R;

public class ConfigMoneySaving extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_money);


    }

}
