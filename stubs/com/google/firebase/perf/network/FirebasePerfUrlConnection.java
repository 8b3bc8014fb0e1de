// Stand-in for com.google.firebase.perf.network.FirebasePerfUrlConnection (Firebase Performance
// Monitoring, not served): there is no tracing here, so connections and streams are the URL's own.
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) throws IOException {
        return connection;
    }

    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }
}
