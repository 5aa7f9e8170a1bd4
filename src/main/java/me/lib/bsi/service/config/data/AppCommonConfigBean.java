package me.lib.bsi.service.config.data;

import androidx.annotation.Keep;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 保存服务器远程配置的数据模型
 *
 */
@Keep
@SuppressWarnings({"unused"})
public class AppCommonConfigBean extends BaseConfigBean {
    private static final long serialVersionUID = 1L;
    private AbConfig abConfig = new AbConfig();           //AB 配置
    private int followCancelAndCreateLimitNumber = 5;     //取消follow后，该次按钮可点击创建任务的次数
    private int requestDelayMillis = 120;                 //请求Follow delay
    private int andRequestDelayMillis = 3600;              //安卓请求Follow delay
    private int andReelsRequestDelayMillis = 3600;              //安卓影片请求Follow delay
    private int andCommentsRequestDelayMillis = 3600;              //安卓评论请求Follow delay
    private int andRateOpenDelayMillis = 259200;          //安卓打开评价的等待时间,时间 把天数乘以 24 * 3600
    private int andAppLaunchNumLimit = 3;                 //安卓app启动次数的限制
    private int andTodayShowRateDialogNum = 2;            //安卓每天显示评价弹框的次数
    private int andHandleFollowerFailEnable = 1;           //是否处理 and follow 失败
    private int andUseIOSUAEnable = 0;                     //是否使用 IOS UA 请求
    private String[] andIds = new String[]{"55810727120"}; //安卓 账号的ID

    public AbConfig getAbConfig() {
        return abConfig;
    }

    public int getAndAppLaunchNumLimit() {
        return andAppLaunchNumLimit;
    }

    public int getAndCommentsRequestDelayMillis() {
        return andCommentsRequestDelayMillis;
    }

    public int getAndHandleFollowerFailEnable() {
        return andHandleFollowerFailEnable;
    }

    public String[] getAndIds() {
        return andIds;
    }

    public int getAndRateOpenDelayMillis() {
        return andRateOpenDelayMillis;
    }

    public int getAndReelsRequestDelayMillis() {
        return andReelsRequestDelayMillis;
    }

    public int getAndRequestDelayMillis() {
        return andRequestDelayMillis;
    }

    public int getAndTodayShowRateDialogNum() {
        return andTodayShowRateDialogNum;
    }

    public int getAndUseIOSUAEnable() {
        return andUseIOSUAEnable;
    }

    public int getFollowCancelAndCreateLimitNumber() {
        return followCancelAndCreateLimitNumber;
    }

    public int getRequestDelayMillis() {
        return requestDelayMillis;
    }

    public void setAbConfig(AbConfig abConfig) {
        this.abConfig = abConfig;
    }

    public void setAndAppLaunchNumLimit(int andAppLaunchNumLimit) {
        this.andAppLaunchNumLimit = andAppLaunchNumLimit;
    }

    public void setAndCommentsRequestDelayMillis(int andCommentsRequestDelayMillis) {
        this.andCommentsRequestDelayMillis = andCommentsRequestDelayMillis;
    }

    public void setAndHandleFollowerFailEnable(int andHandleFollowerFailEnable) {
        this.andHandleFollowerFailEnable = andHandleFollowerFailEnable;
    }

    public void setAndIds(String[] andIds) {
        this.andIds = andIds;
    }

    public void setAndRateOpenDelayMillis(int andRateOpenDelayMillis) {
        this.andRateOpenDelayMillis = andRateOpenDelayMillis;
    }

    public void setAndReelsRequestDelayMillis(int andReelsRequestDelayMillis) {
        this.andReelsRequestDelayMillis = andReelsRequestDelayMillis;
    }

    public void setAndRequestDelayMillis(int andRequestDelayMillis) {
        this.andRequestDelayMillis = andRequestDelayMillis;
    }

    public void setAndTodayShowRateDialogNum(int andTodayShowRateDialogNum) {
        this.andTodayShowRateDialogNum = andTodayShowRateDialogNum;
    }

