// Stand-in for the Firebase Realtime Database SDK's DataSnapshot: a copy of a node of the
// in-process tree, mapped onto a class with Gson.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class DataSnapshot {

	private static final Gson GSON = new Gson();

	// Null when nothing stood at the path.
	private final JsonElement value;

	DataSnapshot(JsonElement value) {
		this.value = value;
	}

	public <T> T getValue(Class<T> valueType) {
		if (value == null || value.isJsonNull()) {
			return null;
		}
		return GSON.fromJson(value, valueType);
	}
}
