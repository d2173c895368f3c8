/*
 * SQLiteOpenHelper that creates the three tables on first open and does the insert, list, update
 * and delete of tabung rows. Each method opens its own handle in try-with-resources and closes it
 * before returning, so nothing stays open between calls. Entry rows link to their tabung only
 * through tabung_id, with no foreign key declared, so deleteTabung removes a tabung's entries
 * itself.
 */
package com.design.khoi.marimenabung.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.design.khoi.marimenabung.R;
import com.design.khoi.marimenabung.Recycler.Saving;
import com.design.khoi.marimenabung.Recycler.Target;
import com.design.khoi.marimenabung.Util.AppLanguage;

import java.util.ArrayList;

/**
 * The app's one SQLite database. A tabung row holds its title, owner name, type ("saving" or
 * "target"), target and fixed saving; each deposit (saving_in) and withdrawal (saving_out) is a
 * row of its own with the tabung's id. This class keeps the tabung rows, TabungDatabaseTabOne the
 * entries. Every callback runs before the method returns.
 */
public class TabungDatabaseAdapter extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "tabung.db";
    /**
     * onCreate runs only when tabung.db doesn't exist yet, and onUpgrade does nothing, so editing
     * the CREATE statements leaves an installed database as it is.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Used to read the localized success texts.
     */
    Context context;
    /**
     * Set through setOnInfo and read only by updateTabungInfo. deleteTabung takes its callback as
     * an argument instead.
     */
    CallBackInfo callBackInfo;

    public interface CallBackInfo {
        void onSuccess(String s);
    }

    public TabungDatabaseAdapter(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE tabung (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, name TEXT,"
                + " type TEXT, target_saving REAL, fixed_saving REAL)");
        db.execSQL("CREATE TABLE saving_in (_id INTEGER PRIMARY KEY AUTOINCREMENT, tabung_id INTEGER,"
                + " amount REAL, date TEXT)");
        db.execSQL("CREATE TABLE saving_out (_id INTEGER PRIMARY KEY AUTOINCREMENT, tabung_id INTEGER,"
                + " amount REAL, reason TEXT, date TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // Stores a new tabung and returns its id
    public long insertTabung(String title, String name, String type, double targetSaving, double fixedSaving) {
        ContentValues values = tabungValues(title, name, type, targetSaving);
        // fixed_saving is written only here. tabungValues leaves it out, so updateTabungInfo never
        // changes it.
        values.put("fixed_saving", fixedSaving);
        try (SQLiteDatabase db = getWritableDatabase()) {
            // insert returns the new row id, or -1 when the row could not be written.
            return db.insert("tabung", null, values);
        }
    }

    // Every stored tabung, oldest first, as a Saving or a Target card
    public ArrayList<Object> fetchAllTabung() {
        ArrayList<Object> tabungs = new ArrayList<>();
        // The column indexes read below follow this SELECT: 0 id, 1 title, 2 name, 3 type, 4
        // target_saving.
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.rawQuery("SELECT _id, title, name, type, target_saving FROM tabung ORDER BY _id", null)) {
            while (cursor.moveToNext()) {
                // Any type other than "target" becomes a Saving card.
                if (cursor.getString(3).equals("target")) {
                    // The REAL target goes out as Double.toString text, so 50 becomes "50.0".
                    tabungs.add(new Target(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                            Double.toString(cursor.getDouble(4))));
                } else {
                    tabungs.add(new Saving(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
                }
            }
        }
        return tabungs;
    }

    public void setOnInfo(CallBackInfo callBackInfo) {
        this.callBackInfo = callBackInfo;
    }

    public void updateTabungInfo(String id, String title, String name, String type, double targetSaving) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.update("tabung", tabungValues(title, name, type, targetSaving), "_id=?", new String[]{id});
        }
        // Without a registered callback the update happens silently.
        if (callBackInfo != null) {
            callBackInfo.onSuccess(AppLanguage.setValue(context, R.string.success_update_tabung));
        }
    }

    private static ContentValues tabungValues(String title, String name, String type, double targetSaving) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("name", name);
        values.put("type", type);
        values.put("target_saving", targetSaving);
        return values;
    }

    // Removes the tabung with its deposits and withdrawals
    public void deleteTabung(String id, CallBackInfo callBackInfo) {
        String[] args = {id};
        // Entries go first, then the tabung row, because the schema cascades nothing.
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.delete("saving_in", "tabung_id=?", args);
            db.delete("saving_out", "tabung_id=?", args);
            db.delete("tabung", "_id=?", args);
        }
        // Unlike the field in updateTabungInfo, this callback is called without a null check, so
        // callers must pass one.
        callBackInfo.onSuccess(AppLanguage.setValue(context, R.string.success_delete_tabung));
    }
}
