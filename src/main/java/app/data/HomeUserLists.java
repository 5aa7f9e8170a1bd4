package app.data;

import java.util.ArrayList;
import java.util.List;

import me.analy.bs.inapi.request.api.userinfo.CommonUser;

/**
 * Process-wide holder of the home user lists; every list starts empty and non-null, and the
 * instance is created when SingletonHolder is first initialized.
 */
public class HomeUserLists {
    public static class SingletonHolder {
        public static HomeUserLists instance = new HomeUserLists();
    }

    // secret view me user list
    public List<CommonUser> secretViewerUsers = new ArrayList<>(0);

    // secret admire me user list
    public List<CommonUser> secretAdmirerUsers = new ArrayList<>(0);

    // block me user list
    public List<CommonUser> blockedUsers = new ArrayList<>(0);

    // new follower user list
    public List<CommonUser> newFollowerUsers = new ArrayList<>(0);

    // lost follower user list
    public List<CommonUser> lostFollowerUsers = new ArrayList<>(0);

    // not follow me user list
    public List<CommonUser> notFollowMeUsers = new ArrayList<>(0);

    // not follow back user list
    public List<CommonUser> notFollowBackUsers = new ArrayList<>(0);

    /**
     * Stores the list of a home card under its purchase position (0 to 6); other positions are
     * ignored.
     */
    public void setUserInfo(int purchasePosition, List<CommonUser> users) {
        switch (purchasePosition) {
            case 0:
                secretViewerUsers = users;
                break;
            case 1:
                secretAdmirerUsers = users;
                break;
            case 2:
                blockedUsers = users;
                break;
            case 3:
                newFollowerUsers = users;
                break;
            case 4:
                lostFollowerUsers = users;
                break;
            case 5:
                notFollowBackUsers = users;
                break;
            case 6:
                notFollowMeUsers = users;
                break;
            default:
                break;
        }
    }
}
