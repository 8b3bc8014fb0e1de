/*
 * Reads and writes whole text files, either by a path relative to the app cache directory or by a
 * plain file path. The public entry points reject empty paths or text, build a File or stream, and
 * delegate to private stream helpers that buffer, read line by line or write and flush, and then
 * close. Failures end as null or false instead of exceptions. Write-side errors are logged through
 * AppUtil.
 */
package com.pelrolia.sdk.common;

import android.content.Context;
import android.text.TextUtils;

import com.pelrolia.sdk.util.AppUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import kotlin.jvm.internal.Intrinsics;

public final class LoyaltyLottieCacheManager {
    public static final LoyaltyLottieCacheManager INSTANCE;

    private LoyaltyLottieCacheManager() {
    }

    public static final String readAllCachedText(String path, Context appContext) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        File file = null;
        String text = null;
        // A null or empty path returns null without touching disk. Otherwise the path is resolved
        // under the cache directory.
        if (!TextUtils.isEmpty(path)) {
            file = new File(appContext.getCacheDir(), path);
            text = readAllText(file);
        }

        return text;
    }

    public static final boolean writeAllCachedText(String path, String text, Context appContext) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        File file = null;
        boolean written = false;
        // Both path and text must be non-empty. Empty text returns false rather than creating an
        // empty file.
        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(text)) {
            file = new File(appContext.getCacheDir(), path);
            Intrinsics.checkNotNull(text);
            written = writeAllText(file, text);
        }

        return written;
    }

    public static final boolean writeAllFileText(String path, String text) {
        boolean empty = TextUtils.isEmpty(path);
        boolean written = false;
        if (!empty && !TextUtils.isEmpty(text)) {
            try {
                // Opening the stream truncates any existing file at this path. An opening failure,
                // such as a missing directory, is logged and yields false.
                FileOutputStream stream = new FileOutputStream(path);
                Intrinsics.checkNotNull(text);
                written = writeAllText(stream, text);
            } catch (Exception e) {
                AppUtil.Companion.logException(e);
            }
        }

        return written;
    }

    /**
     * A null file or a failure to open it yields null, and that failure is not logged.
     */
    private static final String readAllText(File f) {
        String text = null;
        if (f != null) {
            try {
                text = readAllText(new FileInputStream(f));
            } catch (Exception e) {
            }
        }

        return text;
    }

    /**
     * Text must be non-null. An existing file is overwritten, not appended to.
     */
    public static final boolean writeAllText(File f, String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        boolean written = false;
        if (f != null) {
            try {
                written = writeAllText(new FileOutputStream(f), text);
            } catch (Exception e) {
                AppUtil.Companion.logException(e);
            }
        }

        return written;
    }

    private static final String readAllText(InputStream input) {
        InputStreamReader reader = new InputStreamReader(input);
        BufferedReader buffreader = new BufferedReader(reader);
        StringBuilder text = new StringBuilder();

        try {
            // Each line gets '\n' appended, so "a\r\nb" reads back as "a\nb\n". Any non-empty
            // result therefore ends with a newline, even if the file did not.
            while(true) {
                String line = buffreader.readLine();
                if (line == null) {
                    break;
                }

                text.append(line);
                text.append('\n');
            }
        } catch (IOException e) {
            // Returns null on a read error, and the finally block still closes the reader.
            return null;
        } finally {
            try {
                buffreader.close();
            } catch (IOException e) {
            }
        }

        return text.toString();
    }

    private static final boolean writeAllText(OutputStream output, String text) {
        if (output == null) {
            return false;
        } else {
            // The writer uses the platform default charset, which is UTF-8 on Android, the same as
            // the reader above.
            OutputStreamWriter writer = new OutputStreamWriter(output);
            BufferedWriter buffWriter = new BufferedWriter(writer);
            try {
                buffWriter.write(text);
                buffWriter.flush();
            } catch (Exception ex) {
                AppUtil.Companion.logException(ex);
                // The finally block closes the writer before this false is returned. A failure
                // only during close is logged, but true is still returned.
                return false;
            } finally {
                try {
                    buffWriter.close();
                } catch (Exception e) {
                    AppUtil.Companion.logException(e);
                }
            }

            return true;
        }
    }

    static {
        LoyaltyLottieCacheManager instance = new LoyaltyLottieCacheManager();
        INSTANCE = instance;
    }
}
