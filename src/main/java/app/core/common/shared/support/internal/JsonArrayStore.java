package app.core.common.shared.support.internal;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * A JSON array kept in one file in the app's files directory. Callers synchronize on the store.
 */
public final class JsonArrayStore {
    public final File file;

    public JsonArrayStore(Context context) {
        this.file = new File(context.getFilesDir(), "json_array_store.json");
    }

    /**
     * A missing or unreadable file reads as an empty array.
     */
    public final JSONArray read() throws JSONException {
        if (!file.exists()) {
            return new JSONArray();
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new JSONArray(new String(bytes, 0, read, Charset.forName("UTF-8")));
        } catch (IOException e) {
            return new JSONArray();
        }
    }

    public final void write(JSONArray entries) {
        File tmp = new File(file.getPath() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(entries.toString().getBytes(Charset.forName("UTF-8")));
        } catch (IOException ignored) {
            // The stored file is left as it was.
            tmp.delete();
            return;
        }
        if (!tmp.renameTo(file)) {
            tmp.delete();
        }
    }
}
