package me.lib.bsi.service.config.data;

import androidx.annotation.Keep;

@Keep
public class BaseConfigBean {
    private int dispatchType;           //分发的类型
    public int getDispatchType() {
        return dispatchType;
    }

    public void setDispatchType(int dispatchType) {
        this.dispatchType = dispatchType;
    }
}
