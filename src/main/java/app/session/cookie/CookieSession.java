package app.session.cookie;

import android.text.TextUtils;
import android.webkit.CookieManager;

import app.cache.KvStore;
import app.remoteconfig.InsLoginConfigHelper;

/**
 * The login session: the cookies the login page set (the user id is kept as "mk_uid", which the
 * rest of the app reads) and when the login was made. It lasts loginExpireDays of the login config.
 */
public class CookieSession {

    public static class Holder {
        public static CookieSession instance = new CookieSession();
    }

    public static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    public void saveSession(String csrftoken, String uid) {
        KvStore.InstanceHolder.instance.put("mk_uid", uid);
        KvStore.InstanceHolder.instance.put("mk_csrftoken", csrftoken);
        KvStore.InstanceHolder.instance.put("mk_login_time_millis", System.currentTimeMillis());
        // A user's first login is their activation time, which the rate prompt waits on.
        String activateKey = "mk_tag_new_user_activate_millis" + uid;
        if (KvStore.InstanceHolder.instance.getLong(activateKey, 0L) == 0L) {
            KvStore.InstanceHolder.instance.put(activateKey, System.currentTimeMillis());
        }
    }

    public boolean isLoggedIn() {
        KvStore store = KvStore.InstanceHolder.instance;
        if (TextUtils.isEmpty(store.getString("mk_uid", "")) || TextUtils.isEmpty(store.getString("mk_csrftoken", ""))) {
            return false;
        }
        long loginTime = store.getLong("mk_login_time_millis", 0L);
        long expireDays = InsLoginConfigHelper.getInsLoginConfig().getLoginExpireDays();
        return System.currentTimeMillis() - loginTime < expireDays * DAY_MILLIS;
    }

    /**
     * Forgets the session and the WebView's cookies, so the login page asks again.
     */
    public void clearSession() {
        KvStore.InstanceHolder.instance.put("mk_uid", "");
        KvStore.InstanceHolder.instance.put("mk_csrftoken", "");
        KvStore.InstanceHolder.instance.put("mk_login_time_millis", 0L);
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }
}
