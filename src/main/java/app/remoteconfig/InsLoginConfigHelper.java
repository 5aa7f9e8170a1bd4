package app.remoteconfig;

import app.config.RemoteConfigHelper;

import me.lib.bsi.service.config.data.InsLoginRemoteConfigBean;

/**
 * The login config, as RemoteConfigHelper keeps it.
 */
public class InsLoginConfigHelper {

    public static InsLoginRemoteConfigBean getInsLoginConfig() {
        return RemoteConfigHelper.Holder.INSTANCE.getInsRemoteConfigBean();
    }
}
