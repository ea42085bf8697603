/*
 * Keeps favourite videos in one SQLite table of seven text columns, listed in COLUMNS in the same
 * order as Pojo's fields. The table is built from COLUMNS on first open. AddtoFavorite writes a
 * Pojo's fields by position, getFavRow reads rows back by vid into Pojo's seven-argument
 * constructor by column index, and RemoveFav deletes by vid. So reordering COLUMNS means changing
 * both of those in step.
 */
package com.example.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourite videos, one row each, kept on disk.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	private static final String TABLE = "favourite";
	private static final String[] COLUMNS = {"vid", "vname", "vurl", "vcatname", "vdesc", "vimage", "vtype"};

	public DatabaseHandler(Context context) {
		super(context, "favourites.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Yields "vid TEXT, vname TEXT, … vtype TEXT": join puts the type only between names, so
		// the last one is appended here.
		db.execSQL("CREATE TABLE " + TABLE + " (" + String.join(" TEXT, ", COLUMNS) + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void AddtoFavorite(Pojo pojo) {
		String[] values = {pojo.VId, pojo.VName, pojo.VUrl, pojo.VCatName, pojo.VDesc, pojo.VImage, pojo.VType};
		ContentValues row = new ContentValues();
		for (int i = 0; i < COLUMNS.length; i++) {
			row.put(COLUMNS[i], values[i]);
		}
		getWritableDatabase().insert(TABLE, null, row);
	}

	/** The stored rows whose id equals id; empty when there are none. */
	public List<Pojo> getFavRow(String id) {
		List<Pojo> rows = new ArrayList<>();
		Cursor c = getReadableDatabase().query(TABLE, COLUMNS, "vid=?", new String[]{id}, null, null, null);
		while (c.moveToNext()) {
			rows.add(new Pojo(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getString(6)));
		}
		c.close();
		return rows;
	}

	public void RemoveFav(Pojo pojo) {
		getWritableDatabase().delete(TABLE, "vid=?", new String[]{pojo.getVId()});
	}
}
