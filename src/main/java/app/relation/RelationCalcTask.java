/*
 * Reads the RelationshipWithMeUser data from CompareRepository and, chosen by type, passes the
 * callback a list of users found by set difference, or of users whose likes or comments were
 * deleted. The set-difference types run and call back on the thread that calls run. The two delete
 * types move to AppExecutors, scan every stored feed, load the matching users, and post the result
 * back through the global handler. Any type not listed in the switch, including TYPE_LIKE_ME and
 * TYPE_COMMENT_ME, ends without calling the callback.
 */
package app.relation;

import compare.observer.CompareRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.thread.AppExecutors;
import app.logger.LogUtil;
import app.util.CommonUtils;
import app.ui.listener.OneArgCallback;
import app.userfeed.cache.UserRepository;
import app.global.AppGlobals;
import me.analy.bs.inapi.request.api.feed.db.CommonFeedBean;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.in.data.model.RelationshipWithMeUser;

public class RelationCalcTask implements Runnable {
    private static final String TAG = "RelationUserCalculator";
    
    public final int type;
    public final OneArgCallback callback;
    
    /**
     * type is one of the RelationUserCalculator TYPE_ constants, and callback receives an
     * ArrayList of CommonUser.
     */
    public RelationCalcTask(RelationUserCalculator delegate, int type, OneArgCallback callback) {
        this.type = type;
        this.callback = callback;
    }
    
