/*
 * Stores saved logins as rows of one SQLite table, multi_users, and hands callers each row's
 * AUTOINCREMENT auto_id as its id. addUser first asks getAutoIdLoggedInUser for a row with the
 * same name, username, magportal and type. A match is rewritten in place instead of a second row
 * being added. getAllUsers reads all rows back as MultiUserDBModel objects, and both delete
 * methods match a row by that id.
 */
package com.galvalio.smartersprolive.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galvalio.smartersprolive.model.MultiUserDBModel;

import java.util.ArrayList;

/** The saved playlists (users): one row a login, its auto id is the user id of every other table. */
public class MultiUserDBHandler extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "iptv_multi_user.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, which drops every saved user.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_USERS = "multi_users";

    public MultiUserDBHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created. Because auto_id is AUTOINCREMENT,
        // SQLite never reuses the id of a deleted row. The other columns carry no uniqueness rule,
        // so duplicate checks are left to addUser.
        db.execSQL("CREATE TABLE " + TABLE_USERS + " (auto_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT,"
                + " username TEXT, password TEXT, magportal TEXT, type TEXT, magportal2 TEXT,"
                + " mac_address TEXT, serial_number TEXT, playlist_icon TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Nothing is migrated: the table and all its rows are dropped, and onCreate recreates it
        // empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USERS);
        onCreate(db);
    }

    /** Saves a user, or updates the row of the same name, username and server; returns its auto id. */
    public int addUser(MultiUserDBModel user) {
        ContentValues values = new ContentValues();
        values.put("name", user.getName());
        values.put("username", user.getUsername());
        values.put("password", user.getPassword());
        values.put("magportal", user.getMagportal());
        values.put("type", user.getType());
        values.put("magportal2", user.getMagportal2());
        values.put("mac_address", user.getMacAddress());
        values.put("serial_number", user.getSerialNumber());
        values.put("playlist_icon", user.getPlaylistIcon());
        SQLiteDatabase db = getWritableDatabase();
        // Password is passed as null, so it is not compared, and a login saved again with a new
        // password rewrites its old row. For example, saving name A, user u, portal p and type t
        // twice leaves one row, and both calls return the same id.
        int id = getAutoIdLoggedInUser(user.getName(), user.getUsername(), null, user.getMagportal(), user.getType(), null);
        if (id != -1) {
            db.update(TABLE_USERS, values, "auto_id=?", new String[]{String.valueOf(id)});
            return id;
        }
        // insert returns the new row id as a long, or -1 if it fails; the cast keeps that -1.
        return (int) db.insert(TABLE_USERS, null, values);
    }

    public ArrayList<MultiUserDBModel> getAllUsers() {
        ArrayList<MultiUserDBModel> users = new ArrayList<>();
        // Ordering by auto_id lists users in the order they were first saved. Try-with-resources
        // closes the cursor even if getColumnIndexOrThrow throws for an absent column.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_USERS + " ORDER BY auto_id", null)) {
            while (c.moveToNext()) {
                users.add(new MultiUserDBModel(c.getString(c.getColumnIndexOrThrow("name")),
                        c.getString(c.getColumnIndexOrThrow("username")),
                        c.getString(c.getColumnIndexOrThrow("password")),
                        c.getString(c.getColumnIndexOrThrow("magportal")),
                        c.getString(c.getColumnIndexOrThrow("type")),
                        c.getString(c.getColumnIndexOrThrow("magportal2")),
                        c.getString(c.getColumnIndexOrThrow("mac_address")),
                        c.getString(c.getColumnIndexOrThrow("serial_number")),
                        c.getString(c.getColumnIndexOrThrow("playlist_icon")),
                        c.getInt(c.getColumnIndexOrThrow("auto_id"))));
            }
        }
        return users;
    }

    /** The auto id of the saved user with these details (password and magportal2 are not compared when null); -1 if none. */
    public int getAutoIdLoggedInUser(String name, String username, String password, String magportal, String type, String magportal2) {
        // Each ? is bound by position from args, so the order of the add calls below must match
        // these columns.
        String where = "name=? AND username=? AND magportal=? AND type=?";
        ArrayList<String> args = new ArrayList<>();
        args.add(String.valueOf(name));
        args.add(String.valueOf(username));
        args.add(String.valueOf(magportal));
        args.add(String.valueOf(type));
        // The password clause and its argument are appended together, keeping where and args in
        // step.
        if (password != null) {
            where += " AND password=?";
            args.add(password);
        }
        try (Cursor c = getReadableDatabase().query(TABLE_USERS, new String[]{"auto_id"}, where,
                args.toArray(new String[0]), null, null, null)) {
            // Only auto_id is selected, so column 0 is the id; an empty result gives -1.
            return c.moveToFirst() ? c.getInt(0) : -1;
        }
    }

    /**
     * Removes the row whose auto_id equals id; an id with no row deletes nothing.
     */
    public void deleteUser(String name, String username, String type, String url, int id) {
        getWritableDatabase().delete(TABLE_USERS, "auto_id=?", new String[]{String.valueOf(id)});
    }

    public void deleteUserAPI(int userID) {
        getWritableDatabase().delete(TABLE_USERS, "auto_id=?", new String[]{String.valueOf(userID)});
    }
}
