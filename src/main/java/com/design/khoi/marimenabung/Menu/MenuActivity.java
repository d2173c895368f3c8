/*
 * Shows the app's main menu: onCreate binds the card and title views, localizes two titles, writes
 * the app name and installed version into the version label, and loads a banner ad. Taps on the
 * saving and settings cards reach onClick, which starts MainActivity or TabungPreferencesActivity.
 * Ad requests depend on the environment reported by Util.getAppProperty(): production sends a
 * plain request, and every other environment registers a test device.
 */
package com.design.khoi.marimenabung.Menu;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.design.khoi.marimenabung.Feedback;
import com.design.khoi.marimenabung.MainActivity;
import com.design.khoi.marimenabung.Preference.PreferencesForm;
import com.design.khoi.marimenabung.Preference.TabungPreferencesActivity;
import com.design.khoi.marimenabung.R;
import com.design.khoi.marimenabung.Util.AppLanguage;
import com.design.khoi.marimenabung.utils.AppEnvironment;
import com.design.khoi.marimenabung.utils.Util;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class MenuActivity extends AppCompatActivity implements View.OnClickListener {
    CardView cardViewTabung, cardViewSettings,
            cardViewTutorial, cardViewAbout, cardViewVersion;

    TextView textViewVersion;
    TextView textMenabungId, textSettingId, textFeedbackId;

    AdView adView;

    /**
     * Replaces the two titles with strings resolved through AppLanguage for the given context, so
     * textMenabungId and textSettingId must already be bound.
     */
    void initLanguage(Context context) {
        textMenabungId.setText(AppLanguage.setValue(context, R.string.tabung));
        textSettingId.setText(AppLanguage.setValue(context, R.string.settings));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        cardViewTabung = findViewById(R.id.tabung_one_card_view_id);
        cardViewSettings = findViewById(R.id.setting_card_view_id);
        cardViewVersion = findViewById(R.id.version_card_view_id);
        textViewVersion = findViewById(R.id.textview_version_id);
        textMenabungId = findViewById(R.id.title_menabung_id);
        textSettingId = findViewById(R.id.title_setting_id);

        // The activity itself is the click listener for both cards; onClick tells them apart by
        // comparing the clicked view with each field.
        cardViewTabung.setOnClickListener(this);
        cardViewSettings.setOnClickListener(this);
        // Must run after the findViewById calls above, since it writes into the title views.
        initLanguage(this);

        try {
            // Reads this package's own version name, so a version of "1.2" gives "<app name>:
            // V1.2"; if the lookup throws, the label keeps its layout text.
            String versionName = this.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            textViewVersion.setText(AppLanguage.setValue(this, R.string.app_name) + ": V" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        initializeAdMob();
    }

    /**
     * Resets the intro-slider marker to "null", which checkPreferenceSlider reads as not yet
     * shown.
     */
    public void showSlider() {
        PreferencesForm p = new PreferencesForm(this);
        p.clearPreference();
    }

    @Override
    public void onClick(View view) {
        if (view.equals(cardViewTabung)) {
            Intent tabung = new Intent(this, MainActivity.class);
            startActivity(tabung);
        } else if (view.equals(cardViewSettings)) {
            Intent intent = new Intent(this, TabungPreferencesActivity.class);
            startActivity(intent);
        } else if (view.equals(cardViewTutorial)) {
            Toast.makeText(this, "under construction...", Toast.LENGTH_SHORT).show();
        } else if (view.equals(cardViewAbout)) {
            Intent feedBack = new Intent(this, Feedback.class);
            startActivity(feedBack);
        }
    }

    public void initializeAdMob() {
        // Initializes the ads SDK before the banner view is found and asked to load.
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        adView = findViewById(R.id.adsView);
        // Only the production environment sends an untagged request; any other environment marks
        // the request with a test device id.
        if (Util.getAppProperty().getEnvironment() == AppEnvironment.production) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
            adView.loadAd(adRequest);
        }
    }
}
