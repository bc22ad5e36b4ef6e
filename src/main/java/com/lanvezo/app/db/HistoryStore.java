/*
 * Moves FavItem rows between a local SQLite table and a list that the caller owns and the screen
 * shares. load replaces the list's contents with the table's rows in stored order, and save
 * rewrites the whole table from the list. remove and delete each act on one index: remove touches
 * only the table and delete touches only the list. A caller doing both must call remove first,
 * while the index still points at the item. load and save open the database on first use.
 */
package com.lanvezo.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanvezo.app.model.FavItem;

import java.util.List;

/**
 * The watch history kept on the phone (a copy of the server's), bound to the screen's list:
 * remove(i) drops row i from the database, delete(i) drops it from the list.
 */
public class HistoryStore extends SQLiteOpenHelper {
    /**
     * Owned by the caller and changed in place. Every element must be a FavItem, or the casts in
     * save and remove throw ClassCastException.
     */
    private final List<Object> list;
    private SQLiteDatabase db;

    public HistoryStore(Context context, List<Object> list) {
        super(context, "history.db", null, 1);
        this.list = list;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE history (favId INTEGER PRIMARY KEY, pos INTEGER, title TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        if (db == null) {
            db = getWritableDatabase();
        }
    }

    /** Fills the list from the database. */
    public void load() {
        open();
        list.clear();
        // Rows come back sorted by pos, which save writes as the list index.
        try (Cursor c = db.query("history", null, null, null, null, null, "pos")) {
            while (c.moveToNext()) {
                FavItem item = new FavItem();
                // Column 0 is favId, and its value fills both favId and id. Column 1, pos, is used
                // only for the ordering.
                item.favId = item.id = c.getLong(0);
                item.title = c.getString(2);
                list.add(item);
            }
        }
    }

    /** Stores the list as the whole history. */
    public void save() {
        open();
        // The table is cleared first so that it mirrors the list exactly. For example, the third
        // item in the list is written with pos 2, so load returns the same order.
        db.delete("history", null, null);
        for (int i = 0; i < list.size(); i++) {
            FavItem item = (FavItem) list.get(i);
            ContentValues values = new ContentValues();
            values.put("favId", item.favId);
            values.put("pos", i);
            values.put("title", item.title);
            db.insert("history", null, values);
        }
    }

    public void remove(int position) {
        db.delete("history", "favId = ?", new String[]{String.valueOf(((FavItem) list.get(position)).favId)});
    }

    public void delete(int position) {
        list.remove(position);
    }
}
