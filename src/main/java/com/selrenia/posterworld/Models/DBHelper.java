/*
 * Keeps a local SQLite store of like records and plain address strings. Like rows are looked up
 * and updated by the user/profile/utype triple and deleted by comment id. The open helper creates
 * both tables on first open and, on a version bump, rebuilds only the like table. Each data method
 * loads its own handle into the shared db field first, so the methods can be called in any order.
 */
package com.selrenia.posterworld.Models;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBHelper extends SQLiteOpenHelper {

    private final Context context;

    /**
     * Reassigned by every data method before use, so no method depends on a handle left by an
     * earlier call.
     */
    private SQLiteDatabase db;

    /**
     * Raising this number makes the framework call onUpgrade on the next open, which empties the
     * like table.
     */
    private static final int DATABASE_VERSION = 2;

    private static final String DATABASE_NAME = "PosterWorld";
    private static final String LIKE_TABLE = "liketable";
    private static final String ADDRESS_TABLE = "addressdata";
    private static final String PID = "profile_id";
    private static final String UID = "user_id";
    private static final String UTYPE = "utype";
    private static final String FLAG = "likeflag";
    /**
     * All columns are text with no key or unique constraint, so several rows may share one triple;
     * cmtid is spelled out literally here and in the queries, and every spelling must agree.
     */
    private static final String ADD_LIKE_TABLE = "create table " + LIKE_TABLE + "(" + UID + " " + "text" + "," + PID + " text" + "," + UTYPE + " text" + "," + "cmtid" + " text" + "," + FLAG + " text" + ")";
    private static final String ADD_ADDRESS_TABLE = "create table " + ADDRESS_TABLE + "(" + "address" + " text" + ")";


    public DBHelper(Context context) {
        super(context, DATABASE_NAME
                , null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(ADD_LIKE_TABLE);
        db.execSQL(ADD_ADDRESS_TABLE);
    }

    /**
     * Like rows are dropped on upgrade, so stored like state does not survive a version change.
     * The address table is kept as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + LIKE_TABLE);
        db.execSQL(ADD_LIKE_TABLE);
    }

    private void getDbObject() {
        db = this.getWritableDatabase();
    }

    /**
     * Appends a new row without checking for an existing row on the same triple; the row id or -1
     * returned by insert is not passed back to the caller.
     */
    public void insertIntoDB(String cmtId, String userId, String profileId, String utype, String flag) {

        Log.d("insert", "before insert");
        db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();

        cv.put(UID, userId);
        cv.put(PID, profileId);
        cv.put(UTYPE, utype);
        cv.put("cmtid", cmtId);
        cv.put(FLAG, flag);

        db.insert(LIKE_TABLE, null, cv);
        db.close();

        Log.i("insert into DB", "After insert");
    }

    public void insertAdddress(String address) {

        Log.d("insert", "before insert");
        db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();

        cv.put("address", address);
        db.insert(ADDRESS_TABLE, null, cv);
        db.close();

        Log.i("insert into DB", "After insert");
    }

    /**
     * Returns the cmtid of the first matching row, or null when none matches; with duplicate
     * triples the row picked is whichever SQLite yields first.
     */
    public String getCommentId(String userId, String profileId, String utype) {

        String iquery = "select " + "cmtid" + " from " + LIKE_TABLE + " where " +
                UID + " = ?" + " AND "
                + PID + " = ?" + " AND "
                + UTYPE + " = ?";
        db = this.getWritableDatabase();
        // String.valueOf turns a null argument into the text "null", so a null id matches only
        // rows that hold that literal text, never SQL NULL.
        Cursor cursor = db.rawQuery(iquery, new String[]{String.valueOf(userId), String.valueOf(profileId), String.valueOf(utype)});
        if (cursor.moveToFirst()) {
            String cmtId = cursor.getString(0);
            cursor.close();
            return cmtId;

        }
        cursor.close();
        db.close();
        return null;
    }

    /**
     * True when at least one row matches all four values; a row stored with flag "1" gives false
     * when queried with "0".
     */
    public boolean isExistTrueFlage(String userId, String profileId, String utype, String likeFlag) {
        db = getReadableDatabase();
        String iQuery = "Select * from " + LIKE_TABLE + " where " + UID + " = ?"
                + " AND " + PID + " = ?"
                + " AND " + UTYPE + " = ?" +
                " AND " + FLAG + " = ?";

        Cursor cursor = db.rawQuery(iQuery, new String[]{String.valueOf(userId), String.valueOf(profileId), String.valueOf(utype), String.valueOf(likeFlag)});
        if (cursor.getCount() <= 0) {
            cursor.close();
            Log.e("isExistTrueFlageB", "false");
            return false;
        }
        cursor.close();
        Log.e("isExistTrueFlageB", "true");
        return true;
    }

    public String deleteLikeTableData(String cmtID) {
        String iQuery = "DELETE FROM " + LIKE_TABLE + " where " + "cmtid" + " = ?";
        db = this.getWritableDatabase();
        // the delete only runs once the cursor is stepped
        Cursor cursor = db.rawQuery(iQuery, new String[]{String.valueOf(cmtID)});

        // moveToFirst steps the cursor and so runs the DELETE; a plain DELETE yields no result
        // rows, so this is false and null is returned.
        if (cursor.moveToFirst()) {
            return cursor.getString(0);
        }
        db.close();
        return null;
    }

    /**
     * Sets the flag on every row with this triple; if no row matches, nothing changes and no row
     * is inserted.
     */
    public void updateLikeTable(String userId, String profileId, String utype, String like) {
        getDbObject();
        String query = "update " + LIKE_TABLE + " set " + FLAG + " = ?" + " where " +
                UID + " = ?" + " AND "
                + PID + " = ?" + " AND "
                + UTYPE + " = ?";
        db.execSQL(query, new Object[]{String.valueOf(like), String.valueOf(userId), String.valueOf(profileId), String.valueOf(utype)});
        db.close();
    }
}
