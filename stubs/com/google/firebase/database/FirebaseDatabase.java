// Stand-in for the Firebase Realtime Database SDK's FirebaseDatabase: one in-process tree of
// JSON values that starts empty, in place of the remote server.
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class FirebaseDatabase {

	private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

	// The whole tree; also the lock for every read and write.
	private final JsonObject root = new JsonObject();

	private FirebaseDatabase() {
	}

	public static FirebaseDatabase getInstance() {
		return INSTANCE;
	}

	public DatabaseReference getReference(String path) {
		return new DatabaseReference(this, path);
	}

	// Splits a slash-separated path into its non-empty segments.
	static List<String> segments(String path) {
		List<String> result = new ArrayList<String>();
		if (path == null) {
			return result;
		}
		for (String segment : path.split("/")) {
			if (segment.length() > 0) {
				result.add(segment);
			}
		}
		return result;
	}

	// Returns a deep copy of the node at the path, or null if nothing stands there. As on the
	// server, an object without children counts as nothing.
	JsonElement read(String path) {
		List<String> keys = segments(path);
		synchronized (root) {
			JsonElement node = root;
			for (String key : keys) {
				if (!node.isJsonObject()) {
					return null;
				}
				node = node.getAsJsonObject().get(key);
				if (node == null) {
					return null;
				}
			}
			if (node.isJsonNull() || (node.isJsonObject() && node.getAsJsonObject().size() == 0)) {
				return null;
			}
			return node.deepCopy();
		}
	}

	// Replaces the node at the path with the value, or removes it when the value is null.
	void write(String path, JsonElement value) {
		List<String> keys = segments(path);
		boolean remove = value == null || value.isJsonNull();
		synchronized (root) {
			if (keys.isEmpty()) {
				for (String key : new ArrayList<String>(root.keySet())) {
					root.remove(key);
				}
				if (!remove && value.isJsonObject()) {
					for (String key : value.getAsJsonObject().keySet()) {
						root.add(key, value.getAsJsonObject().get(key).deepCopy());
					}
				}
				return;
			}
			JsonObject parent = root;
			for (String key : keys.subList(0, keys.size() - 1)) {
				JsonElement next = parent.get(key);
				if (next == null || !next.isJsonObject()) {
					next = new JsonObject();
					parent.add(key, next);
				}
				parent = next.getAsJsonObject();
			}
			String last = keys.get(keys.size() - 1);
			if (remove) {
				parent.remove(last);
			} else {
				parent.add(last, value.deepCopy());
			}
		}
	}
}
