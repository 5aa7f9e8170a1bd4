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
        return !TextUtils.isEmpty(str) ? getMmkv(null).b(str, z) : z;
    }

    public int getInt(String str, int i) {
        return !TextUtils.isEmpty(str) ? getMmkv(null).c(str, i) : i;
    }

    public long getLong(String str, long j) {
        return !TextUtils.isEmpty(str) ? getMmkv(null).d(str, j) : j;
    }

    public String getString(String str, String str2) {
        return !TextUtils.isEmpty(str) ? getMmkv(null).e(str, str2) : str2;
    }

    public void put(String str, Object obj) {
        // A null value writes nothing; every write goes to the default store, never a named one.
        if (obj != null) {
            MMKV mmkv = getMmkv(null);
            if (obj instanceof Boolean) {
                mmkv.l(str, ((Boolean) obj).booleanValue());
            } else if (obj instanceof Integer) {
                mmkv.i(str, ((Integer) obj).intValue());
            } else if (obj instanceof Long) {
                mmkv.j(str, ((Long) obj).longValue());
            } else if (obj instanceof Float) {
                mmkv.h(str, ((Float) obj).floatValue());
            } else if (obj instanceof Double) {
                mmkv.encode(str, ((Double) obj).doubleValue());
            } else if (obj instanceof byte[]) {
                mmkv.m(str, (byte[]) obj);
            } else if (obj instanceof String) {
                mmkv.k(str, (String) obj);
            } else {
                obj.toString();
            }
        }
    }
}
