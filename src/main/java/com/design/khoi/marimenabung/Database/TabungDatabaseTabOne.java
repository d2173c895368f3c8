/*
 * Entry-side access to tabung.db through a TabungDatabaseAdapter helper of its own. It works out a
 * tabung's balance and target, reads its row into a map, appends deposit and withdrawal rows, and
 * lists them as In and Out log items. Values are handed to callbacks, except fetchLog, which
 * returns its list. Every query opens and closes its own handle through the helper, so the calls
 * can come in any order.
 */
package com.design.khoi.marimenabung.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.design.khoi.marimenabung.R;
import com.design.khoi.marimenabung.Recycler.Log.In;
import com.design.khoi.marimenabung.Recycler.Log.Info;
import com.design.khoi.marimenabung.Recycler.Log.Out;
import com.design.khoi.marimenabung.Util.AppLanguage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Reads one tabung of the database that TabungDatabaseAdapter keeps, and stores its deposits and
 * withdrawals, dated "yyyy-MM-dd HH:mm:ss". Amounts come back as numeric strings. Every callback
 * runs before the method returns.
 */
public class TabungDatabaseTabOne {
    Context context;
    TabungDatabaseAdapter databaseAdapter;

    public interface BackgroundProcessCheck {
        void onSucess(String value);
    }

    public interface BackgroundProcess {
        void onCallBackRowData(HashMap<String, String> row);
    }

    public TabungDatabaseTabOne(Context context) {
        this.context = context;
        // Only its connection handling is used here, and the tabung rows themselves are read with
        // raw SQL.
        databaseAdapter = new TabungDatabaseAdapter(context);
    }

    // Deposits minus withdrawals, rounded to the sen, "0.0" when there are none (adding 0.0 turns
    // a rounded -0.0 into 0.0)
    public void getCurrentSaving(String id, BackgroundProcessCheck backgroundProcessCheck) {
        // The id is bound twice, once per subquery. TOTAL gives 0.0 on no rows where SUM would
        // give NULL. Deposits of 15 and 20 with a withdrawal of 5.5 give 29.5, passed on as
        // "29.5".
        backgroundProcessCheck.onSucess(Double.toString(queryAmount(
                "SELECT ROUND((SELECT TOTAL(amount) FROM saving_in WHERE tabung_id=?)"
                        + " - (SELECT TOTAL(amount) FROM saving_out WHERE tabung_id=?), 2)", id, id) + 0.0));
    }

    public void getTargetSaving(String id, BackgroundProcessCheck backgroundProcessCheck) {
        // A missing row makes queryAmount return 0, so the callback still gets "0.0".
        backgroundProcessCheck.onSucess(Double.toString(queryAmount(
                "SELECT target_saving FROM tabung WHERE _id=?", id)));
    }

    // The stored tabung under "title", "name", "type", "target_saving" and "fixed_saving"
    public void fetchSavingData(String mode, String id, BackgroundProcess backgroundProcess) {
        try (SQLiteDatabase db = databaseAdapter.getReadableDatabase();
             Cursor cursor = db.rawQuery("SELECT title, name, type, target_saving, fixed_saving FROM tabung WHERE _id=?",
                     new String[]{id})) {
            // With no matching row the callback is never called, and the caller gets nothing.
            if (cursor.moveToFirst()) {
                HashMap<String, String> row = new HashMap<>();
                row.put("title", cursor.getString(0));
                row.put("name", cursor.getString(1));
                row.put("type", cursor.getString(2));
                // Double.toString text, so a stored 50 reads back as "50.0".
                row.put("target_saving", Double.toString(cursor.getDouble(3)));
                row.put("fixed_saving", Double.toString(cursor.getDouble(4)));
                backgroundProcess.onCallBackRowData(row);
            }
        }
    }

    public void insertCurrentData(String id, double value, BackgroundProcessCheck backgroundProcessCheck) {
        // Deposits carry no reason column, so the row starts from an empty ContentValues.
        insertEntry("saving_in", id, value, new ContentValues());
        backgroundProcessCheck.onSucess(AppLanguage.setValue(context, R.string.success_insert_saving));
    }

    public void insertMinusCurrentSaving(String id, double value, String reason, BackgroundProcessCheck backgroundProcessCheck) {
        ContentValues values = new ContentValues();
        values.put("reason", reason);
        // Withdrawals are stored positive: getCurrentSaving subtracts the saving_out total, so a
        // negative value would raise the balance.
        insertEntry("saving_out", id, value, values);
        backgroundProcessCheck.onSucess(AppLanguage.setValue(context, R.string.success_minus_saving));
    }

    // Stores a deposit or withdrawal of the tabung, dated now
    private void insertEntry(String table, String id, double value, ContentValues values) {
        // Adds the shared columns to whatever the caller put in, such as a withdrawal's reason.
        values.put("tabung_id", id);
        values.put("amount", value);
        // Fixed-width fields from year down to second mean that comparing two such strings orders
        // them by time. The clock is read in the device's default time zone.
        values.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        try (SQLiteDatabase db = databaseAdapter.getWritableDatabase()) {
            db.insert(table, null, values);
        }
    }

    // The tabung's deposits and withdrawals, unordered
    public ArrayList<Info> fetchLog(String id) {
        // Holds every deposit first, then every withdrawal, and callers sort it.
        ArrayList<Info> log = new ArrayList<>();
        String[] args = {id};
        try (SQLiteDatabase db = databaseAdapter.getReadableDatabase()) {
            try (Cursor cursor = db.rawQuery("SELECT _id, date, amount FROM saving_in WHERE tabung_id=?", args)) {
                while (cursor.moveToNext()) {
                    log.add(new In(cursor.getString(0), cursor.getString(1), Double.toString(cursor.getDouble(2))));
                }
            }
            // Out rows take no _id, so only deposits carry their row id into the log.
            try (Cursor cursor = db.rawQuery("SELECT date, amount, reason FROM saving_out WHERE tabung_id=?", args)) {
                while (cursor.moveToNext()) {
                    log.add(new Out(cursor.getString(0), Double.toString(cursor.getDouble(1)), cursor.getString(2)));
                }
            }
        }
        return log;
    }

    private double queryAmount(String sql, String... args) {
        try (SQLiteDatabase db = databaseAdapter.getReadableDatabase();
             Cursor cursor = db.rawQuery(sql, args)) {
            // First column of the first row as a double, or 0 when the query gives no row.
            return cursor.moveToFirst() ? cursor.getDouble(0) : 0;
        }
    }
}
