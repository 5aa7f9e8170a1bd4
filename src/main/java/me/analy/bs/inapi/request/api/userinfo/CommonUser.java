/*
 * User record used three ways: as a Room entity for the user table, as a Parcelable passed between
 * Android components, and as the element type of likers responses. Room keys rows by pk, tag and
 * type together, so one account can have several rows that differ by tag or type. The @Ignore
 * fields are not stored, and the two payload fields rely on the converters named in
 * @TypeConverters. Parceling is a separate path: writeToParcel and the Parcel constructor share
 * one field order and leave out both payload objects. equals and hashCode look at pk alone, unlike
 * the table key.
 */
package me.analy.bs.inapi.request.api.userinfo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.TypeConverters;

import app.feed.db.converter.ListLongConverter;
import app.userinfo.db.converter.CommonUserExtraPayload1Converter;
import app.userinfo.db.converter.CommonUserExtraPayload2Converter;

import me.analy.bs.inapi.request.api.userinfo.db.CommonUserExtraPayload1;
import me.analy.bs.inapi.request.api.userinfo.db.CommonUserExtraPayload2;

@Keep
@Entity(tableName = "user",
        primaryKeys = {"pk", "tag", "type"})
@TypeConverters({ListLongConverter.class, CommonUserExtraPayload1Converter.class, CommonUserExtraPayload2Converter.class})
public class CommonUser  implements Parcelable {

    private static final long serialVersionUID = 1L;

    private long pk;
    // Room requires primary key columns to be non-null, hence @NonNull. The "_" default lets a row
    // be keyed even when no tag is ever set.
    @NonNull
    private String tag = "_";
    private int type;
    private String username;
    private String full_name;
    private boolean is_private;
    private String profile_pic_url;
    private String profile_pic_id;
    // Not stored in the table, so a user loaded from Room has false here; the value still travels
    // through parcels.
    @Ignore
    private boolean is_verified;
    @Ignore
    private boolean has_anonymous_profile_picture;
    private int media_count;
    private int geo_media_count;
    private int follower_count;
    private int following_count;
    private int following_tag_count;
    private String biography;
    // Not stored in the table, so loaded rows show 0 for this and commentMeCount; both are written
    // to parcels.
    @Ignore
    private int likeMeCount; // 点赞我
    @Ignore
    private int commentMeCount; // 评论我

    // Stored through the type converters but never written to a parcel, so a copy rebuilt from a
    // parcel has both payloads null.
    private CommonUserExtraPayload1 commonUserExtraPayload1;
    private CommonUserExtraPayload2 commonUserExtraPayload2;

