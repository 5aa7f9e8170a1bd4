/*
 * Builds the secret-viewer set for state.count. It reads the users stored as SECRET_VIEWER, and
 * from the target count and the hours since the last save time it picks how many stored viewers to
 * replace. When none are to be replaced, the stored set is delivered unchanged. Otherwise the
 * first stored entries, minus those being replaced, are kept, random followers top up the set
 * toward the target, and state.secretViewers is posted to the callback on the main handler.
 */
package app.remote.secret;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;

import app.cache.KvStore;
import app.global.AppGlobals;
import app.logger.LogUtil;
import app.userfeed.cache.RepositoryHolder;
import app.util.CommonUtils;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.bs.inapi.request.api.userinfo.db.UserTypeEnum;
import me.analy.in.data.model.InsAnalyticsInfo;

public class SecretViewerUpdateTask implements Runnable {

    private static final String TAG = "SecretViewerHelper";

    public final SecretViewerState state;

    public final InsAnalyticsInfo info;

    public SecretViewerUpdateTask(SecretViewerState fetchSecretViewerState, InsAnalyticsInfo info) {
        this.state = fetchSecretViewerState;
        this.info = info;
    }

    @Override
    public void run() {
        // read db
        Set<CommonUser> dbSecretViewers = RepositoryHolder.InstanceHolder.instance.repository.getUsersByType(UserTypeEnum.SECRET_VIEWER.getType());
        // The list order comes from iterating the set, so which entries count as "first" below
        // follows that iteration order.
        ArrayList<CommonUser> dbSecretViewerList = new ArrayList<>(dbSecretViewers);
        if (!CommonUtils.isEmpty(dbSecretViewerList)) {
            int dbSecretViewerCount = dbSecretViewerList.size();
            int hour;
            long latestSaveTime;
            String uid = CommonUtils.getUid();
            String key = "mk_last_secret_viewer_save_time" + uid;
            // A missing key defaults to the current time, which gives hour 0, so it is treated as
            // a fresh save.
            latestSaveTime = KvStore.InstanceHolder.instance.getLong(key, System.currentTimeMillis());
            long currentTimeMillis = System.currentTimeMillis();
            // Integer division truncates: 90 minutes gives hour 1, and 30.5 hours gives 30.
            hour = (int) ((currentTimeMillis - latestSaveTime) / 1000 / 60 / 60);
            // the longer since the last save and the more secret viewers, the more are refreshed
            int updateCount;
            // The count bucket is chosen first, then the hour bucket, and every bound is
            // inclusive. For example, count 12 with hour 3 falls under 15 and then under 10,
            // giving 4; count 8 with hour 30 gives 5.
            if (state.count <= 5) {
                if (hour <= 1) {
                    updateCount = 0;
                } else if (hour <= 5) {
                    updateCount = 1;
                } else if (hour <= 48) {
                    updateCount = 2;
                } else {
                    updateCount = 5;
                }
            } else if (state.count <= 10) {
                if (hour <= 1) {
                    updateCount = 1;
                } else if (hour <= 5) {
                    updateCount = 2;
                } else if (hour <= 24) {
                    updateCount = 3;
                } else if (hour <= 48) {
                    updateCount = 5;
                } else {
                    updateCount = 10;
                }
            } else if (state.count <= 15) {
                if (hour <= 1) {
                    updateCount = 2;
                } else if (hour <= 2) {
                    updateCount = 3;
                } else if (hour <= 10) {
                    updateCount = 4;
                } else if (hour <= 48) {
                    updateCount = 5;
                } else {
                    updateCount = 10;
                }
            } else if (state.count <= 20) {
                if (hour <= 1) {
                    updateCount = 3;
                } else if (hour <= 5) {
                    updateCount = 5;
                } else if (hour <= 24) {
                    updateCount = 6;
                } else if (hour <= 48) {
                    updateCount = 10;
                } else {
                    updateCount = 12;
                }
            } else if (state.count <= 25) {
                if (hour <= 1) {
                    updateCount = 4;
                } else if (hour <= 2) {
                    updateCount = 5;
                } else if (hour <= 5) {
                    updateCount = 6;
                } else if (hour <= 10) {
                    updateCount = 7;
                } else if (hour <= 24) {
                    updateCount = 8;
                } else if (hour <= 48) {
                    updateCount = 12;
                } else {
                    updateCount = 15;
                }
            } else {
                if (hour <= 1) {
                    updateCount = 6;
                } else if (hour <= 5) {
                    updateCount = 8;
                } else if (hour <= 10) {
                    updateCount = 10;
                } else if (hour <= 24) {
                    updateCount = 12;
                } else if (hour <= 48) {
                    updateCount = 15;
                } else {
                    updateCount = 20;
                }
            }
            LogUtil.info(TAG, "db size = " + dbSecretViewerCount +
                    ",mSecretViewerCount = " + state.count +
                    ",hour = " + hour + ",updateCount = " + updateCount);
            // Nothing is replaced, so the stored set is delivered on the main thread,
            // state.secretViewers is untouched, and no top-up happens.
            if (updateCount == 0) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        state.callback.onSuccess(dbSecretViewers);
                    }
                };
                AppGlobals.HandlerHolder.handler.post(runnable);
                return;
            }
            if (updateCount < dbSecretViewerCount) {
                // updateCount of the saved viewers are refreshed and the rest are kept. For
                // example, 10 saved with updateCount 3 keeps the first 7.
                List<CommonUser> addSecretViewers = dbSecretViewerList.subList(0, dbSecretViewerCount - updateCount);
                // state.secretViewers is added to here and is not cleared anywhere in this method,
                // so entries already in the state remain.
                state.secretViewers.addAll(addSecretViewers);
            } else {
                // When updateCount reaches the stored count, no stored viewer is kept and the set
                // relies on the follower top-up below.
                ArrayList<CommonUser> addSecretViewerList = new ArrayList<>();
                state.secretViewers.addAll(addSecretViewerList);
            }
        } else {
            LogUtil.info(TAG, "dbSecretViewer is empty");
        }
        // if there are not enough secret viewers, fill up with random followers
        if (state.secretViewers.size() < state.count) {
            Set<CommonUser> followers = info.getRelationshipWithMeUser().getFollowerUsers();
            ArrayList<CommonUser> followerList = new ArrayList<>(followers);
            if (followerList.size() != 0) {
                int n = state.count - state.secretViewers.size();
                // Picks are random with replacement into a set, so repeats collapse; for example,
                // with n 3, picks A, A and B add only 2 users.
                if (followerList.size() > n) {
                    for (int i = 0; i < n; i++) {
                        CommonUser randomUser = followerList.get(new Random().nextInt(followerList.size()));
                        state.secretViewers.add(randomUser);
                    }
                } else {
                    // With n or fewer followers, all of them are added, and the set can still stay
                    // below the target count.
                    state.secretViewers.addAll(followerList);
                }
            }
        }
        // state.callback must be set, because it is called on the main handler without a check.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                state.callback.onSuccess(state.secretViewers);
            }
        };
        AppGlobals.HandlerHolder.handler.post(runnable);
    }
}
