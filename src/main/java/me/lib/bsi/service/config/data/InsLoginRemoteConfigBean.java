package me.lib.bsi.service.config.data;

import androidx.annotation.Keep;

/**
 * 保存服务器远程配置的登录的数据模型
 *
 */
@Keep
@SuppressWarnings({"unused"})
public class InsLoginRemoteConfigBean extends BaseConfigBean {
    private static final long serialVersionUID = 1L;
    private String insLoginUrl = "https://www.instagram.com/accounts/login/";    //ins官方的登录页面地址
    private String[] challengeLoginUrls = new String[]{                                //ins登录需要额外验证的地址
            "https://www.instagram.com/challenge/?next=/accounts/login/",
            "https://www.instagram.com/challenge/action/"};
    private String[] successEqualsFinishUrls = new String[]{                           //判断是否已经完成登录的url 完全匹配的url
            "https://www.instagram.com/",
            "https://www.instagram.com/accounts/login/"};
    private String[] successContainsFinishUrls = new String[]{                         //判断是否已经完成登录的url 包含的url
            "https://www.instagram.com/accounts/onetap/?next="};
    private String emailLoginUrl = "https://www.instagram.com/accounts/emailsignup/phone";   //邮箱登录地址
    private int webviewCookieExpireMilliseconds = 60;                //判断登录有效的cookie 超时
    private int loginExpireDays = 60;                                //设置登录过期时间
    private String csrftoken = "csrftoken";                          //存放 csrft 的值
    private String ds_user_id = "ds_user_id";                               //存放 ds_user_id 的值
    private String notLoggedInTag = "not-logged-in";                 //未登陆状态的判断
    private String canNotConnectInsTag = "failed to connect to i.instagram.com"; //不能链接 i 站的tag
    private String needReLoginTag = "challenge_required";            //需要 重新登陆的状态
    private String[] notLoginTags = new String[]{"login_required", "not-logged-in", "challenge_required"};                  //未登陆状态的判断

    public String getCanNotConnectInsTag() {
        return canNotConnectInsTag;
    }

    public String[] getChallengeLoginUrls() {
        return challengeLoginUrls;
    }

    public String getCsrftoken() {
        return csrftoken;
    }

    public String getDs_user_id() {
        return ds_user_id;
    }

    public String getEmailLoginUrl() {
        return emailLoginUrl;
    }

    public String getInsLoginUrl() {
        return insLoginUrl;
    }

    public int getLoginExpireDays() {
        return loginExpireDays;
    }

    public String getNeedReLoginTag() {
        return needReLoginTag;
    }

    public String getNotLoggedInTag() {
        return notLoggedInTag;
    }

    public String[] getNotLoginTags() {
        return notLoginTags;
    }

    public String[] getSuccessContainsFinishUrls() {
        return successContainsFinishUrls;
    }

    public String[] getSuccessEqualsFinishUrls() {
        return successEqualsFinishUrls;
    }

    public int getWebviewCookieExpireMilliseconds() {
        return webviewCookieExpireMilliseconds;
    }

    public void setCanNotConnectInsTag(String canNotConnectInsTag) {
        this.canNotConnectInsTag = canNotConnectInsTag;
    }

    public void setChallengeLoginUrls(String[] challengeLoginUrls) {
        this.challengeLoginUrls = challengeLoginUrls;
    }

    public void setCsrftoken(String csrftoken) {
        this.csrftoken = csrftoken;
    }

    public void setDs_user_id(String ds_user_id) {
        this.ds_user_id = ds_user_id;
    }

    public void setEmailLoginUrl(String emailLoginUrl) {
        this.emailLoginUrl = emailLoginUrl;
    }

    public void setInsLoginUrl(String insLoginUrl) {
        this.insLoginUrl = insLoginUrl;
    }

    public void setLoginExpireDays(int loginExpireDays) {
        this.loginExpireDays = loginExpireDays;
    }

    public void setNeedReLoginTag(String needReLoginTag) {
        this.needReLoginTag = needReLoginTag;
    }

    public void setNotLoggedInTag(String notLoggedInTag) {
        this.notLoggedInTag = notLoggedInTag;
    }

    public void setNotLoginTags(String[] notLoginTags) {
        this.notLoginTags = notLoginTags;
    }

    public void setSuccessContainsFinishUrls(String[] successContainsFinishUrls) {
        this.successContainsFinishUrls = successContainsFinishUrls;
    }

    public void setSuccessEqualsFinishUrls(String[] successEqualsFinishUrls) {
        this.successEqualsFinishUrls = successEqualsFinishUrls;
    }

    public void setWebviewCookieExpireMilliseconds(int webviewCookieExpireMilliseconds) {
        this.webviewCookieExpireMilliseconds = webviewCookieExpireMilliseconds;
    }
}
