/*
 * Static helpers for the network layer. A connectivity check reads the platform
 * ConnectivityManager through the app context, and two aliases return the same answer. The rest
 * are string checks, a Glide image load, a log-tag prefix and a reader drained into a string. The
 * analytics field is created when the class is first loaded, so App.context must already be set by
 * then.
 */
package app.core.common.shared.support.internal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sydevan.me.App;

import java.io.IOException;
import java.io.Reader;

/**
 * Connectivity checks, string checks and a few shared helpers of the network layer.
 */
public final class NetworkUtils {

    public static boolean crashShieldEnabled;

    public static FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(App.context);

    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) App.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is reported as offline instead of throwing.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, which also counts as not connected.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isConnected();
    }

    public static boolean isNetworkConnected() {
        return isConnected();
    }

    /**
     * Unlike isValid, a string of only spaces counts as non-empty here and in isNullOrEmpty.
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNullOrEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * A value is valid when it holds something other than white space.
     */
    public static boolean isValid(String s) {
        return s != null && !s.trim().isEmpty();
    }

    /**
     * Loads the url into the view, showing the placeholder while it loads and when it fails.
     */
    public static void loadImage(ImageView imageView, Context context, String url, Drawable placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static String logTag(String tag) {
        return "FirebaseApp-" + tag;
    }

    public static String readText(Reader reader) throws IOException {
        StringBuilder sb = new StringBuilder();
        // The reader is read in chunks of 8192 chars until read returns -1 at end of stream. Only
        // the count actually read is appended, since the last chunk is usually partial. The reader
        // is left open for the caller to close.
        char[] buffer = new char[8192];
        int read;
        while ((read = reader.read(buffer)) != -1) {
            sb.append(buffer, 0, read);
        }
        return sb.toString();
    }
}
