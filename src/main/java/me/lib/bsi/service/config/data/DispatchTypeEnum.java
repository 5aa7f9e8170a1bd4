package me.lib.bsi.service.config.data;

import androidx.annotation.Keep;

/**
 * Which build type a remote config is meant for (BaseConfigBean.dispatchType).
 */
@Keep
public enum DispatchTypeEnum {

    DEBUG_ONLY(1),
    RELEASE_ONLY(2),
    DEBUG_AND_RELEASE(3);

    private final int type;

    DispatchTypeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
