package com.android.providers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Stand-in for the phone's own SMS store (content://sms, content://sms/inbox, content://sms/sent) and
 * contacts lookup (ContactsContract.PhoneLookup), the host's part: backed by SQLite, filled through
 * insert(), which notifies observers. The host (the start command, the tests) registers it for the
 * authority "sms" and for "com.android.contacts"; it is not in the app's manifest.
 * An SMS row: _id, address, person, body, date (ms since the epoch), type (1 received, 2 sent).
 * A contact: insert number and display_name into content://com.android.contacts/phone_lookup.
 */
public class PhoneStoreProvider extends ContentProvider {
	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("create table sms(_id integer primary key autoincrement, address text, person text, body text, date integer, type integer)");
		db.execSQL("create table contacts(_id integer primary key autoincrement, number text, display_name text, photo_id integer)");
		return true;
	}

	private static boolean isSms(Uri uri) {
		return "sms".equals(uri.getAuthority());
	}

	/** The box a path names: 1 for inbox, 2 for sent, 0 for all messages. */
	private static int box(Uri uri) {
		String path = uri.getLastPathSegment();
		return "inbox".equals(path) ? 1 : "sent".equals(path) ? 2 : 0;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		if (!isSms(uri)) {
			return db.query("contacts", projection, "number=?", new String[] { uri.getLastPathSegment() }, null, null, null);
		}
		if (box(uri) != 0) {
			selection = "type=" + box(uri) + (selection == null ? "" : " and (" + selection + ")");
		}
		Cursor c = db.query("sms", projection, selection, selectionArgs, null, null, sortOrder);
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		if (!isSms(uri)) {
			return Uri.withAppendedPath(uri, String.valueOf(db.insert("contacts", null, values)));
		}
		if (box(uri) != 0 && !values.containsKey("type")) {
			values.put("type", box(uri));
		}
		long id = db.insert("sms", null, values);
		getContext().getContentResolver().notifyChange(uri, null);
		return Uri.withAppendedPath(uri, String.valueOf(id));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
