/*
 * Holds the list of tray entries carried by a response, on top of the shared base response data;
 * the list starts empty, so getTray gives a non-null list until setTray replaces it.
 */
package me.analy.bs.inapi.request.api.feed.reelstray;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import me.analy.bs.inapi.request.api.feed.reelstray.data.ReelsTrayBean;
import me.analy.bs.inapi.response.InsBaseResponseData;

@Keep
public class ReelsTrayResponseData extends InsBaseResponseData {
    private static final String TAG = "ReelsTrayResponseData";

    private List<ReelsTrayBean> tray = new ArrayList<>();

    public List<ReelsTrayBean> getTray() {
        return tray;
    }

    /**
     * Stores the given reference as is, so passing null makes getTray return null.
     */
    public void setTray(List<ReelsTrayBean> tray) {
        this.tray = tray;
    }
}
