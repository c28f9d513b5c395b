/*
 * Exposes one SQLite table of word and detall rows to other components through the ContentProvider
 * interface, addressed by two URI paths under AUTHORITY. onCreate opens or creates test.db3 and
 * the table, and every later operation uses that shared db handle, so they rely on the framework
 * having called onCreate first. Path words (code 1) supports query, insert and delete, while
 * newwords (code 2) supports insert only and writes to the same table. Successful writes notify
 * observers of the affected URI.
 */
package com.sollaro.kt56yunchang.priviter;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MyProvider extends ContentProvider {
	public static final String AUTHORITY = "com.sollaro.apaotui_shipper.publics.provider.MyProvider";
	/**
	 * Maps content URIs to codes: path words gives 1, newwords gives 2, anything else NO_MATCH,
	 * which each switch below leaves to its default result of 0 or null.
	 */
	private static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	/**
	 * Identity column map for the query builder: a projection may name only _id, word and detall,
	 * and a null projection selects those three.
	 */
	private static final Map<String, String> wordsProjectionMap = new HashMap<String, String>();

	static {
		uriMatcher.addURI(AUTHORITY, "words", 1);
		uriMatcher.addURI(AUTHORITY, "newwords", 2);
		wordsProjectionMap.put("_id", "_id");
		wordsProjectionMap.put("word", "word");
		wordsProjectionMap.put("detall", "detall");
	}

	private final String TABLE_NAME = "tb_words";

	private SQLiteDatabase db = null;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.openOrCreateDatabase(
				getContext().getDatabasePath("test.db3"), null);
		// IF NOT EXISTS lets this run on every provider start without failing once the table is
		// there.
		db.execSQL("create table IF NOT EXISTS " + TABLE_NAME
				+ " (_id integer primary key autoincrement," + "word text,"
				+ "detall text);");
		return true;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = 0;
		Log.d("c1", "uri=" + uri);
		Log.d("c1", "selection=" + selection);
		Log.d("c1", "selectionArgs=" + selectionArgs);
		switch (uriMatcher.match(uri)) {
		case 1:
			// Observers are told only when at least one row was removed.
			count = db.delete(TABLE_NAME, selection, selectionArgs);
			if (count > 0)
				getContext().getContentResolver().notifyChange(uri, null);
			break;
		}
		return count;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Both keys must be present: a missing one makes get return null and toString throws
		// before anything is written.
		String word = values.get("word").toString();
		String detall = values.get("detall").toString();
		Log.d("c1", "uri:" + uri + ";word=" + word + ";detall" + detall
				+ ":uriMatcher.match(uri)=" + uriMatcher.match(uri));
		long rowId = 0;
		switch (uriMatcher.match(uri)) {
		case 1:
			rowId = db.insert(TABLE_NAME, null, values);
			Log.d("c1", "rowId:" + rowId);
			if (rowId > 0) {
				Uri wordUri = ContentUris
						.withAppendedId(
								Uri.parse("content://" + AUTHORITY + "/words"),
								rowId);
				getContext().getContentResolver().notifyChange(wordUri, null);
				return wordUri;
			}
			break;
		case 2:
			// Same table as code 1; only the path of the returned and notified URI differs.
			rowId = db.insert(TABLE_NAME, null, values);
			if (rowId > 0) {
				Uri newwordUri = ContentUris
						.withAppendedId(
								Uri.parse("content://" + AUTHORITY + "/newwords"),
								rowId);
				getContext().getContentResolver()
						.notifyChange(newwordUri, null);
				return newwordUri;
			}
		}
		return null;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		Cursor cr = null;
		Log.d("c1", "projection=" + projection);
		Log.d("c1", "selection=" + selection);
		Log.d("c1", "selectionArgs=" + selectionArgs);
		Log.d("c1", "sortOrder=" + sortOrder);
		switch (uriMatcher.match(uri)) {
		case 1:
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
			qb.setTables(TABLE_NAME);
			qb.setProjectionMap(wordsProjectionMap);
			qb.setStrict(true);
			cr = qb.query(db, projection, selection, selectionArgs,
					null, null, sortOrder);
			break;
		}
		return cr;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return 0;
	}
}
