/*
 * Carries a set of change values for an account, one per statistic. Most are whole-number counts
 * and the per-photo and per-video averages are doubles. Each value is set and read through its own
 * setter and getter, with no checks or links between fields. toString lists the fields for
 * logging. Every field starts at zero, so an unset delta cannot be told apart from a real zero.
 */
package me.analy.in.data.model;

import androidx.annotation.Keep;

/**
 * Keeps the class and its members from being removed or renamed when the app is shrunk, so field
 * and accessor names stay as written.
 */
@Keep
public class CompareModel {


    /**
     * Static, so it belongs to the class rather than to any instance and is not among the values
     * toString prints.
     */
    private static final long serialVersionUID = 1L;

    // 关注人数增量
    private int followerCountIncrease;

    // 关注总数增量
    private int followingCountIncrease;

    // 文章增量
    private int postCountIncrease;

    // 图片增量
    private int photoNumIncrease;

    // 视频增量
    private int videoNumIncrease;

    // 点赞总数 增量
    private int likeAmountNumIncrease;

    // 评论总数 增量
    private int commentAmountNumIncrease;

    // 照片点赞数增量
    private int likeNumOfPhotoIncrease;

    //照片评论数增量
    private int commentNumOfPhotoIncrease;

    //视频点赞数增量
    private int likeNumOfVideoIncrease;

    //视频评论数增量
    private int commentNumOfVideoIncrease;

    //每张图片平均点赞增量
    private double likeNumPerPhotoIncrease;

    //每张图片平均评论增量
    private double commentNumPerPhotoIncrease;

    //每条视频平均点赞增量
    private double likeNumPerVideoIncrease;

    //每条视频平均评论增量
    private double commentNumPerVideoIncrease;


    // 新增 偷看你的人
    private int secretViewMeUsersNumIncrease;
    // 新增 仰慕你的人
    private int secretAdmireMeUsersNumIncrease;
    // 新增 拉黑你的人
    private int blockMeMeUsersNumIncrease;
    // 新增 取关你的人
    private int lostFollowersNumIncrease;
    // 新增 关注你的人
    private int newFollowersNumIncrease;
    // 新增 未回关你的人
    private int notFollowMeBackUsersNumIncrease;
    // 新增 你未回关的人
    private int iNotFollowBackUsersNumIncrease;

    /**
     * Getters return the stored value as is; nothing is computed or clamped on read.
     */
    public int getBlockMeMeUsersNumIncrease() {
        return blockMeMeUsersNumIncrease;
    }

    public int getCommentAmountNumIncrease() {
        return commentAmountNumIncrease;
    }

    public int getCommentNumOfPhotoIncrease() {
        return commentNumOfPhotoIncrease;
    }

    public int getCommentNumOfVideoIncrease() {
        return commentNumOfVideoIncrease;
    }

    /**
     * Averages are doubles, so fractional deltas such as 0.25 likes per photo survive, while every
     * other field is an int.
     */
    public double getCommentNumPerPhotoIncrease() {
        return commentNumPerPhotoIncrease;
    }

    public double getCommentNumPerVideoIncrease() {
        return commentNumPerVideoIncrease;
    }

    /**
     * A negative value here means a drop, since nothing in the class restricts values to zero or
     * more.
     */
    public int getFollowerCountIncrease() {
        return followerCountIncrease;
    }

    public int getFollowingCountIncrease() {
        return followingCountIncrease;
    }

    public int getLikeAmountNumIncrease() {
        return likeAmountNumIncrease;
    }

    public int getLikeNumOfPhotoIncrease() {
        return likeNumOfPhotoIncrease;
    }

    public int getLikeNumOfVideoIncrease() {
        return likeNumOfVideoIncrease;
    }

    public double getLikeNumPerPhotoIncrease() {
        return likeNumPerPhotoIncrease;
    }

    public double getLikeNumPerVideoIncrease() {
        return likeNumPerVideoIncrease;
    }

    /**
     * The user-group counts in this block are independent fields; nothing ties, for example, new
     * minus lost followers to followerCountIncrease.
     */
    public int getLostFollowersNumIncrease() {
        return lostFollowersNumIncrease;
    }

    public int getNewFollowersNumIncrease() {
        return newFollowersNumIncrease;
    }

    public int getNotFollowMeBackUsersNumIncrease() {
        return notFollowMeBackUsersNumIncrease;
    }

    public int getPhotoNumIncrease() {
        return photoNumIncrease;
    }

    public int getPostCountIncrease() {
        return postCountIncrease;
    }

    public int getSecretAdmireMeUsersNumIncrease() {
        return secretAdmireMeUsersNumIncrease;
    }

    public int getSecretViewMeUsersNumIncrease() {
        return secretViewMeUsersNumIncrease;
    }

    public int getVideoNumIncrease() {
        return videoNumIncrease;
    }

    public int getiNotFollowBackUsersNumIncrease() {
        return iNotFollowBackUsersNumIncrease;
    }

    /**
     * Setters store whatever int they receive, including negatives, with no range check.
     */
    public void setBlockMeMeUsersNumIncrease(int blockMeMeUsersNumIncrease) {
        this.blockMeMeUsersNumIncrease = blockMeMeUsersNumIncrease;
    }

    public void setCommentAmountNumIncrease(int commentAmountNumIncrease) {
        this.commentAmountNumIncrease = commentAmountNumIncrease;
    }

    public void setCommentNumOfPhotoIncrease(int commentNumOfPhotoIncrease) {
        this.commentNumOfPhotoIncrease = commentNumOfPhotoIncrease;
    }

    public void setCommentNumOfVideoIncrease(int commentNumOfVideoIncrease) {
        this.commentNumOfVideoIncrease = commentNumOfVideoIncrease;
    }

