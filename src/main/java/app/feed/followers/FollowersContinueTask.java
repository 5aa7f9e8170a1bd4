/*
 * Runnable that fetches the next followers page for a loader. It logs the current paging state to
 * analytics and then calls loadFollowers with the stored cursor. FollowersLoader posts it on a
 * handler with a delay between pages.
 */
package app.feed.followers;

import app.tracker.AnalyticsTracker;
import me.lib.bs.tracker.interfaces.BundleCreator.Builder;

public class FollowersContinueTask implements Runnable {

    public final FollowersLoader loader;
    public final int maxFollowers;

    public FollowersContinueTask(FollowersLoader loader, int maxFollowers) {
        this.loader = loader;
        this.maxFollowers = maxFollowers;
    }

    @Override
    public void run() {
        // If the accumulated result is gone, the task returns without fetching, which ends the
        // paging chain without calling the listener.
        if (loader.followersResponse == null) {
            return;
        }
        {
            Builder extra = new Builder();
            extra.put("maxFollowers", maxFollowers);
            extra.put("fetch_followers_size",
                    loader.followersResponse.getUsers().size());
            extra.put("has_more",
                    Boolean.valueOf(loader.followersResponse.isHas_more()));
            extra.put("next_max_id",
                    loader.followersResponse.getNext_max_id());
            extra.put("page_size",
                    loader.followersResponse.getPage_size());
            extra.put("response",
                    loader.followersResponse.toString());
            AnalyticsTracker.instance
                    .logEventWithBundle("fetch_followers_start_continue",
                            extra);
        }
        // Passing false keeps the users already gathered. The cursor is read from the merged
        // result, which holds the latest page's next_max_id.
        loader.loadFollowers(false, loader.followersResponse.getNext_max_id(), maxFollowers);
    }
}
