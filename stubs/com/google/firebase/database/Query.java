// Part of a small working replacement for the Firebase Realtime Database (its server cannot be had here), kept in memory: see FirebaseDatabase.
package com.google.firebase.database;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.function.Consumer;

/**
 * The children at a path, ordered by key, by value or by a child, kept from startAt to endAt, then the first or last
 * limit of them; its listeners hear only those, in that order.
 */
public class Query
{
	private static final String BY_KEY = ".key";
	private static final String BY_VALUE = ".value";
	/** Equal to no value, so that a new listener hears the data at once, whatever it is. */
	private static final Object NOTHING_HEARD = new Object();

	final FirebaseDatabase database;
	final List<String> path;
	private String orderBy = BY_KEY;
	private Object startAt;
	private Object endAt;
	private int limit;
	private boolean limitToLast;

	Query(FirebaseDatabase database, List<String> path)
	{
		this.database = database;
		this.path = path;
	}

	public Query orderByKey()
	{
		return with(query -> query.orderBy = BY_KEY);
	}

	public Query orderByValue()
	{
		return with(query -> query.orderBy = BY_VALUE);
	}

	public Query orderByChild(String childPath)
	{
		return with(query -> query.orderBy = childPath);
	}

	public Query startAt(String value)
	{
		return with(query -> query.startAt = value);
	}

	public Query startAt(double value)
	{
		return with(query -> query.startAt = value);
	}

	public Query endAt(String value)
	{
		return with(query -> query.endAt = value);
	}

	public Query endAt(double value)
	{
		return with(query -> query.endAt = value);
	}

	public Query equalTo(String value)
	{
		return startAt(value).endAt(value);
	}

	public Query equalTo(double value)
	{
		return startAt(value).endAt(value);
	}

	public Query limitToFirst(int limit)
	{
		return with(query -> { query.limit = limit; query.limitToLast = false; });
	}

	public Query limitToLast(int limit)
	{
		return with(query -> { query.limit = limit; query.limitToLast = true; });
	}

	private Query with(Consumer<Query> change)
	{
		Query query = new Query(database, path);
		query.orderBy = orderBy;
		query.startAt = startAt;
		query.endAt = endAt;
		query.limit = limit;
		query.limitToLast = limitToLast;
		change.accept(query);
		return query;
	}

	/** Hears the data now, then again each time it changes. */
	public void addValueEventListener(ValueEventListener listener)
	{
		database.listen(listener, new Runnable() {
			private Object heard = NOTHING_HEARD;

			@Override
			public void run()
			{
				Object value = value();
				if (!Objects.equals(heard, value)) {
					heard = value;
					listener.onDataChange(new DataSnapshot(key(), value));
				}
			}
		});
	}

	public void addListenerForSingleValueEvent(ValueEventListener listener)
	{
		listener.onDataChange(new DataSnapshot(key(), value()));
	}

	/** Hears each child now as added, then each child added, changed or removed. */
	public void addChildEventListener(ChildEventListener listener)
	{
		database.listen(listener, new Runnable() {
			private Map<String, Object> heard = new LinkedHashMap<>();

			@Override
			public void run()
			{
				Map<String, Object> before = heard;
				heard = children(database.get(path));
				for (Map.Entry<String, Object> child : before.entrySet()) {
					if (!heard.containsKey(child.getKey())) {
						listener.onChildRemoved(new DataSnapshot(child.getKey(), child.getValue()));
					}
				}
				String previousChildKey = null;
				for (Map.Entry<String, Object> child : heard.entrySet()) {
					DataSnapshot snapshot = new DataSnapshot(child.getKey(), child.getValue());
					if (!before.containsKey(child.getKey())) {
						listener.onChildAdded(snapshot, previousChildKey);
					} else if (!before.get(child.getKey()).equals(child.getValue())) {
						listener.onChildChanged(snapshot, previousChildKey);
					}
					previousChildKey = child.getKey();
				}
			}
		});
	}

	public void removeEventListener(ValueEventListener listener)
	{
		database.stopListening(listener);
	}

	public void removeEventListener(ChildEventListener listener)
	{
		database.stopListening(listener);
	}

	private String key()
	{
		return path.isEmpty() ? null : path.get(path.size() - 1);
	}

	/** The children this query keeps, in its order, or the value at a path that holds no children. */
	private Object value()
	{
		Object node = database.get(path);
		if (!(node instanceof Map)) {
			return node;
		}
		Map<String, Object> children = children(node);
		return children.isEmpty() ? null : children;
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> children(Object node)
	{
		List<Map.Entry<String, Object>> children = new ArrayList<>();
		if (node instanceof Map) {
			((Map<String, Object>) node).forEach((key, child) -> children.add(new SimpleEntry<>(key, copy(child))));
		}
		children.sort(this::compare);
		children.removeIf(child -> startAt != null && compareToBound(child, startAt) < 0
			|| endAt != null && compareToBound(child, endAt) > 0);
		int size = children.size();
		int kept = limit > 0 ? Math.min(limit, size) : size;
		Map<String, Object> result = new LinkedHashMap<>();
		for (Map.Entry<String, Object> child : limitToLast ? children.subList(size - kept, size) : children.subList(0, kept)) {
			result.put(child.getKey(), child.getValue());
		}
		return result;
	}

	/** A copy of the node that later writes leave alone, its children in key order. */
	@SuppressWarnings("unchecked")
	private static Object copy(Object node)
	{
		if (!(node instanceof Map)) {
			return node;
		}
		Map<String, Object> copy = new TreeMap<>(Query::compareKeys);
		((Map<String, Object>) node).forEach((key, child) -> copy.put(key, copy(child)));
		return copy;
	}

	private int compare(Map.Entry<String, Object> a, Map.Entry<String, Object> b)
	{
		int byValue = BY_KEY.equals(orderBy) ? 0 : compareValues(orderValue(a), orderValue(b));
		return byValue != 0 ? byValue : compareKeys(a.getKey(), b.getKey());
	}

	private int compareToBound(Map.Entry<String, Object> child, Object bound)
	{
		return BY_KEY.equals(orderBy) ? compareKeys(child.getKey(), (String) bound) : compareValues(orderValue(child), bound);
	}

	private Object orderValue(Map.Entry<String, Object> child)
	{
		return BY_VALUE.equals(orderBy) ? child.getValue() : FirebaseDatabase.get(child.getValue(), Arrays.asList(orderBy.split("/")));
	}

	/** Firebase's order of values: null, false, true, numbers, strings, then maps. */
	private static int compareValues(Object a, Object b)
	{
		int byType = Integer.compare(typeRank(a), typeRank(b));
		if (byType != 0) {
			return byType;
		}
		if (a instanceof Number) {
			return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
		}
		return a instanceof String ? ((String) a).compareTo((String) b) : 0;
	}

	private static int typeRank(Object value)
	{
		if (value instanceof Boolean) {
			return (Boolean) value ? 2 : 1;
		}
		return value == null ? 0 : value instanceof Number ? 3 : value instanceof String ? 4 : 5;
	}

	/** Firebase's order of keys: keys that are 32-bit integers first, by number, then the others as strings. */
	private static int compareKeys(String a, String b)
	{
		Integer x = asInteger(a);
		Integer y = asInteger(b);
		if (x != null && y != null) {
			return Integer.compare(x, y);
		}
		if (x != null || y != null) {
			return x != null ? -1 : 1;
		}
		return a.compareTo(b);
	}

	private static Integer asInteger(String key)
	{
		try {
			Integer number = Integer.valueOf(key);
			return number.toString().equals(key) ? number : null;
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
