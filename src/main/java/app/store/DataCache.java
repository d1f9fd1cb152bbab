/*
 * One process-wide map from key to loaded object. Callers read and write map directly, and nothing
 * here evicts entries.
 */
package app.store;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory cache of loaded data by key, kept for the life of the process.
 */
public class DataCache {

    public static class Holder {
        public static final DataCache INSTANCE = new DataCache();
    }

    public final Map<String, Object> map = new HashMap<>();
}
