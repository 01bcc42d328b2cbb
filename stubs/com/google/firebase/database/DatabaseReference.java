// Part of a small working replacement for the Firebase Realtime Database (its server cannot be had here), kept in memory: see FirebaseDatabase.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A path in the database. */
public class DatabaseReference extends Query
{
	private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
	private static long lastPushTime;
	private static long pushCount;

	DatabaseReference(FirebaseDatabase database, List<String> path)
	{
		super(database, path);
	}

	public DatabaseReference child(String pathString)
	{
		List<String> childPath = new ArrayList<>(path);
		for (String key : pathString.split("/")) {
			if (!key.isEmpty()) {
				childPath.add(key);
			}
		}
		return new DatabaseReference(database, childPath);
	}

	/** A new child with a unique key: the time of the push, then a count, in characters that sort in that order. */
	public DatabaseReference push()
	{
		StringBuilder key = new StringBuilder();
		synchronized (DatabaseReference.class) {
			lastPushTime = Math.max(lastPushTime, System.currentTimeMillis());
			appendPushChars(key, lastPushTime);
			appendPushChars(key, ++pushCount);
		}
		return child(key.toString());
	}

	private static void appendPushChars(StringBuilder key, long value)
	{
		for (int shift = 42; shift >= 0; shift -= 6) {
			key.append(PUSH_CHARS.charAt((int) (value >>> shift) & 63));
		}
	}

	public Task<Void> setValue(Object value)
	{
		database.set(path, stored(value));
		return Tasks.forResult(null);
	}

	/** The value as the database keeps it: maps without null or empty children, the timestamp placeholder as now. */
	private static Object stored(Object value)
	{
		if (ServerValue.TIMESTAMP.equals(value)) {
			return System.currentTimeMillis();
		}
		if (!(value instanceof Map)) {
			return value;
		}
		Map<String, Object> children = new HashMap<>();
		for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
			Object child = stored(entry.getValue());
			if (child != null) {
				children.put(String.valueOf(entry.getKey()), child);
			}
		}
		return children.isEmpty() ? null : children;
	}
}
