/*
 * Exercises FirebaseDatabaseProxy writes, reads, reference and query listeners, and query
 * ordering, bounds and limits, all within one process. Each proxy points below a path made unique
 * by System.nanoTime, so data from one test never shows up in another test's reads. Several
 * assertions read callbacks straight after writes with no looper work, so listeners here are
 * called during the write itself.
 */
package com.obsato.tifirebase;

import static com.ixrenia.stlouisschool.Host.dict;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixrenia.stlouisschool.Host;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirebaseDatabaseProxyTest
{
	/**
	 * The path is unique for each test instance, so every test starts from an empty tree.
	 */
	private final String path = "school" + System.nanoTime();

	/**
	 * A child of "" is the test's own root, and "/news" is a child of it.
	 */
	private FirebaseDatabaseProxy at(String child)
	{
		FirebaseDatabaseProxy proxy = new FirebaseDatabaseProxy();
		proxy.createDatabaseReference(dict("path", path + child));
		return proxy;
	}

	private void write(String child, Object value)
	{
		at(child).setValueInDatabase(dict("value", value));
	}

	/**
	 * Flattens the calls into key and value pairs in turn, so two added calls for a and b give [a,
	 * value of a, b, value of b].
	 */
	private static List<Object> keysAndValues(List<HashMap> calls)
	{
		List<Object> heard = new ArrayList<>();
		for (HashMap call : calls) {
			heard.add(call.get("key"));
			heard.add(call.get("values"));
		}
		return heard;
	}

	/** The keys that a query with these options keeps, in its order. */
	private List<String> query(Object... options)
	{
		FirebaseDatabaseProxy proxy = at("");
		proxy.createDatabaseQuery(dict(options));
		Host.Callback heard = new Host.Callback();
		proxy.addSingleValueEventListenerOnDatabaseQuery(dict("single_value_event_callback", heard));
		// The single-value listener has already been called once this line runs. A query that
		// matches nothing gives null values, which become an empty list. The map's key order is
		// the query's order.
		Map<String, Object> values = (Map<String, Object>) heard.last().get("values");
		return values == null ? List.of() : new ArrayList<>(values.keySet());
	}

	@Test
	public void valuesAreWrittenUnderNewKeysInTheOrderOfWriting()
	{
		Host.openApp();
		Host.Callback written = new Host.Callback();
		FirebaseDatabaseProxy news = at("/news");
		news.setValueInDatabase(dict("value", dict("title", "Fair", "at", news.serverTimestamp()),
			"child_with_unique_key", true, "value_write_callback", written));
		news.setValueInDatabase(dict("value", "Play", "child_with_unique_key", true, "value_write_callback", written));
		news.setPersistenceEnabled(dict("persistenceEnabled", true));
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(dict("success", true), written.last());
		Host.Callback read = new Host.Callback();
		at("/news").addSingleValueEventListenerOnDatabaseReference(dict("single_value_event_callback", read));
		// Generated keys sort in the order of writing, so the first value stored is the map and
		// the second is the string.
		List<Object> stored = new ArrayList<>(((Map<String, Object>) read.last().get("values")).values());
		Map<String, Object> fair = (Map<String, Object>) stored.get(0);
		assertEquals("Fair", fair.get("title"));
		// serverTimestamp is stored as a Long in milliseconds, checked here to be within a minute
		// of now.
		assertTrue(Math.abs(System.currentTimeMillis() - (Long) fair.get("at")) < 60000);
		assertEquals("Play", stored.get(1));
	}

	@Test
	public void listenersOnTheReferenceHearTheDataThenEachChangeUntilRemoved()
	{
		write("/a", "Ann");
		FirebaseDatabaseProxy listening = at("");
		Host.Callback value = new Host.Callback(), single = new Host.Callback();
		Host.Callback added = new Host.Callback(), changed = new Host.Callback(), removed = new Host.Callback();
		listening.addValueEventListenerOnDatabaseReference(dict("value_event_callback", value));
		listening.addSingleValueEventListenerOnDatabaseReference(dict("single_value_event_callback", single));
		listening.addChildEventListenerOnDatabaseReference(dict("child_added_callback", added,
			"child_changed_callback", changed, "child_removed_callback", removed));
		// From here on, each write is heard at once by the listeners added above.
		write("/b", "Ben");
		write("/b", "Bea");
		write("/a", null);
		listening.removeListener();
		// This write comes after removeListener, so no callback hears child c.
		write("/c", "Cy");

		// The value listener hears the data once when added, then the whole tree again after each
		// of the three changes.
		assertEquals(List.of(dict("a", "Ann"), dict("a", "Ann", "b", "Ben"), dict("a", "Ann", "b", "Bea"), dict("b", "Bea")),
			value.calls.stream().map(call -> call.get("values")).toList());
		// A single-value listener is called only once, however many changes follow.
		assertEquals(1, single.calls.size());
		assertEquals(List.of("a", "Ann", "b", "Ben"), keysAndValues(added.calls));
		// Rewriting b is heard as a change only, not as an addition.
		assertEquals(List.of("b", "Bea"), keysAndValues(changed.calls));
		assertEquals(List.of("a", "Ann"), keysAndValues(removed.calls));
	}

	@Test
	public void queryListenersHearOnlyTheChildrenInTheQueryInItsOrder()
	{
		write("/k1", dict("name", "Cleo", "grade", 9));
		write("/k2", dict("name", "Adam", "grade", 7));
		write("/k3", dict("name", "Beth", "grade", 8));
		write("/k4", dict("name", "Dan", "grade", 10));
		FirebaseDatabaseProxy listening = at("");
		// By grade the children run 7, 8, 9, 10. The string "9" in endAt bounds them as the number
		// 9, which keeps 7, 8 and 9, and limitToLast 2 then keeps 8 and 9, that is k3 and k1.
		listening.createDatabaseQuery(dict("orderByChild", "grade", "endAt", "9", "limitToLast", 2));
		Host.Callback value = new Host.Callback(), added = new Host.Callback(), removed = new Host.Callback();
		listening.addValueEventListenerOnDatabaseQuery(dict("value_event_callback", value));
		listening.addChildEventListenerOnDatabaseQuery(dict("child_added_callback", added, "child_removed_callback", removed));
		// Grade 8.5 joins the query, so the last two become 8.5 and 9, that is k5 and k1. k3 drops
		// out and is heard as removed.
		write("/k5", dict("name", "Eve", "grade", 8.5));

		assertEquals(List.of("k3", "k1"), new ArrayList<>(((Map) value.calls.get(0).get("values")).keySet()));
		assertEquals(List.of("k5", "k1"), new ArrayList<>(((Map) value.last().get("values")).keySet()));
		// The added listener first hears the query's two children, then k5.
		assertEquals(List.of("k3", "k1", "k5"), keysAndValues(added.calls).stream().filter(String.class::isInstance).toList());
		assertEquals("k3", removed.last().get("key"));
	}

	@Test
	public void queriesOrderBoundAndLimitAsFirebaseDoes()
	{
		for (String key : new String[] { "10", "9", "b", "a", "007" }) {
			write("/" + key, key);
		}
		// Keys that read as integers come first in numeric order, 9 then 10. "007" sorts among the
		// strings, before "a".
		assertEquals(List.of("9", "10", "007", "a", "b"), query("orderByKey", true));
		// With endAtValueType "string", the bound "a" stays a string and ends the range after "a".
		assertEquals(List.of("10", "007", "a"), query("orderByKey", true, "startAt", "10", "endAt", "a", "endAtValueType", "string"));
		assertEquals(List.of("9", "10"), query("orderByKey", true, "limitToFirst", 2));
		// Without any orderBy option, limitToFirst gives the same first keys as key order.
		assertEquals(List.of("9", "10"), query("limitToFirst", 2));

		// Writing at "" replaces the whole test tree with six children of mixed types.
		write("", dict("t", true, "s", "x", "n", 5, "f", false, "m", dict("z", 1), "d", 2.5));
		// Value order is false, then true, then the numbers ascending (2.5, 5), then strings, then
		// maps last.
		assertEquals(List.of("f", "t", "d", "n", "s", "m"), query("orderByValue", true));
		// The string bound "m" skips every boolean and number, keeps "x", and keeps the map, which
		// sorts after all strings.
		assertEquals(List.of("s", "m"), query("orderByValue", true, "startAt", "m"));
		// The number bound 3 keeps 5 and everything that sorts after numbers.
		assertEquals(List.of("n", "s", "m"), query("orderByValue", true, "startAt", 3));
		assertEquals(List.of("n"), query("orderByValue", true, "equalTo", 5));
		// "4" is read as the number 4, so only the booleans and 2.5 lie at or below it.
		assertEquals(List.of("f", "t", "d"), query("orderByValue", true, "endAt", "4"));
		assertEquals(List.of("s", "m"), query("orderByValue", true, "limitToLast", 2));
		// The only string value, "x", falls below "y", so nothing is kept.
		assertEquals(List.of(), query("orderByValue", true, "startAt", "y", "endAt", "z", "endAtValueType", "string"));
	}
}