    public void setAndUseIOSUAEnable(int andUseIOSUAEnable) {
        this.andUseIOSUAEnable = andUseIOSUAEnable;
    }

    public void setFollowCancelAndCreateLimitNumber(int followCancelAndCreateLimitNumber) {
        this.followCancelAndCreateLimitNumber = followCancelAndCreateLimitNumber;
    }

    public void setRequestDelayMillis(int requestDelayMillis) {
        this.requestDelayMillis = requestDelayMillis;
    }

    @Override
    public String toString() {
        return "AppCommonConfigBean{" +
                "abConfig=" + abConfig.toString() +
                ", followCancelAndCreateLimitNumber=" + followCancelAndCreateLimitNumber +
                ", requestDelayMillis=" + requestDelayMillis +
                ", andRequestDelayMillis=" + andRequestDelayMillis +
                ", andReelsRequestDelayMillis=" + andReelsRequestDelayMillis +
                ", andCommentsRequestDelayMillis=" + andCommentsRequestDelayMillis +
                ", andRateOpenDelayMillis=" + andRateOpenDelayMillis +
                ", andAppLaunchNumLimit=" + andAppLaunchNumLimit +
                ", andTodayShowRateDialogNum=" + andTodayShowRateDialogNum +
                ", andIds=" + Arrays.toString(andIds) +
                '}';
    }

    @Keep
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    public static class AbConfig{
        private boolean handleGlobalCrash = false; //是否使用 应用全局的异常捕捉
        private String iOSUAPrefix = "Instagram 76.0.0.15.395 "; //IOS UA中需要增加的UA前缀
        private String iOSUASuffix = "Mozilla/5.0 (iPhone; CPU iPhone OS 16_2 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Mobile/15E148"; //IOS UA中需要增加的UA后缀
        private Map andFollowersRequestDelayTimeMap = new HashMap<String, Integer>(){{
                put("0", 200);
                put("1", 200);
                put("2", 200);
                put("3", 200);
                put("4", 200);
                put("5", 200);
                put("6", 200);
                put("7", 200);
                put("8", 200);
                put("9", 200);}}; // and 请求follow之间的等待时间 毫秒
        private Map andUseiOSUAMap = new HashMap<String, Boolean>(){{
            put("0", true);
            put("1", false);}}; //安卓请求时 是否使用 ios 的header 请求

        public Map getAndFollowersRequestDelayTimeMap() {
            return andFollowersRequestDelayTimeMap;
        }

        public Map getAndUseiOSUAMap() {
            return andUseiOSUAMap;
        }

        public String getiOSUAPrefix() {
            return iOSUAPrefix;
        }

        public String getiOSUASuffix() {
            return iOSUASuffix;
        }

        public boolean isHandleGlobalCrash() {
            return handleGlobalCrash;
        }

        public void setAndFollowersRequestDelayTimeMap(Map andFollowersRequestDelayTimeMap) {
            this.andFollowersRequestDelayTimeMap = andFollowersRequestDelayTimeMap;
        }

        public void setAndUseiOSUAMap(Map andUseiOSUAMap) {
            this.andUseiOSUAMap = andUseiOSUAMap;
        }

        public void setHandleGlobalCrash(boolean handleGlobalCrash) {
            this.handleGlobalCrash = handleGlobalCrash;
        }

        public void setiOSUAPrefix(String iOSUAPrefix) {
            this.iOSUAPrefix = iOSUAPrefix;
        }

        public void setiOSUASuffix(String iOSUASuffix) {
            this.iOSUASuffix = iOSUASuffix;
        }

        @Override
        public String toString() {
            return "AbConfig{" +
                    "handleGlobalCrash=" + handleGlobalCrash +
                    ", iOSUAPrefix='" + iOSUAPrefix + '\'' +
                    ", iOSUASuffix='" + iOSUASuffix + '\'' +
                    ", andFollowersRequestDelayTimeMap=" + andFollowersRequestDelayTimeMap +
                    ", andUseiOSUAMap=" + andUseiOSUAMap +
                    '}';
        }
    }
}
