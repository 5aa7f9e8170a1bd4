/*
 * Reads A/B experiment values from the remote common config and picks the current user's bucket
 * from the numeric user id. The shared `instance` holds `userId`, which must be set before the
 * getters run. Each getter looks up its bucket key in a map from the config's AB section. Any
 * failure falls back to a fixed default rather than throwing.
 */
package app.ab;

import app.config.RemoteConfigHelper;
import app.logger.LogUtil;

import java.util.Map;
import java.util.Random;

import me.lib.bsi.service.config.data.AppCommonConfigBean;

public class AbTestConfig {

    public static AbTestConfig instance = new AbTestConfig();

    public String userId;

    /**
     * Returns the delay for this user's bucket, or 400 when the config, map or entry is missing.
     * For example, id 1234567 gives key "7", and a Double value of 250.9 becomes 250.
     */
    public long getFollowersRequestDelayTime() {
        long bucketDelay;
        long delayTime = 400L;
        try {
            RemoteConfigHelper remoteConfigHelper = RemoteConfigHelper.Holder.INSTANCE;
            AppCommonConfigBean.AbConfig abConfig = remoteConfigHelper.getCommonConfig().getAbConfig();
            LogUtil.verbose("getAB_FollowersRequestDelayTime  getCommonConfig.toString = " + remoteConfigHelper.getCommonConfig().toString());
            LogUtil.verbose("getAB_FollowersRequestDelayTime  abConfig.toString = " + abConfig.toString());
            Map andFollowersRequestDelayTimeMap = abConfig.getAndFollowersRequestDelayTimeMap();
            // Users are bucketed by the last digit of their user id.
            long longUserId = getLongUserId() % 10;
            LogUtil.verbose("getAB_FollowersRequestDelayTime  lastDigit = " + longUserId);
            String bucketKey = String.valueOf(longUserId);
            if (andFollowersRequestDelayTimeMap.get(bucketKey) instanceof Double) {
                // JSON-parsed numbers often arrive as Double, so the value is floored and narrowed
                // to int before widening to long.
                bucketDelay = Long.valueOf(String.valueOf((int) Math.floor(((Double) andFollowersRequestDelayTimeMap.get(bucketKey)).doubleValue())));
            } else if (andFollowersRequestDelayTimeMap.get(bucketKey) instanceof Integer) {
                bucketDelay = Long.valueOf(String.valueOf(((Integer) andFollowersRequestDelayTimeMap.get(bucketKey)).intValue()));
            } else {
                bucketDelay = 400L;
            }
            delayTime = bucketDelay;
        } catch (Exception e) {
            LogUtil.verbose("getAB_FollowersRequestDelayTime  error = " + e.getMessage());
        }
        LogUtil.verbose("getAB_FollowersRequestDelayTime  followersRequestDelayTime = " + delayTime);
        return delayTime;
    }

    /**
     * Buckets by id parity (key "0" or "1"); an absent key gives null and a non-Boolean value
     * throws, and both end as false.
     */
    public boolean getUseIosUa() {
        Boolean bool = Boolean.FALSE;
        try {
            RemoteConfigHelper remoteConfigHelper = RemoteConfigHelper.Holder.INSTANCE;
            bool = (Boolean) remoteConfigHelper.getCommonConfig().getAbConfig().getAndUseiOSUAMap().get(String.valueOf(getLongUserId() % 2));
        } catch (Exception e) {
            LogUtil.verbose("getAB_useIOSUA   error = " + e.getMessage());
        }
        LogUtil.verbose("getAB_useIOSUA  useiOSUA = " + bool);
        return bool != null && bool;
    }

    /**
     * An unset or non-numeric userId gives a random value from 0 to 9, drawn fresh on each call.
     */
    public long getLongUserId() {
        long j;
        Random random = new Random();
        try {
            j = Long.valueOf(userId);
        } catch (Exception e) {
            LogUtil.verbose("getLongUserID   error = " + e.getMessage());
            j = random.nextInt(10);
        }
        LogUtil.verbose("getLongUserID  id = " + j);
        return j;
    }
}
