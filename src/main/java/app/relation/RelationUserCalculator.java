/*
 * Holds the type codes shared with RelationCalcTask and start(), which ranks users by how often
 * they liked or commented across all stored feeds. start tallies counts per user ID, loads each
 * user from the user DAO, stamps the count on the user, sorts in descending order and posts the
 * list through ListDeliveryTask to the global handler. Every database read in start runs on the
 * thread that calls it.
 */
package app.relation;

import app.logger.LogUtil;
import app.ui.listener.OneArgCallback;
import app.userfeed.cache.UserRepository;
import app.global.AppGlobals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import me.analy.bs.inapi.request.api.feed.db.CommonFeedBean;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;

public class RelationUserCalculator {
    public static final int TYPE_LIKE_ME = 1;
    public static final int TYPE_COMMENT_ME = 2;
    public static final int TYPE_MUTUAL_NO_FOLLOWER = 5;
    public static final int TYPE_COMMENT_HIDE_ME = 6;
    public static final int TYPE_MUTUAL_NO_COMMENT_ME = 7;
    public static final int TYPE_MUTUAL_NO_LIKE_ME = 8;
    public static final int TYPE_COMMENT_ME_NO_FOLLOW = 9;
    public static final int TYPE_LIKE_ME_NO_FOLLOW = 10;
    public static final int TYPE_DELETE_LIKE = 11;
    public static final int TYPE_DELETE_COMMENT = 12;
    
    public static class Holder { public static RelationUserCalculator INSTANCE = new RelationUserCalculator(); }
    
    /**
     * calculator is only forwarded to ListDeliveryTask. TYPE_LIKE_ME counts likes, and every other
     * type counts comment IDs.
     */
    public static void start(RelationUserCalculator calculator, int type, boolean isLocallyRefresh,
                             final OneArgCallback callback) {
        List<CommonFeedBean> dbFeeds = UserRepository.InstanceHolder.instance.getAllFeeds();
        int dbSize = dbFeeds.size();
        LogUtil.verbose("dbSize = " + dbSize);
        
        
        // 统计点赞或者评论的人员ID以及次数
        Map<Long, Integer> likeOrCommentMap = new HashMap<>();
        
        for (int i = 0; i < dbSize; i++) {
            CommonFeedBean feedBean = dbFeeds.get(i);
            List<Long> likesUserIDs;
            if (type == TYPE_LIKE_ME) {
                likesUserIDs = feedBean.getLikesUserIDs();
            } else {
                likesUserIDs = feedBean.getCommentUserIDs();
            }
            
            // Feeds whose ID list is null add nothing.
            if (likesUserIDs != null) {
                int size = likesUserIDs.size();
                for (int j = 0; j < size; j++) {
                    Long userId = likesUserIDs.get(j);
                    // Each occurrence adds one. A user found in the like lists of 3 feeds ends
                    // with 3, and an ID repeated inside one feed's list is counted twice.
                    Integer count = likeOrCommentMap.get(userId);
                    if (count == null) {
                        count = 0;
                    }
                    likeOrCommentMap.put(userId, count + 1);
                }
            }
        }
        
        List<CommonUser> users = new ArrayList<>();
        for (Map.Entry<Long, Integer> item : likeOrCommentMap.entrySet()) {
            Long userID = item.getKey();
            int count = item.getValue();
            // One DAO query is made per distinct user ID.
            List<CommonUser> usersInDB = UserRepository.InstanceHolder.instance.database.getUserDatabase()
                    .getUserDao().getUsers(userID);
            
            HashSet<CommonUser> userSet = new HashSet<>(usersInDB);
            
            // IDs with no stored user are dropped. If several rows remain, only the first one the
            // set iterator returns is used.
            if (!userSet.isEmpty()) {
                CommonUser commonUser = userSet.iterator().next();
                if (type == TYPE_LIKE_ME) {
                    // The count is stored only for the two ranking types; any other type adds the
                    // user without a count.
                    commonUser.setLikeMeCount(likeOrCommentMap.get(userID));
                } else if (type == TYPE_COMMENT_ME) {
                    commonUser.setCommentMeCount(likeOrCommentMap.get(userID));
                }
                users.add(commonUser);
            }
            
            if (type == TYPE_LIKE_ME) {
                // Both comparators order by count, highest first, so counts 1, 5, 3 sort as 5, 3,
                // 1.
                Collections.sort(users, new LikeCountComparator());
            } else if (type == TYPE_COMMENT_ME) {
                Collections.sort(users, new CommentCountComparator());
            }
        }
        
        // The list is delivered on the handler's thread, and it is empty when no feed had IDs.
        AppGlobals.HandlerHolder.handler.post(new ListDeliveryTask(calculator, callback, users));
    }
    
    public static class CommentCountComparator implements Comparator {
        
        @Override
        public int compare(Object o1, Object o2) {
            CommonUser user1 = (CommonUser) o1;
            CommonUser user2 = (CommonUser) o2;
            // compare(user with 3, user with 5) returns 5 - 3 = 2, which is positive, so the user
            // with 5 sorts first. Arguments that are not CommonUser throw ClassCastException.
            return user2.getCommentMeCount() - user1.getCommentMeCount();
        }
    }
    
    public static class LikeCountComparator implements Comparator {
        
        @Override
        public int compare(Object o1, Object o2) {
            CommonUser user1 = (CommonUser) o1;
            CommonUser user2 = (CommonUser) o2;
            return user2.getLikeMeCount() - user1.getLikeMeCount();
        }
    }
}
