/*
 * Groups three comparators that order CommonFeedBean items from highest to lowest like count,
 * comment count or their sum, plus a holder with a shared instance that LoadPostsTask passes to
 * the loaders.
 */
package app.post;

import java.util.Comparator;

import me.analy.bs.inapi.request.api.feed.db.CommonFeedBean;

/**
 * The sort model for feed objects.
 */
public class FeedComparators {

    public static class LikeCountComparator implements Comparator<CommonFeedBean> {
        @Override
        public int compare(CommonFeedBean o1, CommonFeedBean o2) {
            // Subtracting o1 from o2 sorts highest first: likes 3 and 10 give 10 - 3 = 7, so the
            // bean with 3 comes after the one with 10.
            return o2.getLike_count() - o1.getLike_count();
        }
    }

    public static class CommentCountComparator implements Comparator<CommonFeedBean> {
        @Override
        public int compare(CommonFeedBean o1, CommonFeedBean o2) {
            return o2.getComment_count() - o1.getComment_count();
        }
    }

    public static class LikeAndCommentComparator implements Comparator<CommonFeedBean> {
        @Override
        public int compare(CommonFeedBean o1, CommonFeedBean o2) {
            int countA = o1.getLike_count() + o1.getComment_count();
            int countB = o2.getLike_count() + o2.getComment_count();
            return countB - countA;
        }
    }

    public static class ComparatorHolder {
        public static FeedComparators instance = new FeedComparators();
    }

}
