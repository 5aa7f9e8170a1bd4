/*
 * Holds one page of the users an account follows from an API answer, with the paging fields needed
 * to ask for the next page. users starts as an empty list, which toString relies on when it prints
 * users.size(). has_more has a getter but no setter, so only reflective parsing fills it.
 */
package me.analy.bs.inapi.request.api.following;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.bs.inapi.response.InsBaseResponseData;

/**
 * One page of a user list; next_max_id is the cursor of the next page, empty on the last.
 */
@Keep
public class FollowingResponseData extends InsBaseResponseData {
    private List<CommonUser> users = new ArrayList<>();
    private String next_max_id;
    private int page_size;
    private boolean big_list;
    private boolean has_more;

    public List<CommonUser> getUsers() {
        return users;
    }

    /**
     * Passed back on the next request to continue paging; the value is whatever the answer held.
     */
    public String getNext_max_id() {
        return next_max_id;
    }

    public void setNext_max_id(String next_max_id) {
        this.next_max_id = next_max_id;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public boolean isBig_list() {
        return big_list;
    }

    public void setBig_list(boolean big_list) {
        this.big_list = big_list;
    }

    public boolean isHas_more() {
        return has_more;
    }

    @Override
    public String toString() {
        // Prints the user count rather than the users, keeping log lines short for large pages.
        return "FollowingResponseData{users=" + users.size() + ", next_max_id='" + next_max_id + "', page_size=" + page_size
                + ", big_list=" + big_list + ", has_more=" + has_more + '}';
    }
}
