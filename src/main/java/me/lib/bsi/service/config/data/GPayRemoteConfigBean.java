package me.lib.bsi.service.config.data;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存服务器远程配置支付的数据模型
 *
 */
@Keep
public class GPayRemoteConfigBean extends BaseConfigBean {
    private static final long serialVersionUID = 1L;
    private List<String> querySkus = new ArrayList<>();              //查询的sku List
    private List<String> highQuerySkus = new ArrayList<>();          //高价格查询的sku List
    private List<String> lowQuerySkus = new ArrayList<>();           //低价格查询的sku List
    private List<ShowSkus> showSkus;        //需要展示的 sku

    public List<String> getHighQuerySkus() {
        return highQuerySkus;
    }

    public List<String> getLowQuerySkus() {
        return lowQuerySkus;
    }

    public List<String> getQuerySkus() {
        return querySkus;
    }

    public List<ShowSkus> getShowSkus() {
        return showSkus;
    }

    public void setHighQuerySkus(List<String> highQuerySkus) {
        this.highQuerySkus = highQuerySkus;
    }

    public void setLowQuerySkus(List<String> lowQuerySkus) {
        this.lowQuerySkus = lowQuerySkus;
    }

    public void setQuerySkus(List<String> querySkus) {
        this.querySkus = querySkus;
    }

    public void setShowSkus(List<ShowSkus> showSkus) {
        this.showSkus = showSkus;
    }
}
