/*
 * Carries two remote settings, whether an update is forced and the version name that forced update
 * targets; they start as false and null until set.
 */
package me.lib.bsi.service.config.data;

import androidx.annotation.Keep;

@Keep
public class UpdateRemoteConfigBean extends BaseConfigBean {

    private static final String TAG = "UpdateRemoteConfigBean";
    private static final long serialVersionUID = 1L;
    /** 是否强制更新 */
    private boolean isForcedUpdated;
    /** 强制升级的 VersionName*/
    private String forcedUpdatedVersionName;


    public String getForcedUpdatedVersionName() {
        return forcedUpdatedVersionName;
    }

    public boolean isForcedUpdated() {
        return isForcedUpdated;
    }

    /**
     * The setter drops the is prefix, so it is named setForcedUpdated while the getter is
     * isForcedUpdated.
     */
    public void setForcedUpdated(boolean forcedUpdated) {
        isForcedUpdated = forcedUpdated;
    }

    public void setForcedUpdatedVersionName(String forcedUpdatedVersionName) {
        this.forcedUpdatedVersionName = forcedUpdatedVersionName;
    }
}