    @Override
    public void run() {
        // Fetched once, before the switch, and read only by the set-based cases; the delete cases
        // read the database instead.
        RelationshipWithMeUser relationshipWithMeUser =
                CompareRepository.getInstance().dataSource.insAnalyticsInfo.getRelationshipWithMeUser();
        switch (type) {
            case RelationUserCalculator.TYPE_MUTUAL_NO_FOLLOWER: {
                // 互相关注里未关注我的人
                Set<CommonUser> allMutualUsers = relationshipWithMeUser.getRelationUsers();
                Set<CommonUser> mutualFollower = relationshipWithMeUser.getFollowerUsers();
                // removeAll works on this copy, so the set returned by getRelationUsers is left as
                // it was. For example, mutual {A, B, C} minus followers {B} gives [A, C], in
                // HashSet order.
                Set<CommonUser> mutual_noFollower = new HashSet<>(allMutualUsers);
                mutual_noFollower.removeAll(mutualFollower);
                
                callback.accept(new ArrayList<>(mutual_noFollower));
                break;
            }
                
            case RelationUserCalculator.TYPE_COMMENT_HIDE_ME: {
                // 在我博客评论下却被屏蔽的人
                callback.accept(new ArrayList<>(relationshipWithMeUser.getBlockMeMeUsers()));
                break;
            }
    
            case RelationUserCalculator.TYPE_MUTUAL_NO_COMMENT_ME: {
                // 互相关注里未评论过我的人
                Set<CommonUser> allMutualUsers = relationshipWithMeUser.getRelationUsers();
                Set<CommonUser> mutualNoCommentMe = new HashSet<>(allMutualUsers);
                // With mutual {A, B, C} and commenters {C, D}, the result is [A, B]; D is ignored
                // because it was never in the mutual set.
                mutualNoCommentMe.removeAll(relationshipWithMeUser.getCommentMeUsers());
                callback.accept(new ArrayList<>(mutualNoCommentMe));
                break;
            }
    
            case RelationUserCalculator.TYPE_MUTUAL_NO_LIKE_ME: {
                // 互相关注里未赞过我的人
                Set<CommonUser> allMutualUsers = relationshipWithMeUser.getRelationUsers();
                Set<CommonUser> mutualNoLikeMe = new HashSet<>(allMutualUsers);
                mutualNoLikeMe.removeAll(relationshipWithMeUser.getLikeMeUsers());
                callback.accept(new ArrayList<>(mutualNoLikeMe));
                break;
            }
    
            case RelationUserCalculator.TYPE_COMMENT_ME_NO_FOLLOW: {
                // 在评论我博客时未关注的人
                Set<CommonUser> followingUsers = relationshipWithMeUser.getFollowingUsers();
                Set<CommonUser> commentMeNoFollow = new HashSet<>(relationshipWithMeUser.getCommentMeUsers());
                commentMeNoFollow.removeAll(followingUsers);
                callback.accept(new ArrayList<>(commentMeNoFollow));
                break;
            }
    
            case RelationUserCalculator.TYPE_LIKE_ME_NO_FOLLOW: {
                // 赞我博客时未关注的人
                Set<CommonUser> followingUsers = relationshipWithMeUser.getFollowingUsers();
                Set<CommonUser> likeMeNoFollow = new HashSet<>(relationshipWithMeUser.getLikeMeUsers());
                likeMeNoFollow.removeAll(followingUsers);
                callback.accept(new ArrayList<>(likeMeNoFollow));
                break;
            }
            
            // The two delete types share one block, and the type check inside the loop picks which
            // ID list each feed contributes.
            case RelationUserCalculator.TYPE_DELETE_LIKE:
            case RelationUserCalculator.TYPE_DELETE_COMMENT: {
                // Runs on DB_EXECUTOR because it reads every feed and then queries the user table.
                AppExecutors.execute(new Runnable() {
                    @Override
                    public void run() {
                        List<CommonFeedBean> dbFeeds = UserRepository.InstanceHolder.instance.getAllFeeds();
                        int dbSize = dbFeeds.size();
                        LogUtil.debug(TAG, "dbSize = " + dbSize);
                        // Despite the name, this set collects comment IDs as well; being a set, it
                        // keeps a user who appears in several feeds only once.
                        Set<Long> deleteLikesSet = new HashSet<>();
                        for (int i = 0; i < dbSize; i++) {
                            CommonFeedBean feedBean = dbFeeds.get(i);
                            if (type == RelationUserCalculator.TYPE_DELETE_LIKE) {
                                List<Long> deleteLikesUserIDs = feedBean.getDeleteLikesUserIDs();
                                deleteLikesSet.addAll(deleteLikesUserIDs);
                            } else if (type == RelationUserCalculator.TYPE_DELETE_COMMENT) {
                                List<Long> deleteCommentIDs = feedBean.getDeleteCommentUserIDs();
                                deleteLikesSet.addAll(deleteCommentIDs);
                            }
                        }
                        LogUtil.debug(TAG, "deleteIDs = " + Arrays.toString(deleteLikesSet.toArray()));
                        List<CommonUser> users = new ArrayList<>();
                        // With no deleted IDs the database is not queried, and the callback still
                        // receives an empty list.
                        if (!CommonUtils.isEmpty(deleteLikesSet)) {
                            long[] deleteIDs = new long[deleteLikesSet.size()];
                            // Passing a zero-length array lets toArray allocate one of the exact
                            // size; each element is then unboxed into the long[] that getUsers
                            // takes.
                            Long[] temp = new Long[0];
                            temp = deleteLikesSet.toArray(temp);
                            for (int i = 0; i < temp.length; i++) {
                                deleteIDs[i] = temp[i];
                            }
                            List<CommonUser> usersInDB = UserRepository.InstanceHolder.instance.database.getUserDatabase()
                                    .getUserDao().getUsers(deleteIDs);
                            // The HashSet drops rows that CommonUser's equals and hashCode treat
                            // as the same user.
                            HashSet<CommonUser> userSet = new HashSet<>(usersInDB);
                            users = new ArrayList<>(userSet);
                        }
                        
                        // users is reassigned above, so it needs a final copy before the anonymous
                        // Runnable can capture it.
                        final List<CommonUser> result = users;
                        // Posting moves the callback off the executor thread and onto the
                        // handler's thread.
                        AppGlobals.HandlerHolder.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.accept(result);
                            }
                        });
                    }
                });
                break;
            }
        }
    }
}
