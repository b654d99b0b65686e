// Stand-in for the Firebase Realtime Database SDK's DatabaseReference: a path into the
// in-process tree held by FirebaseDatabase.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class DatabaseReference {

	private static final Gson GSON = new Gson();

	private final FirebaseDatabase database;
	private final String path;

	DatabaseReference(FirebaseDatabase database, String path) {
		this.database = database;
		this.path = path == null ? "" : path;
	}

	public DatabaseReference child(String child) {
		return new DatabaseReference(database, path + "/" + child);
	}

	/**
	 * Returns void and writes at once, while Firebase's setValue returns a Task that completes
	 * later.
	 */
	public void setValue(Object value) {
		JsonElement tree = value == null ? null : GSON.toJsonTree(value);
		database.write(path, tree);
	}

	public void addListenerForSingleValueEvent(final ValueEventListener listener) {
		final DataSnapshot snapshot = new DataSnapshot(database.read(path));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onDataChange(snapshot);
			}
		});
	}
}
