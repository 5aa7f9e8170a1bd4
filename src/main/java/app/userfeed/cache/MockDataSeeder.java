/*
 * Supplies fixed demo data to three callbacks when run: a user profile, then basic feed counts,
 * then engagement counts. The callbacks are called directly on whatever thread runs this task,
 * with objects built fresh on each run.
 */
package app.userfeed.cache;

import app.ui.listener.OneArgCallback;

import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.in.data.model.InsFeedInfo;

public class MockDataSeeder implements Runnable {

    public final OneArgCallback userConsumer;
    public final OneArgCallback basicInfoConsumer;
    public final OneArgCallback analyticsConsumer;

    public MockDataSeeder(RepositoryHolder repoInst,
                          OneArgCallback userConsumer,
                          OneArgCallback basicInfoConsumer,
                          OneArgCallback analyticsConsumer) {
        this.userConsumer = userConsumer;
        this.basicInfoConsumer = basicInfoConsumer;
        this.analyticsConsumer = analyticsConsumer;
    }

    @Override
    public void run() {
        // The order is user, then basic info, then analytics. Each consumer receives a new object,
        // so it may keep or change it without affecting later runs.
        userConsumer.accept(mockUser());
        basicInfoConsumer.accept(mockBasicInfo());
        analyticsConsumer.accept(mockAnalyticsInfo());
    }

    private static CommonUser mockUser() {
        final CommonUser user = new CommonUser();
        user.setUsername("demo_user");
        user.setFull_name("Demo User");
        user.setPk(55810727120L);
        user.setMedia_count(7);
        user.setFollower_count(1);
        user.setFollowing_count(6);
        user.setProfile_pic_url("https://images.example/demo_user.jpg");
        return user;
    }

    private static InsFeedInfo.InsFeedBasicInfo mockBasicInfo() {
        InsFeedInfo.InsFeedBasicInfo basicInfo = new InsFeedInfo.InsFeedBasicInfo();
        // Seven photos and zero videos add up to the seven posts set as media_count on the demo
        // user, so the profile and feed figures agree.
        basicInfo.setPhotoNum(7);
        basicInfo.setVideoNum(0);
        return basicInfo;
    }

    private static InsFeedInfo.InsFeedAnalyticsInfo mockAnalyticsInfo() {
        InsFeedInfo.InsFeedAnalyticsInfo analyticsInfo = new InsFeedInfo.InsFeedAnalyticsInfo();
        analyticsInfo.setLikeAmountNum(4);
        analyticsInfo.setCommentAmountNum(1);
        return analyticsInfo;
    }
}
