/*
 * Represents one feed post both as a row of the Room table feed and as a Parcelable passed between
 * Android components. The string id is the primary key and the sole basis of equality, so two
 * beans with the same id count as the same post in collections and in the table, where the DAO's
 * REPLACE inserts overwrite the whole row. The four int flags default to 0, and the DAO queries
 * filter on them. The ID lists and the two payload objects go through the type converters into the
 * table, but the parcel carries only the scalar fields and the URLs.
 */
package me.analy.bs.inapi.request.api.feed.db;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import app.feed.db.converter.FeedBeanExtraPayload1Converter;
import app.feed.db.converter.FeedBeanExtraPayload2Converter;
import app.feed.db.converter.ListLongConverter;

import java.util.ArrayList;
import java.util.List;

@Entity(tableName = "feed")
@Keep
@TypeConverters({ListLongConverter.class, FeedBeanExtraPayload1Converter.class, FeedBeanExtraPayload2Converter.class})
public class CommonFeedBean implements Parcelable {
    private static final long serialVersionUID = 1L;

    // New beans start with empty lists. A bean rebuilt from a parcel keeps these empty defaults,
    // because field initializers run before the reading constructor and that constructor never
    // touches the lists.
    private List<Long> likesUserIDs = new ArrayList<>();
    private List<Long> commentUserIDs = new ArrayList<>();
    private List<Long> deleteLikesUserIDs = new ArrayList<>();
    private List<Long> deleteCommentUserIDs = new ArrayList<>();
    // These flags default to 0. The DAO selects rows where deletePostType, deleteLikePostType or
    // deleteCommentPostType equals 1, or where customPostType equals a given value.
    private int customPostType = 0;
    private int deletePostType = 0;
    private int deleteLikePostType = 0;
    private int deleteCommentPostType = 0;

    // Must stay non-null: equals and hashCode call methods on it directly, so a null id makes both
    // throw NullPointerException.
    @NonNull
    @PrimaryKey
    private String id = ""; //feedid
    private long pk;

    private int media_type;
    private boolean has_liked;
    private int like_count;
    private int comment_count;
    private FeedBeanExtraPayload1 feedBeanExtraPayload1;
    private FeedBeanExtraPayload2 feedBeanExtraPayload2;

    private String smallImageUrl;
    private String midImageUrl;
    private String largeImageUrl;
    private String videoUrl;

    // Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
    // a field on one side without the other misaligns every later read. has_liked arrives as a
    // byte, and any non-zero value means true.
    public CommonFeedBean(Parcel in) {
        id = in.readString();
        pk = in.readLong();
        media_type = in.readInt();
        has_liked = in.readByte() != 0;
        like_count = in.readInt();
        comment_count = in.readInt();
        smallImageUrl = in.readString();
        midImageUrl = in.readString();
        largeImageUrl = in.readString();
        videoUrl = in.readString();

        customPostType = in.readInt();
        deletePostType = in.readInt();
        deleteLikePostType = in.readInt();
        deleteCommentPostType = in.readInt();
    }

    // Builds a bean that keeps all the field defaults: an empty id, empty lists, zero counts and
    // zero flags.
    public CommonFeedBean(){
    }

    // Required by the Parcelable contract: the framework calls createFromParcel to rebuild a bean
    // and newArray to create arrays of the right size.
    public static final Creator<CommonFeedBean> CREATOR = new Creator<CommonFeedBean>() {
        @Override
        public CommonFeedBean createFromParcel(Parcel in) {
            return new CommonFeedBean(in);
        }

        @Override
        public CommonFeedBean[] newArray(int size) {
            return new CommonFeedBean[size];
        }
    };

    public List<Long> getDeleteLikesUserIDs() {
        return deleteLikesUserIDs;
    }

    public int getDeleteLikePostType() {
        return deleteLikePostType;
    }

    public void setDeleteLikesUserIDs(List<Long> deleteLikesUserIDs) {
        this.deleteLikesUserIDs = deleteLikesUserIDs;
    }

    public void setDeleteLikePostType(int deleteLikePostType) {
        this.deleteLikePostType = deleteLikePostType;
    }

    public int getDeleteCommentPostType() {
        return deleteCommentPostType;
    }

