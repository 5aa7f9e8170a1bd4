/*
 * Carries one page of blocked users returned by a request, plus its page size, on top of the
 * fields of the shared base response.
 */
package me.analy.bs.inapi.request.api.block;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.bs.inapi.response.InsBaseResponseData;

@Keep
public class BlockInfoResponseData extends InsBaseResponseData{
    /**
     * Starts as an empty list, so a caller can iterate it without a null check unless the setter
     * has stored null.
     */
    private List<CommonUser> blocked_list = new ArrayList<>();

    public List<CommonUser> getBlocked_list() {
        return blocked_list;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setBlocked_list(List<CommonUser> blocked_list) {
        this.blocked_list = blocked_list;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public int page_size;
}
