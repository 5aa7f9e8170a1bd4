/*
 * Carries a response whose payload is a single FriendshipStatusBean of eight boolean flags, on top
 * of the shared base response data. The bean is created up front, so getFriendship_status returns
 * a non-null object with every flag false until setFriendship_status replaces it. Each flag has
 * its own plain getter and setter, and nothing ties flags together, so a combination such as
 * following and blocking both true is stored as given.
 */
package me.analy.bs.inapi.request.api.followingcancel;

import androidx.annotation.Keep;

import me.analy.bs.inapi.response.InsBaseResponseData;

/**
 * Keeping the class and its members from code shrinking preserves the snake_case field and
 * accessor names exactly as written.
 */
@Keep
public class FollowingCancelResponseData extends InsBaseResponseData {

    private FriendshipStatusBean friendship_status = new FriendshipStatusBean();

    public FriendshipStatusBean getFriendship_status() {
        return friendship_status;
    }

    /**
     * Stores the reference as is; passing null makes getFriendship_status return null.
     */
    public void setFriendship_status(FriendshipStatusBean friendship_status) {
        this.friendship_status = friendship_status;
    }

    /**
     * Static, so an instance holds no reference to an enclosing response and can be built on its
     * own.
     */
    @Keep
    public static class FriendshipStatusBean {
        private boolean is_private;
        private boolean incoming_request;
        private boolean outgoing_request;
        private boolean is_bestie;
        private boolean muting;
        private boolean blocking;
        private boolean followed_by;
        private boolean following;

        public boolean isBlocking() {
            return blocking;
        }

        public boolean isFollowed_by() {
            return followed_by;
        }

        public boolean isFollowing() {
            return following;
        }

        public boolean isIncoming_request() {
            return incoming_request;
        }

        /**
         * The getter keeps the field's is_ prefix, giving the doubled isIs_ form here and for
         * is_private.
         */
        public boolean isIs_bestie() {
            return is_bestie;
        }

        public boolean isIs_private() {
            return is_private;
        }

        public boolean isMuting() {
            return muting;
        }

        public boolean isOutgoing_request() {
            return outgoing_request;
        }

        public void setBlocking(boolean blocking) {
            this.blocking = blocking;
        }

        public void setFollowed_by(boolean followed_by) {
            this.followed_by = followed_by;
        }

        public void setFollowing(boolean following) {
            this.following = following;
        }

        public void setIncoming_request(boolean incoming_request) {
            this.incoming_request = incoming_request;
        }

        public void setIs_bestie(boolean is_bestie) {
            this.is_bestie = is_bestie;
        }

        public void setIs_private(boolean is_private) {
            this.is_private = is_private;
        }

        public void setMuting(boolean muting) {
            this.muting = muting;
        }

        public void setOutgoing_request(boolean outgoing_request) {
            this.outgoing_request = outgoing_request;
        }
    }
}
