/*
 * Builds fixed demonstration data from scratch on every call: six users, three feed items, or a
 * one-user set. Each result is a new HashSet. The loader reaches one shared instance through the
 * nested holder. Because each set is freshly built, a caller may mutate it without affecting later
 * calls or other callers.
 */
package app.data;

import java.util.HashSet;
import java.util.Set;

import me.analy.bs.inapi.request.api.feed.db.CommonFeedBean;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;

public class SampleDataProvider {

    /**
     * The JVM runs the holder's static initializer once, on first use of Holder, so the shared
     * instance is created lazily and only once. The class can still be instantiated directly
     * elsewhere.
     */
    public static class Holder {
        public static SampleDataProvider instance = new SampleDataProvider();
    }

    /**
     * Each block fills a new CommonUser through setters and adds it. HashSet gives no insertion
     * order, so callers cannot rely on the order below. Whether all six entries survive as
     * distinct elements depends on CommonUser's equals and hashCode.
     */
    public Set<CommonUser> getSampleUsers() {
        Set<CommonUser> sampleUsers = new HashSet<>();
        {
            CommonUser user = new CommonUser();
            user.setUsername("taylorswift");
            user.setFull_name("Taylor Swift");
            user.setPk(11830955L);
            user.setMedia_count(560);
            user.setFollower_count(235532987);
            user.setFollowing_count(0);
            user.setBiography("I’m the problem, it’s me");
            user.setProfile_pic_url("https://images.example/sample/user1.jpg?stp=d");
            sampleUsers.add(user);
        }
        {
            CommonUser user = new CommonUser();
            user.setUsername("spacex");
            user.setFull_name("SpaceX");
            user.setPk(20311520L);
            user.setMedia_count(498);
            user.setFollower_count(16388178);
            user.setFollowing_count(3);
            user.setBiography("SpaceX designs, manufactures and launches the world's most advanced rockets and spacecraft");
            user.setProfile_pic_url("https://images.example/sample/user2.jpg?stp=d");
            sampleUsers.add(user);
        }
        {
            CommonUser user = new CommonUser();
            user.setUsername("nba");
            user.setFull_name("NBA");
            user.setPk(20824486L);
            user.setMedia_count(53828);
            user.setFollower_count(73413136);
            user.setFollowing_count(1104);
            // The escaped backslash makes this biography hold a literal backslash followed by n,
            // not a line break.
            user.setBiography("SATURDAY on ABC ⤵️\\n8:30pm/et: CELTICS/WARRIORS");
            user.setProfile_pic_url("https://images.example/sample/user3.jpg?stp=d");
            sampleUsers.add(user);
        }
        {
            CommonUser user = new CommonUser();
            user.setUsername("wonderful_places");
            user.setFull_name("Wonderful Places");
            user.setPk(195270438L);
            user.setMedia_count(7844);
            user.setFollower_count(21700000);
            user.setFollowing_count(36);
            // As above, each backslash-n sequence here stays as two literal characters rather than
            // a newline.
            user.setBiography("✨ Wonderful Places to visit ✈️\\n 📬 contact@thewonderfulplaces.com\\n♥️ Kindly DM for content removal 🙏🏻\\nGet Your Golden Snitch Box Here 😍👇🏼");
            user.setProfile_pic_url("https://images.example/sample/user4.jpg?stp=d");
            sampleUsers.add(user);
        }
        {
            CommonUser user = new CommonUser();
            user.setUsername("katyperry");
            user.setFull_name("KATY PERRY");
            user.setPk(407964088L);
            user.setMedia_count(2098);
            user.setFollower_count(182553986);
            user.setFollowing_count(738);
            user.setBiography("LOVE is the key that unlocks every door ♥️🗝");
            user.setProfile_pic_url("https://images.example/sample/user5.jpg?stp=d");
            sampleUsers.add(user);
        }
        {
            CommonUser user = new CommonUser();
            user.setUsername("sample_user");
            user.setFull_name("Sample User");
            // This pk exceeds the int range (it is above 2147483647), so the long literal suffix
            // is required here, not just for style.
            user.setPk(4737209821L);
            user.setMedia_count(9);
            user.setFollower_count(42);
            user.setFollowing_count(361);
            // This is the only sample user with an empty biography, so views receiving these users
            // meet that case.
            user.setBiography("");
            user.setProfile_pic_url("https://images.example/sample/user6.jpg?stp=d");
            sampleUsers.add(user);
        }
        return sampleUsers;
    }

    /**
     * Feed items set only an id, a like count and a small image URL. Every other field keeps
     * whatever the CommonFeedBean constructor leaves. Ids are distinct strings, though set
     * membership still rests on CommonFeedBean's equality.
     */
    public Set<CommonFeedBean> getSampleFeeds() {
        Set<CommonFeedBean> commonFeedBeanSet = new HashSet<>();
        {
            CommonFeedBean feedBean = new CommonFeedBean();
            feedBean.setId("1");
            feedBean.setLike_count(2);
            feedBean.setSmallImageUrl("https://images.example/sample/feed1.jpg?stp=d");
            commonFeedBeanSet.add(feedBean);
        }
        {
            CommonFeedBean feedBean = new CommonFeedBean();
            feedBean.setId("2");
            feedBean.setLike_count(1);
            feedBean.setSmallImageUrl("https://images.example/sample/feed2.jpg?stp=d");
            commonFeedBeanSet.add(feedBean);
        }
        {
            CommonFeedBean feedBean = new CommonFeedBean();
            feedBean.setId("3");
            feedBean.setLike_count(1);
            feedBean.setSmallImageUrl("https://images.example/sample/feed3.jpg?stp=d");
            commonFeedBeanSet.add(feedBean);
        }
        return commonFeedBeanSet;
    }

    /**
     * Returns a new one-element set. The loader uses it for user types 1, 2, 9 and 10.
     */
    public Set<CommonUser> getSingleSampleUser(){
        Set<CommonUser> sampleUsers = new HashSet<>();
        {
            CommonUser user = new CommonUser();
            user.setUsername("sample_friend");
            user.setFull_name("Sample Friend");
            user.setPk(39858277L);
            user.setMedia_count(8);
            user.setFollower_count(10);
            user.setFollowing_count(61);
            user.setBiography("欢喜");
            user.setProfile_pic_url("https://images.example/sample/user7.jpg?stp=d");
            sampleUsers.add(user);
        }
        return sampleUsers;
    }
}