    public CommonUser() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.pk);
        dest.writeString(this.tag);
        dest.writeInt(this.type);
        dest.writeString(this.username);
        dest.writeString(this.full_name);
        dest.writeByte(this.is_private ? (byte) 1 : (byte) 0);
        dest.writeString(this.profile_pic_url);
        dest.writeString(this.profile_pic_id);
        dest.writeByte(this.is_verified ? (byte) 1 : (byte) 0);
        dest.writeByte(this.has_anonymous_profile_picture ? (byte) 1 : (byte) 0);
        dest.writeInt(this.media_count);
        dest.writeInt(this.geo_media_count);
        dest.writeInt(this.follower_count);
        dest.writeInt(this.following_count);
        dest.writeInt(this.following_tag_count);
        dest.writeString(this.biography);
        dest.writeInt(this.likeMeCount);
        dest.writeInt(this.commentMeCount);
    }

    // Reads in exactly the write order, and any nonzero byte counts as true. Fields never written,
    // the two payloads, stay null.
    public CommonUser(Parcel in) {
        this.pk = in.readLong();
        this.tag = in.readString();
        this.type = in.readInt();
        this.username = in.readString();
        this.full_name = in.readString();
        this.is_private = in.readByte() != 0;
        this.profile_pic_url = in.readString();
        this.profile_pic_id = in.readString();
        this.is_verified = in.readByte() != 0;
        this.has_anonymous_profile_picture = in.readByte() != 0;
        this.media_count = in.readInt();
        this.geo_media_count = in.readInt();
        this.follower_count = in.readInt();
        this.following_count = in.readInt();
        this.following_tag_count = in.readInt();
        this.biography = in.readString();
        this.likeMeCount = in.readInt();
        this.commentMeCount = in.readInt();
    }

    // Android calls this to rebuild a user from a parcel through the Parcel constructor, and to
    // size arrays for parcelled lists.
    public static final Parcelable.Creator<CommonUser> CREATOR = new Parcelable.Creator<CommonUser>() {
        @Override
        public CommonUser createFromParcel(Parcel source) {
            return new CommonUser(source);
        }

        @Override
        public CommonUser[] newArray(int size) {
            return new CommonUser[size];
        }
    };

    public String getBiography() {
        return biography;
    }

    public int getCommentMeCount() {
        return commentMeCount;
    }

    public CommonUserExtraPayload1 getCommonUserExtraPayload1() {
        return commonUserExtraPayload1;
    }

    public CommonUserExtraPayload2 getCommonUserExtraPayload2() {
        return commonUserExtraPayload2;
    }

    public int getFollower_count() {
        return follower_count;
    }

    public int getFollowing_count() {
        return following_count;
    }

    public int getFollowing_tag_count() {
        return following_tag_count;
    }

    public String getFull_name() {
        return full_name;
    }

    public int getGeo_media_count() {
        return geo_media_count;
    }

    public int getLikeMeCount() {
        return likeMeCount;
    }

    public int getMedia_count() {
        return media_count;
    }

    public long getPk() {
        return pk;
    }

    public String getProfile_pic_id() {
        return profile_pic_id;
    }

    public String getProfile_pic_url() {
        return profile_pic_url;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public boolean isHas_anonymous_profile_picture() {
        return has_anonymous_profile_picture;
    }

    public boolean isIs_private() {
        return is_private;
    }

    public boolean isIs_verified() {
        return is_verified;
    }

    public void setBiography(String biography) {
        this.biography = biography;
    }

    public void setCommentMeCount(int commentMeCount) {
        this.commentMeCount = commentMeCount;
    }

    public void setCommonUserExtraPayload1(CommonUserExtraPayload1 commonUserExtraPayload1) {
        this.commonUserExtraPayload1 = commonUserExtraPayload1;
    }

    public void setCommonUserExtraPayload2(CommonUserExtraPayload2 commonUserExtraPayload2) {
        this.commonUserExtraPayload2 = commonUserExtraPayload2;
    }

    public void setFollower_count(int follower_count) {
        this.follower_count = follower_count;
    }

    public void setFollowing_count(int following_count) {
        this.following_count = following_count;
    }

    public void setFollowing_tag_count(int following_tag_count) {
        this.following_tag_count = following_tag_count;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setGeo_media_count(int geo_media_count) {
        this.geo_media_count = geo_media_count;
    }

    public void setHas_anonymous_profile_picture(boolean has_anonymous_profile_picture) {
        this.has_anonymous_profile_picture = has_anonymous_profile_picture;
    }

    public void setIs_private(boolean is_private) {
        this.is_private = is_private;
    }

    public void setIs_verified(boolean is_verified) {
        this.is_verified = is_verified;
    }

    public void setLikeMeCount(int likeMeCount) {
        this.likeMeCount = likeMeCount;
    }

    public void setMedia_count(int media_count) {
        this.media_count = media_count;
    }

    public void setPk(long pk) {
        this.pk = pk;
    }

    public void setProfile_pic_id(String profile_pic_id) {
        this.profile_pic_id = profile_pic_id;
    }

    public void setProfile_pic_url(String profile_pic_url) {
        this.profile_pic_url = profile_pic_url;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // Prints only identity, names, privacy and the two counters; counts, picture fields,
        // biography and payloads are left out.
        return "CommonUser{" +
                "pk=" + pk +
                ", tag='" + tag + '\'' +
                ", type=" + type +
                ", username='" + username + '\'' +
                ", full_name='" + full_name + '\'' +
                ", is_private=" + is_private +
                ", likeMeCount=" + likeMeCount +
                ", commentMeCount=" + commentMeCount +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        boolean isEquals = false;
        if (this == obj) {
            isEquals = true;
        } else if (obj instanceof CommonUser) {
            CommonUser user = (CommonUser) obj;
            isEquals = this.pk == user.getPk();
        }

        return isEquals;
    }

    @Override
    public int hashCode() {
        // Hashes pk only, in line with equals; Long.hashCode XORs the upper and lower 32 bits, so
        // equal pk values always give equal hashes.
        return Long.valueOf(this.pk).hashCode();
    }
}
