// Stand-in for com.google.firebase.firestore.remote.Datastore (Cloud Firestore, not served): the
// response headers that may be written to the debug log.
package com.google.firebase.firestore.remote;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class Datastore {
    public static final Set<String> WHITE_LISTED_HEADERS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "date", "server")));

    private Datastore() {
    }
}
