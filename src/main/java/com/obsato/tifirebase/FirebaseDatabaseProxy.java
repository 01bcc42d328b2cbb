/*
 * Exposes a Firebase Realtime Database reference, and an optional query built on it, to
 * JavaScript. createDatabaseReference sets myRef and createDatabaseQuery derives query from it, so
 * those calls must come first; the write and listener methods then act on one or the other.
 * Results reach JavaScript as KrollFunction callbacks that get an event dictionary with a success
 * flag plus values, key or message. Callback fields persist across calls, so a callback left out
 * of a later call's options falls back to the last one stored. Continuous value and child
 * listeners are kept in two lists so removeListener can detach them all at once.
 */
package com.obsato.tifirebase;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollFunction;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.util.TiConvert;

// This is a titanium proxy
@Kroll.proxy(creatableInModule = FiredbModule.class)
public class FirebaseDatabaseProxy extends KrollProxy {
    // Standard debugging variables
    private static final String LCAT = "ExampleProxy";

    private static final boolean DBG = TiConfig.LOGD;
    /**
     * These fields hold the last callbacks passed in options. Each stays set until a later call
     * supplies a replacement, and null means none was ever given.
     */
    private KrollFunction value_event_callback = null;
    private KrollFunction single_value_event_callback = null;
    private KrollFunction value_write_callback = null;
    private KrollFunction child_added_callback = null;
    private KrollFunction child_changed_callback = null;
    private KrollFunction child_removed_callback = null;
    private KrollFunction child_moved_callback = null;
    /**
     * Set by createDatabaseReference and null until then; every write, query and reference
     * listener dereferences it.
     */
    DatabaseReference myRef;
    private FirebaseDatabase database;
    /**
     * Continuous listeners attached so far, to myRef or to query, which removeListener detaches
     * and then clears; single-value listeners are never added here.
     */
    final List<ChildEventListener> childListeners = new ArrayList<>();
    final List<ValueEventListener> postListeners = new ArrayList<>();
    /**
     * Built from myRef by createDatabaseQuery and replaced on each call; it is null before the
     * first call.
     */
    private Query query;

    // Constructor
    public FirebaseDatabaseProxy() {
        super();
        myRef = null;
    }

    @Override
    public void handleCreationDict(KrollDict options) {
        super.handleCreationDict(options);

        if (options.containsKey("message")) {
            Log.d(LCAT, "example created with message: " + options.get("message"));
        }
    }

    @Kroll.method
    public void printMessage(String message) {
        Log.d(LCAT, "printing message: " + message);
    }

    // Methods
    @Kroll.setProperty
    public void setMessage(String message) {
        Log.d(LCAT, "Tried setting module message to: " + message);
    }

    public String getMessage() {
        return "Hello World from my module";
    }

    @Kroll.method
    public void createDatabaseReference(HashMap options) {
        // The path is cast to String and resolved as a child of the database root, so a slash path
        // such as "users/42" addresses a nested node.
        String path = (String) options.get("path");

        database = FirebaseDatabase.getInstance();
        // A new call replaces myRef, but the query and listeners already attached stay on the
        // earlier reference.
        myRef = database.getReference().child(path);
    }

