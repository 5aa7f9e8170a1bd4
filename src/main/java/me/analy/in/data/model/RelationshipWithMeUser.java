/*
 * Holds groups of users related to the signed-in account, one HashSet per group. Membership and
 * duplicate removal depend on CommonUser's equals and hashCode. getRelationUsers merges four of
 * the groups into a new set and drops the signed-in user. The other seven groups are only read and
 * written through their own accessors.
 */
package me.analy.in.data.model;

import androidx.annotation.Keep;

import user.info.UserInfoCache;

import java.util.HashSet;
import java.util.Set;

import me.analy.bs.inapi.request.api.userinfo.CommonUser;

@Keep
public class RelationshipWithMeUser {

    /**
     * Static, so it is not part of any instance's state.
     */
    private static final long serialVersionUID = 1L;

    //关注我的人
    private Set<CommonUser> mFollowerUsers = new HashSet<>();
    //我关注的人
    private Set<CommonUser> mFollowingUsers = new HashSet<>();
    //评论我的人
    private Set<CommonUser> mCommentMeUsers = new HashSet<>();
    //点赞我的人
    private Set<CommonUser> mLikeMeUsers = new HashSet<>();
    //偷看你的人
    private Set<CommonUser> mSecretViewMeUsers = new HashSet<>();
    //仰慕你的人
    private Set<CommonUser> mSecretAdmireMeUsers = new HashSet<>();
    //拉黑你的人
    private Set<CommonUser> mBlockMeMeUsers = new HashSet<>();

    //新增关注你的人
    private Set<CommonUser> mNewFollowerUsers = new HashSet<>();

    //取关你的人
    private Set<CommonUser> mLostFollowerUsers = new HashSet<>();

    //你关注的人, 但是未回关你
    private Set<CommonUser> mNotFollowMeBackUsers = new HashSet<>();

    //关注你的人, 但是你未回关
    private Set<CommonUser> mINotFollowBackUsers = new HashSet<>();

    /**
     * Getters return the live set; adding to it changes this object.
     */
    public Set<CommonUser> getBlockMeMeUsers() {
        return mBlockMeMeUsers;
    }

    public Set<CommonUser> getCommentMeUsers() {
        return mCommentMeUsers;
    }

    public Set<CommonUser> getFollowerUsers() {
        return mFollowerUsers;
    }

    public Set<CommonUser> getFollowingUsers() {
        return mFollowingUsers;
    }

    public Set<CommonUser> getINotFollowBackUsers() {
        return mINotFollowBackUsers;
    }

    public Set<CommonUser> getLikeMeUsers() {
        return mLikeMeUsers;
    }

    public Set<CommonUser> getLostFollowerUsers() {
        return mLostFollowerUsers;
    }

    public Set<CommonUser> getNewFollowerUsers() {
        return mNewFollowerUsers;
    }

    public Set<CommonUser> getNotFollowMeBackUsers() {
        return mNotFollowMeBackUsers;
    }

    /**
     * Builds a new set on each call, so callers may change the result freely. Example: followers
     * {A,B}, following {B,C} and likers {me,A} give {A,B,C}. The secret-view, admire, block, new,
     * lost and not-follow-back sets are left out.
     */
    public Set<CommonUser> getRelationUsers() {

        Set<CommonUser> commonUsers = new HashSet<>();
        commonUsers.addAll(mFollowerUsers);
        commonUsers.addAll(mFollowingUsers);
        commonUsers.addAll(mCommentMeUsers);
        commonUsers.addAll(mLikeMeUsers);
        // 排除当前登录的用户自己
        commonUsers.remove(UserInfoCache.InstanceHolder.INSTANCE.getCommonUser());
        return commonUsers;
    }

    public Set<CommonUser> getSecretAdmireMeUsers() {
        return mSecretAdmireMeUsers;
    }

    public Set<CommonUser> getSecretViewMeUsers() {
        return mSecretViewMeUsers;
    }



    /**
     * Stores the reference. A null passed to one of the follower, following, comment or like
     * setters makes a later getRelationUsers call throw in addAll.
     */
    public void setBlockMeMeUsers(Set<CommonUser> blockMeMeUsers) {
        mBlockMeMeUsers = blockMeMeUsers;
    }

    public void setCommentMeUsers(Set<CommonUser> commentMeUsers) {
        mCommentMeUsers = commentMeUsers;
    }

    public void setFollowerUsers(Set<CommonUser> followerUsers) {
        mFollowerUsers = followerUsers;
    }

    public void setFollowingUsers(Set<CommonUser> followingUsers) {
        mFollowingUsers = followingUsers;
    }

    public void setINotFollowBackUsers(Set<CommonUser> iNotFollowBackUsers) {
        mINotFollowBackUsers = iNotFollowBackUsers;
    }

    public void setLikeMeUsers(Set<CommonUser> likeMeUsers) {
        mLikeMeUsers = likeMeUsers;
    }

    public void setLostFollowerUsers(Set<CommonUser> lostFollowerUsers) {
        mLostFollowerUsers = lostFollowerUsers;
    }

    public void setNewFollowerUsers(Set<CommonUser> newFollowerUsers) {
        mNewFollowerUsers = newFollowerUsers;
    }

    public void setNotFollowMeBackUsers(Set<CommonUser> notFollowMeBackUsers) {
        mNotFollowMeBackUsers = notFollowMeBackUsers;
    }

    public void setSecretAdmireMeUsers(Set<CommonUser> secretAdmireMeUsers) {
        mSecretAdmireMeUsers = secretAdmireMeUsers;
    }

    /**
     * Same as the other setters: the given set is used directly, not copied.
     */
    public void setSecretViewMeUsers(Set<CommonUser> secretViewMeUsers) {
        mSecretViewMeUsers = secretViewMeUsers;
    }

}
