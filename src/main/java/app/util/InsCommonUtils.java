/*
 * Static helpers used across screens. They show a signed change as an arrow icon with a coloured
 * count and decide whether the rate dialog may appear or a rate reward is active, using values in
 * KvStore and thresholds from remote config. They also open a profile in the Instagram app or a
 * browser, show the visit and rate dialogs, and reorder a user list so that users followed by the
 * current user come first. showRateDialog raises a date-keyed show counter, and
 * isRateDialogAllowed compares today's count from CommonUtils.getTodayShowRateNum against a limit.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.cache.KvStore;
import app.config.RemoteConfigHelper;
import app.logger.LogUtil;
import app.navigation.FragmentNavigator;
import app.tracker.AnalyticsTracker;
import app.rate.FeedbackClickListener;
import app.rate.NextTimeClickListener;
import app.rate.RateDialog;
import app.rate.WriteReviewClickListener;

import compare.observer.CompareRepository;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.in.InsApplication;
import me.analy.in.R;
import me.analy.in.data.model.InsAnalyticsInfo;
import me.lib.bs.tracker.interfaces.BundleCreator;

public class InsCommonUtils {
    public static String defaultText = "";


    /**
     * A zero change hides both views. A non-zero change shows its size without the sign, with the
     * icon and colour carrying the direction.
     */
    public static void showRateDiff(ImageView imageView, TextView textView, int num) {
        if (num == 0) {
            imageView.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
            // For example, -12 shows the decrease icon and formatCount(12) in the decrease colour.
            if (num < 0) {
                imageView.setImageResource(R.drawable.ic_com_decrease_active);
                textView.setText(CommonUtils.formatCount(-num));
                textView.setTextColor(InsApplication.realContext.getResources().getColor(R.color.decrease_rate));
            } else if (num > 0) {
                imageView.setImageResource(R.drawable.ic_com_increase_active);
                textView.setText(CommonUtils.formatCount(num));
                textView.setTextColor(InsApplication.realContext.getResources().getColor(R.color.increase_rate));
            }
        }
    }

    //刚刚评分完的一个小时内需要
    public static boolean isInRateRewardTime() {
        // Without a recorded rating there is no reward window, whatever timestamp is stored.
        if (CommonUtils.hasRated()) {
            // The timestamp is stored per user id. A missing entry reads as 0, which puts it far
            // outside the window.
            long mkHasRatedMillis = KvStore.InstanceHolder.instance.getLong("mk_has_rated_millis" + CommonUtils.getUid(), 0L);
            int duration = ((int) ((System.currentTimeMillis() - mkHasRatedMillis) / 1000l));
            LogUtil.debug("InsCommonUtils", "isInRateRewardTime  and duration = " + duration);
            // Elapsed time is in whole seconds, so the window is one hour. For example, a rating
            // 30 minutes ago gives 1800 and returns true.
            if (duration <= 3600) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInAndIds(String id) {
        // Linear scan of the remotely configured id list. A null list or no exact match returns
        // false.
        String[] ids = RemoteConfigHelper.Holder.INSTANCE.getCommonConfig().getAndIds();
        boolean flag = false;
        if (ids != null) {
            for (String def_id : ids) {
                if (def_id.equals(id)) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    public static boolean isRateEligible() {
        // Both checks run even when the user has purchased, so the reward-window debug log is
        // still written.
        boolean purchased = CommonUtils.hasPurchased();
        boolean inRateRewardTime = isInRateRewardTime();
        if (purchased || inRateRewardTime) {
            return true;
        }
        return false;
    }

    public static void openInstagramProfile(Context context, String username) {
        String url = "http://instagram.com/_u/" + username;
        Uri webpage = Uri.parse(url);

        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        // Pinning the package aims the intent at the Instagram app. If no activity can take it,
        // the catch below opens the public profile URL instead.
        intent.setPackage("com.instagram.android");

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException t) {
            // The fallback URL drops the _u segment so an ordinary browser page can handle it.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + username)));
        }
    }

    public static boolean isRateDialogAllowed() {
        boolean isUserUseOverThreeDay = false;
        boolean isUseOverLimitAppLaunchNum = false;
        boolean isOverTodayShowRateNum = false;
        final boolean rateStatus = CommonUtils.hasRated();
        final long newUserActivateTime = CommonUtils.getTagNewUserActivateMillis();
        // Elapsed time since activation, in seconds. It is compared below directly against the
        // configured open-delay value.
        final int duration = ((int) ((System.currentTimeMillis() - newUserActivateTime) / 1000l));
        final int limitTimeMillis = RemoteConfigHelper.Holder.INSTANCE.getCommonConfig().getAndRateOpenDelayMillis();
        LogUtil.debug("InsCommonUtils", "isUserUseOverThreeDay  and newUserActivateTime = " + newUserActivateTime);
        LogUtil.debug("InsCommonUtils", "isUserUseOverThreeDay  and System.currentTimeMillis = " + System.currentTimeMillis());
        LogUtil.debug("InsCommonUtils", "isUserUseOverThreeDay  and duration = " + duration);
        LogUtil.debug("InsCommonUtils", "isUserUseOverThreeDay  and limitTimeMillis = " + limitTimeMillis);
        // For example, an activation two days ago gives 172800. With a configured value of 259200
        // this stays false and the dialog is blocked.
        if (duration >= limitTimeMillis) {
            LogUtil.debug("InsCommonUtils", "isUserUseOverThreeDay Last request time >= 3 day");
            isUserUseOverThreeDay = true;
            BundleCreator.Builder builder = new BundleCreator.Builder();
            builder.put("newUserActivateTime", newUserActivateTime);
            builder.put("currentTimeMillis", System.currentTimeMillis());
            builder.put("limitTimeMillis", limitTimeMillis);
            builder.put("duration", duration);
            AnalyticsTracker.instance.logEventWithBundle("rate_dialog_use_three_day_track", builder);
        }

        final int appLaunchNum = KvStore.InstanceHolder.instance.getInt("mk_app_launch_num", 0);
        final int appLaunchNumLimit = RemoteConfigHelper.Holder.INSTANCE.getCommonConfig().getAndAppLaunchNumLimit();
        LogUtil.debug("InsCommonUtils", "isUseOverLimitAppLaunchNum  and appLaunchNum = " + appLaunchNum);
        LogUtil.debug("InsCommonUtils", "isUseOverLimitAppLaunchNum  and appLaunchNumLimit = " + appLaunchNumLimit);
        // The stored launch count must reach the remote limit before the dialog may show.
        if (appLaunchNum >= appLaunchNumLimit) {
            LogUtil.debug("InsCommonUtils", "isUseOverLimitAppLaunchNum  >= 3 ");
            isUseOverLimitAppLaunchNum = true;
        }

        final int todayShowRateDialogNum = CommonUtils.getTodayShowRateNum();
        final int todayShowRateDialogNumLimit = RemoteConfigHelper.Holder.INSTANCE.getCommonConfig().getAndTodayShowRateDialogNum();
        LogUtil.debug("InsCommonUtils", "isUseOverLimitAppLaunchNum  and todayShowRateDialogNum = " + todayShowRateDialogNum);
        LogUtil.debug("InsCommonUtils", "isUseOverLimitAppLaunchNum  and todayShowRateDialogNumLimit = " + todayShowRateDialogNumLimit);
        // Reaching today's show limit blocks the dialog. For example, a limit of 3 with 3 shows
        // already made stops further ones.
        if (todayShowRateDialogNum >= todayShowRateDialogNumLimit) {
            LogUtil.debug("InsCommonUtils", "isUseOverLimitAppLaunchNum  >= 3 ");
            isOverTodayShowRateNum = true;
        }

        LogUtil.debug("InsCommonUtils", "rateStatus = " + rateStatus);
        LogUtil.debug("InsCommonUtils", "isUserOverLimitAppLaunchNum = " + isUseOverLimitAppLaunchNum);
        LogUtil.debug("InsCommonUtils", "isOverTodayShowRateNum = " + isOverTodayShowRateNum);

        // True only when the user has not rated, the time and launch thresholds are both met, and
        // today's show count is still below its limit.
        return (rateStatus) || (!isUserUseOverThreeDay) || (!isUseOverLimitAppLaunchNum) || (isOverTodayShowRateNum) ? false : true;

    }

    public static void showInstagramDialog(final Activity activity, final String username) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(InsApplication.realContext.getString(R.string.visit_instagram));
        builder.setMessage(InsApplication.realContext.getString(R.string.is_instagram));
        builder.setNegativeButton(InsApplication.realContext.getString(R.string.cancel), null);
        // The dialog is built on the activity, but its strings come from the application context.
        // Cancel has no listener and just dismisses.
        builder.setPositiveButton(InsApplication.realContext.getString(R.string.open), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openInstagramProfile(activity, username);
            }
        });
        builder.show();
    }

    public static void showRateDialog(Activity activity, FragmentNavigator navigator, final int from, Fragment fragment) {
        RateDialog rateDialog = new RateDialog(activity);
        final int todayShowRateDialogNum = CommonUtils.getTodayShowRateNum();
        long currentLauchMillis = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = sdf.format(currentLauchMillis);
        // The counter is stored under a key prefixed with the current day formatted as yyyy-MM-dd,
        // so each day starts its own count. For example, 2 earlier shows store 3.
        KvStore.InstanceHolder.instance.put(dateString + "mk_today_show_rate_num", todayShowRateDialogNum + 1);
        AnalyticsTracker.instance.logEvent("rate_dialog_show");
        rateDialog.writeReviewView.setOnClickListener(new WriteReviewClickListener(rateDialog, activity));
        rateDialog.feedbackView.setOnClickListener(new FeedbackClickListener(rateDialog, navigator, from));
        rateDialog.nextTimeView.setOnClickListener(new NextTimeClickListener(rateDialog));
        rateDialog.show();
    }

    /**
     * 把我关注的用户放到前面
     *
     * @param followsList 用户列表
     * @return 排序好的列表
     */
    public static List<CommonUser> sortFollowingFirst(List<CommonUser> followsList) {
        // Stable partition: users in the current user's following list go first, and each group
        // keeps its input order. For example, [A, B, C] with only B followed gives [B, A, C].
        List<CommonUser> datas = new ArrayList<>();
        int length = followsList.size();
        List<CommonUser> followingUsers = new ArrayList<>();
        List<CommonUser> otherUsers = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            CommonUser followingUser = followsList.get(i);
            InsAnalyticsInfo analyticsInfo = CompareRepository.getInstance().analyticsInfo;
            // Membership uses the list's contains and so CommonUser equality. With no analytics
            // info or following list, every user lands in the second group and the input order is
            // returned unchanged.
            boolean isFollowingBack = analyticsInfo != null
                    && analyticsInfo.getRelationshipWithMeUser().getFollowingUsers() != null
                    && analyticsInfo.getRelationshipWithMeUser().getFollowingUsers().contains(followingUser);
            if (isFollowingBack) {
                followingUsers.add(followingUser);
            } else {
                otherUsers.add(followingUser);
            }
        }
        // A new list is returned and the input list is not modified.
        datas.addAll(followingUsers);
        datas.addAll(otherUsers);
        return datas;
    }

}
