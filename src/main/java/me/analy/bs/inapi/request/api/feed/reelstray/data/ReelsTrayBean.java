/*
 * Plain holder pairing a CommonUser with two long values, id and latest_reel_media, each read and
 * written through its own getter and setter with no checks.
 */
package me.analy.bs.inapi.request.api.feed.reelstray.data;

import androidx.annotation.Keep;

import me.analy.bs.inapi.request.api.userinfo.CommonUser;

@Keep
public class ReelsTrayBean {

    private static final String TAG = "reelsTrayBean";
    private static final long serialVersionUID = 1L;

    private CommonUser user;
    private long id;
    /**
     * Defaults to 0 when never set, as id does; user stays null until setUser is called.
     */
    private long latest_reel_media;

    public long getId() {
        return id;
    }

    public long getLatest_reel_media() {
        return latest_reel_media;
    }

    public CommonUser getUser() {
        return user;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLatest_reel_media(long latest_reel_media) {
        this.latest_reel_media = latest_reel_media;
    }

    public void setUser(CommonUser user) {
        this.user = user;
    }

}
