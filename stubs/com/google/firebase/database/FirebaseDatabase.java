/*
 * Small working replacement for the Firebase Realtime Database, whose server cannot be had here: one database for the
 * process, kept in memory, with only what this app calls. It stores values at paths of children, and after each write
 * tells every listener whose data the write changed.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase
{
	private static final FirebaseDatabase instance = new FirebaseDatabase();

	private Object root;
	/** Each listener's refresh, which tells it what changed since it last heard, with the listener. */
	private final Map<Runnable, Object> listeners = new LinkedHashMap<>();

	public static FirebaseDatabase getInstance()
	{
		return instance;
	}

	public DatabaseReference getReference()
	{
		return new DatabaseReference(this, new ArrayList<>());
	}

	/** The data lives in memory for the life of the process: there is no disk cache to turn on or off. */
	public void setPersistenceEnabled(boolean enabled)
	{
	}

	Object get(List<String> path)
	{
		return get(root, path);
	}

	static Object get(Object node, List<String> path)
	{
		for (String key : path) {
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		}
		return node;
	}

	void set(List<String> path, Object value)
	{
		root = put(root, path, 0, value);
		for (Runnable refresh : new ArrayList<>(listeners.keySet())) {
			if (listeners.containsKey(refresh)) {
				refresh.run();
			}
		}
	}

	/** The node with the value put at path from index i on; a node left with no children is gone (null). */
	@SuppressWarnings("unchecked")
	private static Object put(Object node, List<String> path, int i, Object value)
	{
		if (i == path.size()) {
			return value;
		}
		Map<String, Object> children = node instanceof Map ? (Map<String, Object>) node : new HashMap<>();
		Object child = put(children.get(path.get(i)), path, i + 1, value);
		if (child == null) {
			children.remove(path.get(i));
		} else {
			children.put(path.get(i), child);
		}
		return children.isEmpty() ? null : children;
	}

	void listen(Object listener, Runnable refresh)
	{
		listeners.put(refresh, listener);
		refresh.run();
	}

	void stopListening(Object listener)
	{
		listeners.values().removeIf(l -> l == listener);
	}
}
