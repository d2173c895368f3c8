/*
 * Home list of tabungs. onCreate only finds views, sets localized button texts and wires the
 * clicks. The list itself loads in onResume, which runs after onCreate and on every return to this
 * screen, so rows added by BuyingActivity or removed elsewhere show without a restart. Each button
 * opens its own amount screen, one for savings and one for targets.
 */
package com.design.khoi.marimenabung;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.design.khoi.marimenabung.Database.TabungDatabaseAdapter;
import com.design.khoi.marimenabung.Money.ConfigMoneyBuying;
import com.design.khoi.marimenabung.Money.ConfigMoneyBuyingTarget;
import com.design.khoi.marimenabung.Recycler.TabungRecyclerAdapter;
import com.design.khoi.marimenabung.Util.AppLanguage;

/**
 * Lists every stored tabung as a card, read again each time the screen shows. The two buttons
 * start a new saving or a new target.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    RecyclerView recyclerView;
    Button buttonNewSaving, buttonNewTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        recyclerView = findViewById(R.id.tabung_recycler_view_id);
        buttonNewSaving = findViewById(R.id.new_saving_button_id);
        buttonNewTarget = findViewById(R.id.new_target_button_id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        buttonNewSaving.setText(AppLanguage.setValue(this, R.string.new_saving));
        buttonNewTarget.setText(AppLanguage.setValue(this, R.string.new_target));
        buttonNewSaving.setOnClickListener(this);
        buttonNewTarget.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new adapter over a freshly read list replaces the old one each time, and the query
        // runs on the main thread.
        recyclerView.setAdapter(new TabungRecyclerAdapter(this, new TabungDatabaseAdapter(this).fetchAllTabung()));
    }

    @Override
    public void onClick(View view) {
        // View doesn't override equals, so this compares the clicked view by identity.
        if (view.equals(buttonNewSaving)) {
            startActivity(new Intent(this, ConfigMoneyBuying.class));
        } else if (view.equals(buttonNewTarget)) {
            startActivity(new Intent(this, ConfigMoneyBuyingTarget.class));
        }
    }
}
