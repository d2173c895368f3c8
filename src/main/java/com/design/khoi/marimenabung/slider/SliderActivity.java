/*
 * Launch gate keyed on one stored preference. When it is set, the intro is skipped before any
 * layout is inflated. Otherwise the localized intro shows until the start button writes the
 * preference, and both paths go through openMenu.
 */
package com.design.khoi.marimenabung.slider;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.design.khoi.marimenabung.Menu.MenuActivity;
import com.design.khoi.marimenabung.Preference.PreferencesForm;
import com.design.khoi.marimenabung.R;
import com.design.khoi.marimenabung.Util.AppLanguage;

/**
 * Launcher. Shows the intro the first time; once it was shown, goes straight to the menu.
 */
public class SliderActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final PreferencesForm preferencesForm = new PreferencesForm(this);
        if (preferencesForm.checkPreferenceSlider()) {
            openMenu();
            // Return so the rest of onCreate doesn't inflate a layout for an activity that is
            // already closing.
            return;
        }
        setContentView(R.layout.activity_slider);
        TextView textViewDesc = findViewById(R.id.slider_desc_id);
        Button buttonStart = findViewById(R.id.slider_button_id);
        textViewDesc.setText(AppLanguage.setValue(this, R.string.slider_desc));
        buttonStart.setText(AppLanguage.setValue(this, R.string.slider_start));
        buttonStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Written before leaving, so the next launch takes the early branch.
                preferencesForm.writePreference();
                openMenu();
            }
        });
    }

    private void openMenu() {
        startActivity(new Intent(this, MenuActivity.class));
        // finish drops this activity, so Back from the menu doesn't land on the intro.
        finish();
    }
}
