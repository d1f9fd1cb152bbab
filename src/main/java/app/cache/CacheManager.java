/*
 * Serializes objects to JSON files under the app's files directory and reads them back by path and
 * key. All of this goes through one shared instance whose methods are synchronized, so a read
 * never overlaps a write on it.
 */
package app.cache;

import android.net.Uri;

import com.google.gson.Gson;
import com.zenvonex.dlm.base.sys.Application;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/** Disk cache: each object is kept as JSON in one file named by its encoded path and key. */
public class CacheManager {

    public static final class Holder {
        public static final CacheManager instance = new CacheManager();
    }

    private final Gson gson = new Gson();

    private File file(String path, String key) {
        // A null or empty key gives the path alone, so get(path) reads what put(path, data, null)
        // wrote. Path "home" with key "7" becomes "home.7", and Uri.encode turns any slash into
        // %2F, so every file sits directly in cache/.
        String name = key == null || key.isEmpty() ? path : path + "." + key;
        return new File(Application.getInstance().getFilesDir(), "cache/" + Uri.encode(name));
    }

    public synchronized void put(String path, Object data, String key) {
        File file = file(path, key);
        file.getParentFile().mkdirs();
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            gson.toJson(data, out);
        } catch (Exception e) {
            // A failed write removes the partial file, so a later getWithKey returns null rather
            // than reading broken JSON.
            file.delete();
        }
    }

    public <T> T get(String path, Class<T> type) {
        return getWithKey(path, type, "");
    }

    public synchronized <T> T getWithKey(String path, Class<T> type, String key) {
        File file = file(path, key);
        if (!file.exists()) {
            return null;
        }
        try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return gson.fromJson(in, type);
        } catch (Exception e) {
            return null;
        }
    }
}
