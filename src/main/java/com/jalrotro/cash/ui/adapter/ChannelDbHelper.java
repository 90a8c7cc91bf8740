/*
 * Stores channel name and id pairs in one SQLite table, "channel", in the database file
 * Jiejiek.db. Each of insertChannel, deleteChannel and updateChannel opens a writable database and
 * closes it before returning. queryChannels leaves the database open so that its Cursor stays
 * readable, and the caller must close that cursor.
 */
package com.jalrotro.cash.ui.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ChannelDbHelper extends SQLiteOpenHelper{
    //    版本号
    public static final int dbVersion = 1;
    //    数据库名
    public static final String dbName = "Jiejiek.db";
    //    表名
    public static final String tableName = "channel";
    public static   ChannelDbHelper instance;

    public static  ChannelDbHelper getInstance(Context context) {
        ChannelDbHelper dbHelper;
        if (instance == null) {
            dbHelper = new ChannelDbHelper(context);
        } else {
            dbHelper = instance;
        }
        return dbHelper;
    }

    public ChannelDbHelper(Context context) {
        super(context, dbName, null, dbVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Neither text column is unique, so inserting the same pair twice stores two rows, each
        // with its own autoincrement id.
        String sql = "create table " + tableName + "(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "channel text," +
                "channelId text" +
                ");";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version rise drops the table and builds it again, so every saved row is lost on
        // upgrade.
        if (newVersion > oldVersion) {
            db.execSQL("drop table if exists " + tableName);
            onCreate(db);//重新创建表
        }
    }

    public void insertChannel(String channelName,String channelId) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("channel",channelName);
        values.put("channelId",channelId);
        sqLiteDatabase.insert(tableName, null, values);
        sqLiteDatabase.close();
    }

    public Cursor queryChannels() {
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        // All-null arguments select every column of every row, with no ordering.
        return sqLiteDatabase.query(tableName, null, null, null, null, null, null);
    }

    public void deleteChannel(String channelName,String channelId) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        // The "" + prefix turns a null argument into the text "null", so that value matches only
        // rows stored with that text.
        String[] whereArgs = {"" + channelName};
        String[] whereArgs2 = {"" + channelId};
        // The two deletes run one after the other, so a row that matches either the name or the id
        // is removed, not only the exact pair. Example: with rows (A,x) and (B,x), deleting (A,x)
        // removes both rows.
        sqLiteDatabase.delete(tableName, "channel = ?", whereArgs);
        sqLiteDatabase.delete(tableName, "channelId = ?", whereArgs2);
        sqLiteDatabase.close();
    }

    public void updateChannel(String channelName) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String[] whereArgs = {"" + channelName};
        ContentValues values = new ContentValues();
        values.put("channel",channelName);
        sqLiteDatabase.update(tableName, values, "channel = ?", whereArgs);
        sqLiteDatabase.close();
    }
}
