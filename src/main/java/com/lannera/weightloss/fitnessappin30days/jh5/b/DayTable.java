/*
 * Names the days table and its columns in one place and builds the CREATE statement from them, so
 * queries and schema use the same names.
 */
package com.lannera.weightloss.fitnessappin30days.jh5.b;

public final class DayTable {
    public static final String TABLE_NAME = "days";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_DAY = "day";
    public static final String COLUMN_PROGRESS = "progress";
    public static final String CREATE = "CREATE TABLE " + TABLE_NAME + " (" + COLUMN_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT, " + COLUMN_DAY + " TEXT, " + COLUMN_PROGRESS + " REAL)";
}