    public List<Long> getDeleteCommentUserIDs() {
        return deleteCommentUserIDs;
    }

    public void setDeleteCommentPostType(int deleteCommentPostType) {
        this.deleteCommentPostType = deleteCommentPostType;
    }

    public void setDeleteCommentUserIDs(List<Long> deleteCommentUserIDs) {
        this.deleteCommentUserIDs = deleteCommentUserIDs;
    }

    public int getDeletePostType() {
        return deletePostType;
    }

    public void setDeletePostType(int deletePostType) {
        this.deletePostType = deletePostType;
    }

    public FeedBeanExtraPayload1 getFeedBeanExtraPayload1() {
        return feedBeanExtraPayload1;
    }

    public void setFeedBeanExtraPayload1(FeedBeanExtraPayload1 feedBeanExtraPayload1) {
        this.feedBeanExtraPayload1 = feedBeanExtraPayload1;
    }

    public FeedBeanExtraPayload2 getFeedBeanExtraPayload2() {
        return feedBeanExtraPayload2;
    }

    public void setFeedBeanExtraPayload2(FeedBeanExtraPayload2 feedBeanExtraPayload2) {
        this.feedBeanExtraPayload2 = feedBeanExtraPayload2;
    }


    // Equality looks only at id. For example, two beans with id "a1" are equal even if one has
    // like_count 3 and the other 7.
    @Override
    public boolean equals(Object obj) {
        if (this == obj){
            return true;
        }else if (obj instanceof CommonFeedBean){
            //实例类型
            CommonFeedBean entity = (CommonFeedBean) obj;
            //判断id
            return id.equals(entity.id);
        }
        return false;
    }

    // Hashes the same id that equals compares, which keeps HashSet and HashMap lookups consistent
    // with equality.
    @Override
    public int hashCode() {
        return id.hashCode();
    }

    public List<Long> getCommentUserIDs() {
        return commentUserIDs;
    }

    public int getCustomPostType() {
        return customPostType;
    }

    public int getComment_count() {
        return comment_count;
    }

    public List<Long> getLikesUserIDs() {
        return likesUserIDs;
    }

    public int getLike_count() {
        return like_count;
    }

    public long getPk() {
        return pk;
    }

    public boolean isHas_liked() {
        return has_liked;
    }

    public int getMedia_type() {
        return media_type;
    }

    public String getId() {
        return id;
    }

    public String getLargeImageUrl() {
        return largeImageUrl;
    }

    public String getMidImageUrl() {
        return midImageUrl;
    }

    public String getSmallImageUrl() {
        return smallImageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setCommentUserIDs(List<Long> commentUserIDs) {
        this.commentUserIDs = commentUserIDs;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setCustomPostType(int customPostType) {
        this.customPostType = customPostType;
    }

    public void setHas_liked(boolean has_liked) {
        this.has_liked = has_liked;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLargeImageUrl(String largeImageUrl) {
        this.largeImageUrl = largeImageUrl;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public void setLikesUserIDs(List<Long> likesUserIDs) {
        this.likesUserIDs = likesUserIDs;
    }

    public void setMedia_type(int media_type) {
        this.media_type = media_type;
    }

    public void setMidImageUrl(String midImageUrl) {
        this.midImageUrl = midImageUrl;
    }

    public void setPk(long pk) {
        this.pk = pk;
    }

    public void setSmallImageUrl(String smallImageUrl) {
        this.smallImageUrl = smallImageUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    // Returns 0 because the parcel holds no file descriptors.
    @Override
    public int describeContents() {
        return 0;
    }

    // Writes only the id, pk, media type, like state, counts, four URLs and four flags. The ID
    // lists and payloads are not parceled, so a rebuilt bean has empty lists and null payloads.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeLong(pk);
        dest.writeInt(media_type);
        dest.writeByte((byte) (has_liked ? 1 : 0));
        dest.writeInt(like_count);
        dest.writeInt(comment_count);
        dest.writeString(smallImageUrl);
        dest.writeString(midImageUrl);
        dest.writeString(largeImageUrl);
        dest.writeString(videoUrl);

        dest.writeInt(customPostType);
        dest.writeInt(deletePostType);
        dest.writeInt(deleteLikePostType);
        dest.writeInt(deleteCommentPostType);

    }
}
