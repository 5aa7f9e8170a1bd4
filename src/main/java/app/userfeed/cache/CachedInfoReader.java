/*
 * Reads a user profile and two feed summaries for a uid from the key-value store, where each is
 * kept as a JSON string, and turns them back into model objects.
 */
package app.userfeed.cache;

import android.text.TextUtils;

import app.cache.KvStore;
import app.util.CommonUtils;

import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.in.data.model.InsFeedInfo;

/**
 * 从键值缓存读取用户与动态信息
 */
public class CachedInfoReader {

    public static final class InstanceHolder {
        public static final CachedInfoReader instance = new CachedInfoReader();
    }

    public CachedInfoReader() {
    }

    public CommonUser getUserInfo(String uid) {
        // The key is the prefix plus the uid, so uid 42 reads mk_user_info42. The empty default
        // marks a missing entry, and then the method returns null instead of parsing.
        final String cachedUserInfo = KvStore.InstanceHolder.instance.getString("mk_user_info" + uid, "");
        return TextUtils.isEmpty(cachedUserInfo) ? null : CommonUtils.fromJson(cachedUserInfo, CommonUser.class);
    }

    public InsFeedInfo.InsFeedBasicInfo getFeedBasicInfo(String uid) {
        final String bs = KvStore.InstanceHolder.instance.getString("mk_feed_basic_info" + uid, "");
        return TextUtils.isEmpty(bs) ? null : CommonUtils.fromJson(bs, InsFeedInfo.InsFeedBasicInfo.class);
    }

    public InsFeedInfo.InsFeedAnalyticsInfo getFeedAnalyticsInfo(String uid) {
        final String bs = KvStore.InstanceHolder.instance.getString("mk_feed_analytics_info" + uid, "");
        return TextUtils.isEmpty(bs) ? null : CommonUtils.fromJson(bs, InsFeedInfo.InsFeedAnalyticsInfo.class);
    }
}