    /**
     * Accepts any double, including NaN or infinity, and toString would print it as such.
     */
    public void setCommentNumPerPhotoIncrease(double commentNumPerPhotoIncrease) {
        this.commentNumPerPhotoIncrease = commentNumPerPhotoIncrease;
    }

    public void setCommentNumPerVideoIncrease(double commentNumPerVideoIncrease) {
        this.commentNumPerVideoIncrease = commentNumPerVideoIncrease;
    }

    /**
     * followerCountIncrease is a separate field from newFollowersNumIncrease; setting one leaves
     * the other unchanged.
     */
    public void setFollowerCountIncrease(int followerCountIncrease) {
        this.followerCountIncrease = followerCountIncrease;
    }

    public void setFollowingCountIncrease(int followingCountIncrease) {
        this.followingCountIncrease = followingCountIncrease;
    }

    public void setLikeAmountNumIncrease(int likeAmountNumIncrease) {
        this.likeAmountNumIncrease = likeAmountNumIncrease;
    }

    public void setLikeNumOfPhotoIncrease(int likeNumOfPhotoIncrease) {
        this.likeNumOfPhotoIncrease = likeNumOfPhotoIncrease;
    }

    public void setLikeNumOfVideoIncrease(int likeNumOfVideoIncrease) {
        this.likeNumOfVideoIncrease = likeNumOfVideoIncrease;
    }

    public void setLikeNumPerPhotoIncrease(double likeNumPerPhotoIncrease) {
        this.likeNumPerPhotoIncrease = likeNumPerPhotoIncrease;
    }

    public void setLikeNumPerVideoIncrease(double likeNumPerVideoIncrease) {
        this.likeNumPerVideoIncrease = likeNumPerVideoIncrease;
    }

    public void setLostFollowersNumIncrease(int lostFollowersNumIncrease) {
        this.lostFollowersNumIncrease = lostFollowersNumIncrease;
    }

    public void setNewFollowersNumIncrease(int newFollowersNumIncrease) {
        this.newFollowersNumIncrease = newFollowersNumIncrease;
    }

    public void setNotFollowMeBackUsersNumIncrease(int notFollowMeBackUsersNumIncrease) {
        this.notFollowMeBackUsersNumIncrease = notFollowMeBackUsersNumIncrease;
    }

    public void setPhotoNumIncrease(int photoNumIncrease) {
        this.photoNumIncrease = photoNumIncrease;
    }

    public void setPostCountIncrease(int postCountIncrease) {
        this.postCountIncrease = postCountIncrease;
    }

    public void setSecretAdmireMeUsersNumIncrease(int secretAdmireMeUsersNumIncrease) {
        this.secretAdmireMeUsersNumIncrease = secretAdmireMeUsersNumIncrease;
    }

    public void setSecretViewMeUsersNumIncrease(int secretViewMeUsersNumIncrease) {
        this.secretViewMeUsersNumIncrease = secretViewMeUsersNumIncrease;
    }

    public void setVideoNumIncrease(int videoNumIncrease) {
        this.videoNumIncrease = videoNumIncrease;
    }

    public void setiNotFollowBackUsersNumIncrease(int iNotFollowBackUsersNumIncrease) {
        this.iNotFollowBackUsersNumIncrease = iNotFollowBackUsersNumIncrease;
    }

    /**
     * Writes fields in declaration order, not in getter order, e.g.
     * "CompareModel{followerCountIncrease=3, followingCountIncrease=-1, ...}".
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CompareModel{");
        sb.append("followerCountIncrease=").append(followerCountIncrease);
        sb.append(", followingCountIncrease=").append(followingCountIncrease);
        sb.append(", postCountIncrease=").append(postCountIncrease);
        sb.append(", photoNumIncrease=").append(photoNumIncrease);
        sb.append(", videoNumIncrease=").append(videoNumIncrease);
        sb.append(", likeAmountNumIncrease=").append(likeAmountNumIncrease);
        sb.append(", commentAmountNumIncrease=").append(commentAmountNumIncrease);
        sb.append(", likeNumOfPhotoIncrease=").append(likeNumOfPhotoIncrease);
        sb.append(", commentNumOfPhotoIncrease=").append(commentNumOfPhotoIncrease);
        sb.append(", likeNumOfVideoIncrease=").append(likeNumOfVideoIncrease);
        sb.append(", commentNumOfVideoIncrease=").append(commentNumOfVideoIncrease);
        // Doubles print with StringBuilder's double form, so 2 shows as "2.0" and 0.5 as "0.5".
        sb.append(", likeNumPerPhotoIncrease=").append(likeNumPerPhotoIncrease);
        sb.append(", commentNumPerPhotoIncrease=").append(commentNumPerPhotoIncrease);
        sb.append(", likeNumPerVideoIncrease=").append(likeNumPerVideoIncrease);
        sb.append(", commentNumPerVideoIncrease=").append(commentNumPerVideoIncrease);
        sb.append(", secretViewMeUsersNumIncrease=").append(secretViewMeUsersNumIncrease);
        sb.append(", secretAdmireMeUsersNumIncrease=").append(secretAdmireMeUsersNumIncrease);
        sb.append(", blockMeMeUsersNumIncrease=").append(blockMeMeUsersNumIncrease);
        sb.append(", lostFollowersNumIncrease=").append(lostFollowersNumIncrease);
        sb.append(", newFollowersNumIncrease=").append(newFollowersNumIncrease);
        sb.append(", notFollowMeBackUsersNumIncrease=").append(notFollowMeBackUsersNumIncrease);
        sb.append(", iNotFollowBackUsersNumIncrease=").append(iNotFollowBackUsersNumIncrease);
        // Closing brace ends the single-line dump; no line breaks are added between fields.
        sb.append('}');
        return sb.toString();
    }
}
