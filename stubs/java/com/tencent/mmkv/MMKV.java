package com.tencent.mmkv;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for MMKV, whose native library can't load on the JVM: a key-value store per id that
 * keeps its values in memory for the life of the process, with the members the app calls.
 */
public class MMKV {

    private static final Map<String, MMKV> STORES = new HashMap<>();

    private final Map<String, Object> values = new HashMap<>();

    /**
     * Only returns the root path; no directory is made and no native library is loaded, unlike
     * MMKV.
     */
    public static String initialize(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static synchronized MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default");
    }

    /**
     * This stub has no initialize check, unlike MMKV, which throws IllegalStateException when a
     * store is asked for before initialize.
     */
    public static synchronized MMKV mmkvWithID(String id) {
        MMKV store = STORES.get(id);
        if (store == null) {
            store = new MMKV();
            STORES.put(id, store);
        }
        return store;
    }

    private synchronized boolean put(String key, Object value) {
        values.put(key, value);
        return true;
    }

    private synchronized <T> T get(String key, Class<T> type, T defaultValue) {
        Object value = values.get(key);
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }

    public boolean encode(String key, boolean value) {
        return put(key, value);
    }

    public boolean encode(String key, int value) {
        return put(key, value);
    }

    public boolean encode(String key, long value) {
        return put(key, value);
    }

    public boolean encode(String key, float value) {
        return put(key, value);
    }

    public boolean encode(String key, double value) {
        return put(key, value);
    }

    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public boolean encode(String key, byte[] value) {
        return put(key, value == null ? null : value.clone());
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return get(key, Boolean.class, defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        return get(key, Integer.class, defaultValue);
    }

    public long decodeLong(String key, long defaultValue) {
        return get(key, Long.class, defaultValue);
    }

    public String decodeString(String key, String defaultValue) {
        return get(key, String.class, defaultValue);
    }

    public synchronized void clearAll() {
        values.clear();
    }
}
