/*
 * Keeps the plan's days in a SQLite table of name and progress, opened through a helper that
 * creates the table on first use. insertDays seeds the rows, loadDays reads them back as
 * DayRecords in insertion order, and updateProgress sets progress by day name. Each method fetches
 * the database from the helper again and stores it in the shared db field.
 */
package com.lannera.weightloss.fitnessappin30days.jh5.b;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lannera.weightloss.fitnessappin30days.jh5.a.DayRecord;
import com.lannera.weightloss.fitnessappin30days.jh5.f.ProgramConfig;

import java.util.ArrayList;
import java.util.List;

public class DayDatabase {
    public SQLiteOpenHelper dbHelper;
    public SQLiteDatabase db;

    public DayDatabase(Context context) {
        // At version 1 onUpgrade does nothing, so raising the version would keep the old table and
        // its data as they are.
        dbHelper = new SQLiteOpenHelper(context, "days.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL(DayTable.CREATE);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** Seeds "Day 1" .. "Day 30", each at progress 0. */
    public void insertDays() {
        // Rows are appended without checking for existing ones, so a second call adds another 30
        // rows with the same names.
        db = dbHelper.getWritableDatabase();
        for (int i = 1; i <= ProgramConfig.DAY_COUNT; i++) {
            ContentValues values = new ContentValues();
            values.put(DayTable.COLUMN_DAY, "Day " + i);
            values.put(DayTable.COLUMN_PROGRESS, 0f);
            db.insert(DayTable.TABLE_NAME, null, values);
        }
    }

    public List<DayRecord> loadDays() {
        db = dbHelper.getReadableDatabase();
        List<DayRecord> days = new ArrayList<>();
        // Ordering by the autoincrement id returns the days in insertion order, so Day 10 follows
        // Day 9 rather than Day 1 as a text sort would put it.
        Cursor cursor = db.query(DayTable.TABLE_NAME, new String[]{DayTable.COLUMN_DAY, DayTable.COLUMN_PROGRESS},
                null, null, null, null, DayTable.COLUMN_ID);
        while (cursor.moveToNext())
            days.add(new DayRecord(cursor.getString(0), cursor.getFloat(1)));
        cursor.close();
        return days;
    }

    public void updateProgress(String dayName, float progress) {
        db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DayTable.COLUMN_PROGRESS, progress);
        // Matches by name, so every row with that name is updated; a name with no row changes
        // nothing.
        db.update(DayTable.TABLE_NAME, values, DayTable.COLUMN_DAY + " = ?", new String[]{dayName});
    }
}
