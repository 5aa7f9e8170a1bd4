package app.cache;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

public class KvStore {

    /**
     * Holder class, so the single instance is built on first access to instance, not when KvStore
     * itself loads.
     */
    public static class InstanceHolder {

        public static KvStore instance = new KvStore();
    }

    public MMKV mmkv;

    private KvStore() {
    }

    // An empty id selects the default store, which is created lazily.
    public MMKV getMmkv(String str) {
        if (TextUtils.isEmpty(str)) {
            if (this.mmkv == null) {
                this.mmkv = MMKV.defaultMMKV();
            }
            return this.mmkv;
        }
        // Named stores are not cached here; each call asks MMKV again.
        return MMKV.mmkvWithID(str);
    }

    public boolean getBoolean(String str, boolean z) {
        // An empty or null key returns the default without opening the store; every read uses the
        // default store.
        return !TextUtils.isEmpty(str) ? getMmkv(null).decodeBool(str, z) : z;
    }

    public int getInt(String str, int i) {
        return !TextUtils.isEmpty(str) ? getMmkv(null).decodeInt(str, i) : i;
    }

    public long getLong(String str, long j) {
        return !TextUtils.isEmpty(str) ? getMmkv(null).decodeLong(str, j) : j;
    }

    public String getString(String str, String str2) {
        return !TextUtils.isEmpty(str) ? getMmkv(null).decodeString(str, str2) : str2;
    }

    public void put(String str, Object obj) {
        // A null value writes nothing; every write goes to the default store, never a named one.
        if (obj != null) {
            MMKV mmkv = getMmkv(null);
            if (obj instanceof Boolean) {
                mmkv.encode(str, ((Boolean) obj).booleanValue());
            } else if (obj instanceof Integer) {
                mmkv.encode(str, ((Integer) obj).intValue());
            } else if (obj instanceof Long) {
                mmkv.encode(str, ((Long) obj).longValue());
            } else if (obj instanceof Float) {
                mmkv.encode(str, ((Float) obj).floatValue());
            } else if (obj instanceof Double) {
                mmkv.encode(str, ((Double) obj).doubleValue());
            } else if (obj instanceof byte[]) {
                mmkv.encode(str, (byte[]) obj);
            } else if (obj instanceof String) {
                mmkv.encode(str, (String) obj);
            } else {
                obj.toString();
            }
        }
    }
}
