/*
 * Holds a user's feed in two list forms, plus two nested holders. One holder has photo and video
 * counts, the other has like and comment totals and averages. All of it is plain storage: getters
 * hand out the live objects and lists, and setters swap in new ones. Nothing here derives one
 * value from another.
 */
package me.analy.in.data.model;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import me.analy.bs.inapi.request.api.feed.FeedResponseData;
import me.analy.bs.inapi.request.api.feed.db.CommonFeedBean;

@Keep
public class InsFeedInfo {

    /**
     * Feed type codes are static but not final, so they are not compile-time constants and cannot
     * be used as switch case labels.
     */
    public static int FEED_TYPE_PHOTO = 1;

    public static int FEED_TYPE_VIDEO = 2;

    public static int FEED_TYPE_CAROUSEL_MEDIA = 8;


    private static final long serialVersionUID = 1L;

    private InsFeedBasicInfo mInsFeedBasicInfo = new InsFeedBasicInfo();

    private InsFeedAnalyticsInfo mInsFeedAnalyticsInfo = new InsFeedAnalyticsInfo();

    /**
     * Raw feed items from the response; this list is kept apart from mCommonFeedBeans and is not
     * synchronised with it.
     */
    private List<FeedResponseData.ItemsBean> items = new ArrayList<>();

    private List<CommonFeedBean> mCommonFeedBeans = new ArrayList<>();

    /**
     * Returns the stored list itself, so adding to or clearing it changes this object.
     */
    public List<CommonFeedBean> getCommonFeedBeans() {
        return mCommonFeedBeans;
    }

    public InsFeedBasicInfo getInsFeedBasicInfo() {
        return mInsFeedBasicInfo;
    }

    /**
     * Same as getCommonFeedBeans: the live list, not a copy.
     */
    public List<FeedResponseData.ItemsBean> getItems() {
        return items;
    }

    public InsFeedAnalyticsInfo getInsFeedAnalyticsInfo() {

        return mInsFeedAnalyticsInfo;
    }


    public void setCommonFeedBeans(List<CommonFeedBean> commonFeedBeans) {
        mCommonFeedBeans = commonFeedBeans;
    }

    public void setInsFeedAnalyticsInfo(InsFeedAnalyticsInfo insFeedAnalyticsInfo) {
        mInsFeedAnalyticsInfo = insFeedAnalyticsInfo;
    }

    public void setInsFeedBasicInfo(InsFeedBasicInfo insFeedBasicInfo) {
        mInsFeedBasicInfo = insFeedBasicInfo;
    }

    public void setItems(List<FeedResponseData.ItemsBean> items) {
        this.items = items;
    }

    /**
     * Counts of photos and videos; both are ints that start at zero.
     */
    @Keep
    public static class InsFeedBasicInfo {

        private static final long serialVersionUID = 1L;

        //图片数量
        private int photoNum;

        //视频数量
        private int videoNum;

        public int getPhotoNum() {
            return photoNum;
        }

        public int getVideoNum() {
            return videoNum;
        }

        public void setPhotoNum(int photoNum) {
            this.photoNum = photoNum;
        }

        public void setVideoNum(int videoNum) {
            this.videoNum = videoNum;
        }
    }

    /**
     * Totals are ints and averages are doubles. The averages are not computed from the totals
     * here, so whoever fills this object must set them to match. For example, 30 photo likes over
     * 4 photos would need likeNumPerPhoto set to 7.5 separately.
     */
    @Keep
    public static class InsFeedAnalyticsInfo {


        private static final long serialVersionUID = 1L;

        //点赞总数
        private int likeAmountNum;

        //评论总数
        private int commentAmountNum;

        //照片点赞数
        private int likeNumOfPhoto;

        //照片评论数
        private int commentNumOfPhoto;

        //视频点赞数
        private int likeNumOfVideo;

        //视频评论数
        private int commentNumOfVideo;

        //每张图片平均点赞
        private double likeNumPerPhoto;

        //每张图片平均评论
        private double commentNumPerPhoto;

        //每条视频平均点赞
        private double likeNumPerVideo;

        //每条视频平均评论
        private double commentNumPerVideo;

        /**
         * Plain getter; returns 0 until a setter has been called.
         */
        public int getCommentAmountNum() {
            return commentAmountNum;
        }

        public int getCommentNumOfPhoto() {
            return commentNumOfPhoto;
        }

        public int getCommentNumOfVideo() {
            return commentNumOfVideo;
        }

        public double getCommentNumPerPhoto() {
            return commentNumPerPhoto;
        }

        public double getCommentNumPerVideo() {
            return commentNumPerVideo;
        }

        public int getLikeAmountNum() {
            return likeAmountNum;
        }

        public int getLikeNumOfPhoto() {
            return likeNumOfPhoto;
        }

        public int getLikeNumOfVideo() {
            return likeNumOfVideo;
        }

        public double getLikeNumPerPhoto() {
            return likeNumPerPhoto;
        }

        public double getLikeNumPerVideo() {
            return likeNumPerVideo;
        }

        /**
         * Stores the value as is; no check against the per-type counts.
         */
        public void setCommentAmountNum(int commentAmountNum) {
            this.commentAmountNum = commentAmountNum;
        }

        public void setCommentNumOfPhoto(int commentNumOfPhoto) {
            this.commentNumOfPhoto = commentNumOfPhoto;
        }

        public void setCommentNumOfVideo(int commentNumOfVideo) {
            this.commentNumOfVideo = commentNumOfVideo;
        }

        public void setCommentNumPerPhoto(double commentNumPerPhoto) {
            this.commentNumPerPhoto = commentNumPerPhoto;
        }

        public void setCommentNumPerVideo(double commentNumPerVideo) {
            this.commentNumPerVideo = commentNumPerVideo;
        }

        public void setLikeAmountNum(int likeAmountNum) {
            this.likeAmountNum = likeAmountNum;
        }

        public void setLikeNumOfPhoto(int likeNumOfPhoto) {
            this.likeNumOfPhoto = likeNumOfPhoto;
        }

        public void setLikeNumOfVideo(int likeNumOfVideo) {
            this.likeNumOfVideo = likeNumOfVideo;
        }

        public void setLikeNumPerPhoto(double likeNumPerPhoto) {
            this.likeNumPerPhoto = likeNumPerPhoto;
        }

        public void setLikeNumPerVideo(double likeNumPerVideo) {
            this.likeNumPerVideo = likeNumPerVideo;
        }
    }


}
