/*
 * Keeps step records in one SQLite table behind a lazily created, process-wide helper. createDb
 * must run before any query, insert or update, because those use the helper directly. Rows are
 * mapped to and from StepData by hand, and id is the autoincrement key that insert writes back and
 * update matches on.
 */
package com.zenratix.step_count;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 计步数据库: one SQLite table of StepData rows (id, today, step, totalStep), one row per day.
 */
public class DbUtils {
    private static final String TABLE = "step_data";
    private static final int VERSION = 1;
    private static StepDbHelper sHelper;

    /**
     * @return 数据库，createDb 之前为 null
     */
    public static SQLiteOpenHelper getLiteOrm() {
        // Callers test this for null to decide whether createDb still has to run.
        return sHelper;
    }

    public static synchronized void createDb(Context context, String dbName) {
        if (sHelper == null) {
            // The helper keeps the application context rather than the caller's, so this static
            // field holds no Activity.
            sHelper = new StepDbHelper(context.getApplicationContext(), dbName);
        }
    }

    /**
     * 全部记录，按 id 升序
     */
    public static List<StepData> getQueryAll(Class<StepData> cla) {
        List<StepData> list = new ArrayList<>();
        // Ascending id follows insertion order, so the last element is the most recently inserted
        // row.
        Cursor cursor = sHelper.getReadableDatabase().query(TABLE, null, null, null, null, null, "id ASC");
        try {
            while (cursor.moveToNext()) {
                StepData data = new StepData();
                data.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                data.setToday(cursor.getString(cursor.getColumnIndexOrThrow("today")));
                data.setStep(cursor.getString(cursor.getColumnIndexOrThrow("step")));
                data.setTotalStep(cursor.getString(cursor.getColumnIndexOrThrow("totalStep")));
                list.add(data);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public static void insert(StepData data) {
        long id = sHelper.getWritableDatabase().insert(TABLE, null, values(data));
        // SQLiteDatabase.insert returns the new row id (or -1 on error); storing it is what lets a
        // later update find this row.
        data.setId((int) id);
    }

    /**
     * 按 id 更新
     */
    public static void update(StepData data) {
        // Updates zero rows when no row has this id.
        sHelper.getWritableDatabase().update(TABLE, values(data), "id = ?", new String[]{String.valueOf(data.getId())});
    }

    private static ContentValues values(StepData data) {
        // id is left out, so insert takes the autoincrement key and update never rewrites the key.
        ContentValues values = new ContentValues();
        values.put("today", data.getToday());
        values.put("step", data.getStep());
        values.put("totalStep", data.getTotalStep());
        return values;
    }

    private static class StepDbHelper extends SQLiteOpenHelper {
        StepDbHelper(Context context, String name) {
            super(context, name, null, VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Step counts are stored as TEXT, so callers parse them back from strings.
            db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, today TEXT, step TEXT, totalStep TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
