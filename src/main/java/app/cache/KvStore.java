/*
 * Wraps the MMKV key-value store behind one process-wide instance, with typed getters and a single
 * put that dispatches on the value's runtime type. Every getter and put goes to the default store,
 * which is opened on first use and cached.
 */
package app.cache;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

public class KvStore {

    public static class InstanceHolder {

        public static KvStore instance = new KvStore();
    }

    /**
     * Cached default store; null until the first call to getMmkv with an empty id.
     */
    public MMKV mmkv;

    private KvStore() {
    }

    // An empty id selects the default store, which is created lazily.
    public MMKV getMmkv(String id) {
        // Only the default store is cached; a named id is looked up through MMKV.mmkvWithID on
        // every call.
        if (TextUtils.isEmpty(id)) {
            if (this.mmkv == null) {
                this.mmkv = MMKV.defaultMMKV();
            }
            return this.mmkv;
        }
        return MMKV.mmkvWithID(id);
    }

    /**
     * An empty or null key returns the default without opening the store, and the other getters
     * behave the same way.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return !TextUtils.isEmpty(key) ? getMmkv(null).decodeBool(key, defaultValue) : defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        return !TextUtils.isEmpty(key) ? getMmkv(null).decodeInt(key, defaultValue) : defaultValue;
    }

    public long getLong(String key, long defaultValue) {
        return !TextUtils.isEmpty(key) ? getMmkv(null).decodeLong(key, defaultValue) : defaultValue;
    }

    public String getString(String key, String defaultValue) {
        return !TextUtils.isEmpty(key) ? getMmkv(null).decodeString(key, defaultValue) : defaultValue;
    }

    /**
     * A null value writes nothing, and the key is not checked for emptiness here.
     */
    public void put(String key, Object obj) {
        if (obj != null) {
            MMKV mmkv = getMmkv(null);
            // The branch order picks the matching MMKV encode overload, so each type is read back
            // with its matching getter, such as getInt for an Integer.
            if (obj instanceof Boolean) {
                mmkv.encode(key, ((Boolean) obj).booleanValue());
            } else if (obj instanceof Integer) {
                mmkv.encode(key, ((Integer) obj).intValue());
            } else if (obj instanceof Long) {
                mmkv.encode(key, ((Long) obj).longValue());
            } else if (obj instanceof Float) {
                mmkv.encode(key, ((Float) obj).floatValue());
            } else if (obj instanceof Double) {
                mmkv.encode(key, ((Double) obj).doubleValue());
            } else if (obj instanceof byte[]) {
                mmkv.encode(key, (byte[]) obj);
            } else if (obj instanceof String) {
                mmkv.encode(key, (String) obj);
            } else {
                // Types with no branch, such as lists or maps, are not written to the store.
                obj.toString();
            }
        }
    }
}