    @Kroll.method
    public void setValueInDatabase(HashMap options) {
        // The value is passed through as given; Firebase stores maps, lists, strings, numbers and
        // booleans, and a null value deletes the node.
        Object val = options.get("value");
        boolean push = false;

        if (options.containsKey("child_with_unique_key")) {
            push = TiConvert.toBoolean(options.get("child_with_unique_key"));
        }

        DatabaseReference ref = myRef;
        // When child_with_unique_key is true, push() creates a new child under myRef with a
        // generated, time-ordered key and the value goes there; otherwise myRef itself is
        // overwritten.
        if (push) {
            ref = myRef.push();
        }
        // setValue returns at once, and the Task completes only when the server confirms or
        // rejects the write.
        Task<Void> write = ref.setValue(val);

        // Without a callback function the write still happens, but its outcome is not reported.
        if (options.containsKey("value_write_callback")) {
            Object cb = options.get("value_write_callback");
            if (cb instanceof KrollFunction) {
                // The listeners read this field when the task completes, so if a later write
                // stores another callback first, this write's result goes to that callback.
                value_write_callback = (KrollFunction) cb;
                write
                    .addOnSuccessListener(
                        new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                final KrollDict event = new KrollDict();
                                event.put("success", true);
                                value_write_callback.callAsync(getKrollObject(), event);
                            }
                        }
                    )
                    .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                final KrollDict event = new KrollDict();
                                event.put("success", false);
                                // The failure event carries success false and the exception's
                                // message in place of values.
                                event.put("message", e.getMessage());
                                value_write_callback.callAsync(getKrollObject(), event);
                            }
                        }
                    );
            }
        }
    }

    @Kroll.method
    public void createDatabaseQuery(HashMap options) {
        // Zero limits and empty strings mark an option as absent: a limit of 0 or less, and a
        // startAt, endAt or equalTo that converts to an empty string, are ignored below.
        int limitToFirst = 0;
        int limitToLast = 0;
        String startAt = "";
        String endAt = "";
        String endAtValueType = "";
        String equalTo = "";

        boolean orderByKey = false;
        boolean orderByValue = false;
        String orderByChild = "";

        if (options.containsKey("limitToFirst")) limitToFirst =
            TiConvert.toInt(options.get("limitToFirst"));
        if (options.containsKey("limitToLast")) limitToLast =
            TiConvert.toInt(options.get("limitToLast"));
        if (options.containsKey("startAt")) startAt = TiConvert.toString(
            options.get("startAt")
        );
        if (options.containsKey("endAt")) endAt = TiConvert.toString(
            options.get("endAt")
        );
        if (options.containsKey("endAtValueType")) endAtValueType =
            TiConvert.toString(options.get("endAtValueType"));
        if (options.containsKey("equalTo")) equalTo = TiConvert.toString(
            options.get("equalTo")
        );

        if (options.containsKey("orderByKey")) orderByKey =
            TiConvert.toBoolean(options.get("orderByKey"));
        if (options.containsKey("orderByValue")) orderByValue =
            TiConvert.toBoolean(options.get("orderByValue"));
        if (options.containsKey("orderByChild")) orderByChild =
            TiConvert.toString(options.get("orderByChild"));

        // Only one ordering is applied, chosen in the order key, then value, then child. If
        // orderByKey and orderByChild "age" are both set, only orderByKey is used; with none set
        // the query is myRef unchanged.
        query = myRef;
        if (orderByKey) {
            query = myRef.orderByKey();
        } else if (orderByValue) {
            query = myRef.orderByValue();
        } else if (!orderByChild.isEmpty()) {
            query = myRef.orderByChild(orderByChild);
        }
        if (!startAt.isEmpty()) {
            // The original option, not its string form, decides the type: a JavaScript number 5
            // gives startAt(5.0) and the string "5" gives startAt("5"), and Firebase orders
            // numbers and strings apart.
            if (options.get("startAt") instanceof Number) {
                query = query.startAt(TiConvert.toDouble(options.get("startAt")));
            } else {
                query = query.startAt(startAt);
            }
        }

        if (!endAt.isEmpty()) {
            // endAt is typed by endAtValueType instead. Only "string" keeps it as text; otherwise
            // the string is parsed as a double, so "10" gives endAt(10.0) and a non-numeric value
            // throws NumberFormatException.
            if (endAtValueType.toString().equals("string")) {
                query = query.endAt(endAt);
            } else {
                double firebaseEndAt = Double.parseDouble(endAt);
                query = query.endAt(firebaseEndAt);
            }
        }

        if (!equalTo.isEmpty()) {
            // Same type choice as startAt: a number gives a numeric equality match, and anything
            // else gives a string match.
            if (options.get("equalTo") instanceof Number) {
                query = query.equalTo(TiConvert.toDouble(options.get("equalTo")));
            } else {
                query = query.equalTo(equalTo);
            }
        }

        // limitToLast wins when both limits are positive, so limitToLast 5 with limitToFirst 10
        // gives limitToLast(5).
        if (limitToLast > 0) {
            query = query.limitToLast((int) limitToLast);
        } else if (limitToFirst > 0) {
            query = query.limitToFirst((int) limitToFirst);
        }
    }

    @Kroll.method
    public void addValueEventListenerOnDatabaseReference(HashMap options) {
        if (options.containsKey("value_event_callback")) {
            Object cb = options.get("value_event_callback");
            if (cb instanceof KrollFunction) {
                value_event_callback = (KrollFunction) cb;
            }
        }

        // Runs whenever a callback is known, from this call or an earlier one; if none is known,
        // nothing is attached.
        if (value_event_callback != null) {
            // Copying into a final local ties this listener to the current callback, so later
            // calls that replace the field do not redirect it.
            final KrollFunction value_callback = value_event_callback;
            ValueEventListener postListener =
                new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        final KrollDict event = new KrollDict();
                        event.put("success", true);
                        // getValue converts the snapshot to a Map, List, String, Long, Double or
                        // Boolean, or to null when the node does not exist.
                        event.put("values", dataSnapshot.getValue());
                        value_callback.callAsync(getKrollObject(), event);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        final KrollDict event = new KrollDict();
                        event.put("success", false);
                        event.put("message", databaseError.getMessage());
                        value_callback.callAsync(getKrollObject(), event);
                    }
                };
            // Recorded before attaching so removeListener can detach it later.
            postListeners.add(postListener);
            // Fires once with the current data and again on every change under myRef, until it is
            // removed or cancelled.
            myRef.addValueEventListener(postListener);
        }
    }

    @Kroll.method
    public void addSingleValueEventListenerOnDatabaseReference(HashMap options) {
        if (options.containsKey("single_value_event_callback")) {
            Object cb = options.get("single_value_event_callback");
            if (cb instanceof KrollFunction) {
                single_value_event_callback = (KrollFunction) cb;
            }
        }

        // Unlike the continuous listener, this one reads the field when the event fires, so a
        // callback stored by another call in between receives the result.
        if (single_value_event_callback != null) {
            ValueEventListener postListener =
                new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        KrollDict event = new KrollDict();
                        event.put("success", true);
                        event.put("values", dataSnapshot.getValue());
                        single_value_event_callback.callAsync(getKrollObject(), event);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        final KrollDict event = new KrollDict();
                        event.put("success", false);
                        event.put("message", databaseError.getMessage());
                        single_value_event_callback.callAsync(getKrollObject(), event);
                    }
                };
            // The listener fires once and then detaches itself, which is why it is not added to
            // postListeners.
            myRef.addListenerForSingleValueEvent(postListener);
        }
    }

    @Kroll.method
    public void addChildEventListenerOnDatabaseReference(HashMap options) {
        // Each callback that is given replaces the stored one, and any left out keep what an
        // earlier call stored, so one call can change just one event type.
        if (options.containsKey("child_added_callback")) {
            Object cb = options.get("child_added_callback");
            if (cb instanceof KrollFunction) {
                child_added_callback = (KrollFunction) cb;
            }
        }

        if (options.containsKey("child_changed_callback")) {
            Object cb = options.get("child_changed_callback");
            if (cb instanceof KrollFunction) {
                child_changed_callback = (KrollFunction) cb;
            }
        }

        if (options.containsKey("child_removed_callback")) {
            Object cb = options.get("child_removed_callback");
            if (cb instanceof KrollFunction) {
                child_removed_callback = (KrollFunction) cb;
            }
        }

        if (options.containsKey("child_moved_callback")) {
            Object cb = options.get("child_moved_callback");
            if (cb instanceof KrollFunction) {
                child_moved_callback = (KrollFunction) cb;
            }
        }

        ChildEventListener childListener =
            new ChildEventListener() {
                // This listener's own callbacks, as given with this call
                private final KrollFunction child_added_callback = FirebaseDatabaseProxy.this.child_added_callback;
                private final KrollFunction child_changed_callback = FirebaseDatabaseProxy.this.child_changed_callback;
                private final KrollFunction child_removed_callback = FirebaseDatabaseProxy.this.child_removed_callback;
                private final KrollFunction child_moved_callback = FirebaseDatabaseProxy.this.child_moved_callback;

                @Override
                public void onChildAdded(DataSnapshot dataSnapshot, String previousChildKey) {
                    // A null callback means no handler has been given for this event type, so the
                    // event is dropped.
                    if (child_added_callback != null) {
                        KrollDict event = new KrollDict();
                        event.put("success", true);
                        // The event carries the child's key and its converted value;
                        // previousChildKey is not passed on.
                        event.put("key", dataSnapshot.getKey());
                        event.put("values", dataSnapshot.getValue());
                        child_added_callback.callAsync(getKrollObject(), event);
                    }
                }

                @Override
                public void onChildChanged(DataSnapshot dataSnapshot, String previousChildKey) {
                    if (child_changed_callback != null) {
                        final KrollDict event = new KrollDict();
                        event.put("success", true);
                        event.put("key", dataSnapshot.getKey());
                        event.put("values", dataSnapshot.getValue());
                        child_changed_callback.callAsync(getKrollObject(), event);
                    }
                }

                @Override
                public void onChildRemoved(DataSnapshot dataSnapshot) {
                    if (child_removed_callback != null) {
                        final KrollDict event = new KrollDict();
                        event.put("success", true);
                        event.put("key", dataSnapshot.getKey());
                        // For a removal, values holds the child's data as it was just before
                        // deletion.
                        event.put("values", dataSnapshot.getValue());
                        child_removed_callback.callAsync(getKrollObject(), event);
                    }
                }

                @Override
                public void onChildMoved(DataSnapshot dataSnapshot, String previousChildKey) {
                    if (child_moved_callback != null) {
                        final KrollDict event = new KrollDict();
                        event.put("success", true);
                        event.put("key", dataSnapshot.getKey());
                        event.put("values", dataSnapshot.getValue());
                        child_moved_callback.callAsync(getKrollObject(), event);
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // A cancelled listener gets no more events, so each of its non-null callbacks
                    // is told once through the shared helper.
                    childListenerCancelled(databaseError, child_added_callback, child_changed_callback, child_removed_callback, child_moved_callback);
                }
            };
        // Kept for removeListener; attached to myRef, it reports changes to that node's direct
        // children.
        childListeners.add(childListener);
        myRef.addChildEventListener(childListener);
    }

    @Kroll.method
    public void addValueEventListenerOnDatabaseQuery(HashMap options) {
        if (options.containsKey("value_event_callback")) {
            Object cb = options.get("value_event_callback");
            if (cb instanceof KrollFunction) {
                value_event_callback = (KrollFunction) cb;
            }
        }

        // Same as the reference version, but attached to query, so createDatabaseQuery must have
        // run first.
        if (value_event_callback != null) {
            final KrollFunction value_callback = value_event_callback;
            ValueEventListener postListener =
                new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        final KrollDict event = new KrollDict();
                        event.put("success", true);
                        event.put("values", dataSnapshot.getValue());
                        value_callback.callAsync(getKrollObject(), event);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        final KrollDict event = new KrollDict();
                        event.put("success", false);
                        event.put("message", databaseError.getMessage());
                        value_callback.callAsync(getKrollObject(), event);
                    }
                };
            postListeners.add(postListener);
            // The listener follows only the children that the query's ordering, range and limit
            // select.
            query.addValueEventListener(postListener);
        }
    }

    @Kroll.method
    public void addSingleValueEventListenerOnDatabaseQuery(HashMap options) {
        if (options.containsKey("single_value_event_callback")) {
            Object cb = options.get("single_value_event_callback");
            if (cb instanceof KrollFunction) {
                single_value_event_callback = (KrollFunction) cb;
            }
        }

        // Reads the shared field when the event fires, as the reference version does; it is
        // attached to query, which must already exist.
        if (single_value_event_callback != null) {
            ValueEventListener postListener =
                new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        KrollDict event = new KrollDict();
                        event.put("success", true);
                        event.put("values", dataSnapshot.getValue());
                        single_value_event_callback.callAsync(getKrollObject(), event);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        final KrollDict event = new KrollDict();
                        event.put("success", false);
                        event.put("message", databaseError.getMessage());
                        single_value_event_callback.callAsync(getKrollObject(), event);
                    }
                };
            // Fires once for the current query result and is not tracked for removal.
            query.addListenerForSingleValueEvent(postListener);
        }
    }

    @Kroll.method
    public void addChildEventListenerOnDatabaseQuery(HashMap options) {
        // The stored callbacks are shared with the reference variant, so callbacks set for a
        // reference listener carry over to a query listener unless replaced here.
        if (options.containsKey("child_added_callback")) {
            Object cb = options.get("child_added_callback");
            if (cb instanceof KrollFunction) {
                child_added_callback = (KrollFunction) cb;
            }
        }

        if (options.containsKey("child_changed_callback")) {
            Object cb = options.get("child_changed_callback");
            if (cb instanceof KrollFunction) {
                child_changed_callback = (KrollFunction) cb;
            }
        }

        if (options.containsKey("child_removed_callback")) {
            Object cb = options.get("child_removed_callback");
            if (cb instanceof KrollFunction) {
                child_removed_callback = (KrollFunction) cb;
            }
        }

        if (options.containsKey("child_moved_callback")) {
            Object cb = options.get("child_moved_callback");
            if (cb instanceof KrollFunction) {
                child_moved_callback = (KrollFunction) cb;
            }
        }

        ChildEventListener childListener =
            new ChildEventListener() {
                // This listener's own callbacks, as given with this call
                private final KrollFunction child_added_callback = FirebaseDatabaseProxy.this.child_added_callback;
                private final KrollFunction child_changed_callback = FirebaseDatabaseProxy.this.child_changed_callback;
                private final KrollFunction child_removed_callback = FirebaseDatabaseProxy.this.child_removed_callback;
                private final KrollFunction child_moved_callback = FirebaseDatabaseProxy.this.child_moved_callback;

                @Override
                public void onChildAdded(DataSnapshot dataSnapshot, String previousChildKey) {
                    if (child_added_callback != null) {
                        KrollDict event = new KrollDict();
                        event.put("success", true);
                        event.put("key", dataSnapshot.getKey());
                        event.put("values", dataSnapshot.getValue());
                        child_added_callback.callAsync(getKrollObject(), event);
                    }
                }

                @Override
                public void onChildChanged(DataSnapshot dataSnapshot, String previousChildKey) {
                    if (child_changed_callback != null) {
                        final KrollDict event = new KrollDict();
                        event.put("success", true);
                        event.put("key", dataSnapshot.getKey());
                        event.put("values", dataSnapshot.getValue());
                        child_changed_callback.callAsync(getKrollObject(), event);
                    }
                }

                @Override
                public void onChildRemoved(DataSnapshot dataSnapshot) {
                    if (child_removed_callback != null) {
                        final KrollDict event = new KrollDict();
                        event.put("success", true);
                        event.put("key", dataSnapshot.getKey());
                        event.put("values", dataSnapshot.getValue());
                        child_removed_callback.callAsync(getKrollObject(), event);
                    }
                }

                @Override
                public void onChildMoved(DataSnapshot dataSnapshot, String previousChildKey) {
                    if (child_moved_callback != null) {
                        final KrollDict event = new KrollDict();
                        event.put("success", true);
                        event.put("key", dataSnapshot.getKey());
                        event.put("values", dataSnapshot.getValue());
                        child_moved_callback.callAsync(getKrollObject(), event);
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    childListenerCancelled(databaseError, child_added_callback, child_changed_callback, child_removed_callback, child_moved_callback);
                }
            };
        childListeners.add(childListener);
        // Attached to the query and recorded in the same list as the reference child listeners.
        query.addChildEventListener(childListener);
    }

    // Tells each of a cancelled child listener's callbacks that its events stopped
    private void childListenerCancelled(DatabaseError databaseError, KrollFunction... callbacks) {
        // One event dictionary is built and shared by all the callbacks.
        final KrollDict event = new KrollDict();
        event.put("success", false);
        event.put("message", databaseError.getMessage());
        // Both callers pass the four child callbacks in added, changed, removed, moved order.
        // Nulls are skipped, and a function stored for several types is called once for each type.
        for (KrollFunction callback : callbacks) {
            if (callback != null) {
                callback.callAsync(getKrollObject(), event);
            }
        }
    }

    @Kroll.getProperty
    @Kroll.method
    public KrollDict serverTimestamp() {
        KrollDict time = new KrollDict();
        // ServerValue.TIMESTAMP is a placeholder map that the server replaces with its own time in
        // milliseconds when the value is written; reading it locally yields no actual time.
        time.putAll(ServerValue.TIMESTAMP);
        return time;
    }

    @Kroll.setProperty
    @Kroll.method
    public void setPersistenceEnabled(HashMap options) {
        // Defaults to false when the option is absent, which turns persistence off.
        boolean persist = false;

        if (options.containsKey("persistenceEnabled")) {
            persist = TiConvert.toBoolean(options.get("persistenceEnabled"));
        }

        // Firebase accepts this only before the database instance is first used, so it must run
        // before createDatabaseReference.
        FirebaseDatabase.getInstance().setPersistenceEnabled(persist);
    }

    @Kroll.method
    public void removeListener() {
        // The lists do not record where each listener was attached, so each listener is removed
        // from both the current query and myRef.
        for (ChildEventListener childListener : childListeners) {
            if (query != null) {
                query.removeEventListener(childListener);
            }

            if (myRef != null) {
                myRef.removeEventListener(childListener);
            }
        }
        for (ValueEventListener postListener : postListeners) {
            if (query != null) {
                query.removeEventListener(postListener);
            }

            if (myRef != null) {
                myRef.removeEventListener(postListener);
            }
        }
        // Clearing lets the same proxy register new listeners afterwards without trying to remove
        // the old ones again.
        childListeners.clear();
        postListeners.clear();
    }
}
