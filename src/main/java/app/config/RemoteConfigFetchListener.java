/*
 * Handles the completion of a remote config fetch task and turns its string values into state held
 * by a shared RemoteConfigHelper. On success it reads five JSON keys, parses each into its own
 * bean class and writes the result straight into the helper's public fields. It then compares each
 * bean's dispatch type with the isDebug flag fixed at construction to decide whether to persist
 * the raw string through the matching save method or clear the field. Two HTML keys for the terms
 * and privacy pages are copied without parsing and fall back to built-in pages when empty. The
 * listener keeps no state of its own beyond its constructor arguments, and on failure it only
 * logs.
 */
package app.config;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.logger.LogUtil;
import app.tracker.AnalyticsTracker;
import app.util.JsonUtil;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import me.lib.bsi.service.config.data.AppCommonConfigBean;
import me.lib.bsi.service.config.data.DispatchTypeEnum;
import me.lib.bsi.service.config.data.GPayRemoteConfigBean;
import me.lib.bsi.service.config.data.InsLoginRemoteConfigBean;
import me.lib.bsi.service.config.data.PurchasePositionBean;
import me.lib.bsi.service.config.data.UpdateRemoteConfigBean;

/**
 * Completion callback for the remote config fetch; copies each known key into the helper's fields
 * and persists those allowed for this build type.
 */
public class RemoteConfigFetchListener implements OnCompleteListener<Boolean> {

    /**
     * Shared helper that owns both the remoteConfig source read in onComplete and every field
     * written there; other code sees the fetched values by reading this object after the callback
     * has run.
     */
    public final RemoteConfigHelper config;
    public final Activity activity;
    /**
     * Build flag compared against each config's dispatch type; fixed at construction.
     */
    public final boolean isDebug;

    /**
     * Stores the three arguments as given with no checks; the helper is dereferenced only inside
     * the success branch of onComplete, so it and its remoteConfig must be set before a successful
     * completion arrives.
     */
    public RemoteConfigFetchListener(RemoteConfigHelper remoteConfigHelper, Activity activity,
        boolean isDebugVal) {
        // Holding the helper by reference means every assignment in onComplete lands on the
        // caller's object, so results need no separate hand-back.
        config = remoteConfigHelper;
        this.activity = activity;
        // Captured once here, so the keep, clear or save choice made for every config in
        // onComplete uses this value, whatever the caller's own flag does later.
        this.isDebug = isDebugVal;
    }

    // Each remote config is kept only when its dispatch type matches the current build type.
    public void onComplete(@NonNull Task<Boolean> task) {
        // Runs for every completion before the success check, so each callback leaves this line in
        // the log whether or not the fetch worked.
        LogUtil.debug("RemoteConfigHelper", "Fetch onComplete");
        // When isSuccessful() is false nothing below runs and every config field keeps its previous value.
        if (task.isSuccessful()) {
            // Sent before any key is read, so a successful fetch is counted even when every key
            // turns out empty or fails to parse.
            AnalyticsTracker.instance.logEvent2("fetch_remote_config_success");
            // The task's flag is only logged; the keys below are read and parsed again whether it
            // is true or false, so an unchanged config still goes through the same keep, clear and
            // save steps.
            boolean updated = task.getResult();
            LogUtil.debug("RemoteConfigHelper", "Fetch and activate succeeded Config params updated: " + updated);
            // An empty value leaves the previous insLoginConfig untouched; only a non-empty string
            // replaces it.
            String configInsLoginStr = this.config.remoteConfig.getString("config_ins_login_key");
            // TextUtils.isEmpty treats both null and a zero-length string as empty, so either one
            // skips parsing and saving for this key.
            if (!TextUtils.isEmpty(configInsLoginStr)) {
                // Logs the whole raw JSON at debug level before parsing, so the string is in the
                // log even when the parse below yields null.
                LogUtil.debug("RemoteConfigHelper", "configInsLoginStr =  " + configInsLoginStr);
                // The parsed object is stored before the dispatch check, so a config meant for the
                // other build type is set here and then cleared below. If parsing yields null, the
                // old value is lost and nothing is saved.
                this.config.insLoginConfig = JsonUtil.fromJson(configInsLoginStr, InsLoginRemoteConfigBean.class);
                // remoteConfigHelper is the same object as this.config, so the null check and
                // first comparison read the field just written above, and the else-if branches
                // read that same field again through this.config.
                RemoteConfigHelper remoteConfigHelper = this.config;
                // A dispatch type matching none of the three branches leaves the parsed object set
                // in memory but never saved.
                if (remoteConfigHelper.insLoginConfig != null) {
                    // DEBUG_ONLY is kept and saved only in debug builds, RELEASE_ONLY only in
                    // release builds, DEBUG_AND_RELEASE in both.
                    if (remoteConfigHelper.insLoginConfig.getDispatchType() == DispatchTypeEnum.DEBUG_ONLY.getType()) {
                        // Worked case: DEBUG_ONLY with isDebug false takes this branch and ends
                        // with insLoginConfig null; with isDebug true the else branch saves the
                        // same string the field was parsed from.
                        if (!this.isDebug) {
                            // Clearing drops only the in-memory copy; any string saved by an
                            // earlier fetch is not touched here.
                            this.config.insLoginConfig = null;
                        } else {
                            // The raw JSON string is saved rather than the parsed object.
                            this.config.saveInsLoginConfig(configInsLoginStr);
                        }
                    } else if (this.config.insLoginConfig.getDispatchType() == DispatchTypeEnum.RELEASE_ONLY.getType()) {
                        // Mirror of the check above: RELEASE_ONLY with isDebug true clears the
                        // field, and a release build is the one that reaches the save in the else
                        // branch.
                        if (this.isDebug) {
                            this.config.insLoginConfig = null;
                        } else {
                            this.config.saveInsLoginConfig(configInsLoginStr);
                        }
                    } else if (this.config.insLoginConfig.getDispatchType()
                        == DispatchTypeEnum.DEBUG_AND_RELEASE.getType()) {
                        // DEBUG_AND_RELEASE ignores isDebug entirely, so this is the one dispatch
                        // type whose string is saved in both debug and release builds.
                        this.config.saveInsLoginConfig(configInsLoginStr);
                    }
                }
            }
            // Same rules as insLoginConfig: empty keeps the old value, a mismatched dispatch type
            // clears it, an unknown type keeps it unsaved.
            String configUpdateStr = this.config.remoteConfig.getString("config_update_key");
            // Read after the login key whatever happened there, so a null parse or a cleared login
            // config does not stop this key from being handled.
            if (!TextUtils.isEmpty(configUpdateStr)) {
                LogUtil.debug("RemoteConfigHelper", "configUpdateStr =  " + configUpdateStr);
                // Overwrites updateConfig before any check, so between this line and the branches
                // below the field holds a bean whose dispatch type has not yet been tested.
                this.config.updateConfig = JsonUtil.fromJson(configUpdateStr, UpdateRemoteConfigBean.class);
                RemoteConfigHelper remoteConfigHelper2 = this.config;
                // A null parse ends handling of this key with updateConfig null and
                // saveUpdateConfig not called.
                if (remoteConfigHelper2.updateConfig != null) {
                    if (remoteConfigHelper2.updateConfig.getDispatchType() == DispatchTypeEnum.DEBUG_ONLY.getType()) {
                        if (!this.isDebug) {
                            this.config.updateConfig = null;
                        } else {
                            // Saves configUpdateStr, the same text just parsed into updateConfig,
                            // so what is stored matches what is held in memory.
                            this.config.saveUpdateConfig(configUpdateStr);
                        }
                    } else if (this.config.updateConfig.getDispatchType() == DispatchTypeEnum.RELEASE_ONLY.getType()) {
                        // Example: RELEASE_ONLY in a debug build misses the DEBUG_ONLY test above,
                        // matches here, and is cleared without calling saveUpdateConfig.
                        if (this.isDebug) {
                            this.config.updateConfig = null;
                        } else {
                            this.config.saveUpdateConfig(configUpdateStr);
                        }
                    } else if (this.config.updateConfig.getDispatchType()
                        == DispatchTypeEnum.DEBUG_AND_RELEASE.getType()) {
                        // Saved in either build; no other test follows, so a dispatch type outside
                        // the three checked values falls through with nothing saved.
                        this.config.saveUpdateConfig(configUpdateStr);
                    }
                }
            }
            // Same keep, clear and save rules apply to gPayConfig.
            String configGPayteStr = this.config.remoteConfig.getString("config_gpay_key");
            // As with the keys above, an empty string here means gPayConfig stays as it was before
            // this callback, possibly still holding a bean kept by an earlier fetch.
            if (!TextUtils.isEmpty(configGPayteStr)) {
                LogUtil.debug("RemoteConfigHelper", "configGPayteStr =  " + configGPayteStr);
                // The class passed to fromJson fixes the bean type for this key, so the
                // getDispatchType calls below are made on a GPayRemoteConfigBean.
                this.config.gPayConfig = JsonUtil.fromJson(configGPayteStr, GPayRemoteConfigBean.class);
                RemoteConfigHelper remoteConfigHelper3 = this.config;
                if (remoteConfigHelper3.gPayConfig != null) {
                    // Example: RELEASE_ONLY in a debug build skips this branch, matches the next
                    // one and is cleared there; the string never reaches saveGPayConfig.
                    if (remoteConfigHelper3.gPayConfig.getDispatchType() == DispatchTypeEnum.DEBUG_ONLY.getType()) {
                        if (!this.isDebug) {
                            this.config.gPayConfig = null;
                        } else {
                            // Reached only in a debug build with DEBUG_ONLY; the field keeps the
                            // parsed bean and the raw string is persisted.
                            this.config.saveGPayConfig(configGPayteStr);
                        }
                    } else if (this.config.gPayConfig.getDispatchType() == DispatchTypeEnum.RELEASE_ONLY.getType()) {
                        if (this.isDebug) {
                            this.config.gPayConfig = null;
                        } else {
                            this.config.saveGPayConfig(configGPayteStr);
                        }
                    } else if (this.config.gPayConfig.getDispatchType()
                        == DispatchTypeEnum.DEBUG_AND_RELEASE.getType()) {
                        // Kept and saved regardless of isDebug, the same outcome as for the other
                        // configs with this dispatch type.
                        this.config.saveGPayConfig(configGPayteStr);
                    }
                }
            }
            // Same keep, clear and save rules apply to purchasePositionBean.
            String configPurchasePositionStr = this.config.remoteConfig.getString("config_purchase_position_key");
            // Empty or null skips this whole block, leaving purchasePositionBean as it was and
            // calling no save method.
            if (!TextUtils.isEmpty(configPurchasePositionStr)) {
                LogUtil.debug("RemoteConfigHelper", "configPurchasePositionStr =  " + configPurchasePositionStr);
                // Written to purchasePositionBean before any test; the save calls below all pass
                // configPurchasePositionStr rather than the parsed bean.
                this.config.purchasePositionBean = JsonUtil.fromJson(configPurchasePositionStr, PurchasePositionBean.class);
                RemoteConfigHelper remoteConfigHelper4 = this.config;
                if (remoteConfigHelper4.purchasePositionBean != null) {
                    // Example: DEBUG_ONLY with isDebug true goes to the else branch and calls
                    // savePurchasePosition; with isDebug false the field is set back to null.
                    if (remoteConfigHelper4.purchasePositionBean.getDispatchType() == DispatchTypeEnum.DEBUG_ONLY.getType()) {
                        if (!this.isDebug) {
                            this.config.purchasePositionBean = null;
                        } else {
                            this.config.savePurchasePosition(configPurchasePositionStr);
                        }
                    } else if (this.config.purchasePositionBean.getDispatchType() == DispatchTypeEnum.RELEASE_ONLY.getType()) {
                        // RELEASE_ONLY is dropped here in a debug build and saved in the else
                        // branch in a release build.
                        if (this.isDebug) {
                            this.config.purchasePositionBean = null;
                        } else {
                            this.config.savePurchasePosition(configPurchasePositionStr);
                        }
                    } else if (this.config.purchasePositionBean.getDispatchType()
                        == DispatchTypeEnum.DEBUG_AND_RELEASE.getType()) {
                        // As in every branch above, saving happens only after a non-null parse, so
                        // a string that parses to null is never written by this listener.
                        this.config.savePurchasePosition(configPurchasePositionStr);
                    }
                }
            }
            // The terms of use HTML goes into termsHtml; unlike the configs above it has no
            // dispatch check and is never saved here.
            this.config.termsHtml = this.config.remoteConfig.getString("config_terms_use_key");
            // The check is made on the field after assignment, so a null returned by getString is
            // also replaced by the fallback below rather than left as null.
            if (TextUtils.isEmpty(this.config.termsHtml)) {
                // An empty or absent value falls back to this built-in page, so the field is never
                // empty after a successful fetch.
                this.config.termsHtml = "<!DOCTYPE html><html lang=\"en\"><head><meta charset=\"UTF-8\" name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>Terms of Use</title></head><body><h3>The Terms of Service for Ins Follower</h3><p>By downloading or using the app, these terms will automatically apply to you \u2013 you should make sure that you read them carefully before using the app. You\u2019re not allowed to copy, or modify the app, any part of the app, or our trademarks in any way. You\u2019re not allowed to attempt to extract the source code of the app, and you also shouldn\u2019t try to translate the app into other languages, or make derivative versions. The app itself, and all the trade marks, copyright, database rights and other intellectual property rights related to it, still belong to This App.</p><h3>Main Terms</h3>The Ins Follower app stores and processes personal data that you have provided to us, in order to provide our service. It\u2019s your responsibility to keep your phone and access to the app secure. We therefore recommend that you do not jailbreak or root your phone, which is the process of removing software restrictions and limitations imposed by the official operating system of your device. It could make your phone vulnerable to malware/viruses/malicious programs, compromise your phone\u2019s security features and it could mean that The Ins Follower app won\u2019t work properly or at all.<p></p><p>You are solely responsible for any activity that occurs through your account. You agree and undertake that you will use Ins Follower for Instagram accounts that are legally owned by you and you will not interfere with third party accounts. Ins Follower prohibits the creation of an account for anyone other than yourself. You also represent that all information you provide or provided to Ins Follower upon registration and at all other times will be true.</p><p>You agree that you will not solicit, collect or use the login credentials of other Ins Follower & Instagram users. You are responsible for keeping your password secret and secure. You may not use the service for any illegal or unauthorized purpose. You agree to comply with all laws, rules and regulations. You are solely responsible for your conduct and content</p><p>You must not access Ins Follower private API by means other than those permitted. You must not interfere or disrupt the service or servers or networks connected to the service, including by transmitting any worms, viruses, spyware, malware or any other code of a destructive or disruptive nature.</p><p>You must not create accounts with the service through unauthorized means, including but not limited to, by using an automated device, script, bot, spider, crawler or scraper. Violation of these Terms of service may, in Ins Follower's sole discretion, result in termination of your account. You understand and agree that Ins Follower cannot and will not be responsible for your actions you use the service at your own risk. If you violate the letter or spirit of these Terms of service, or otherwise create risk or possible legal exposure for Ins Follower, we can stop providing all or part of the service to you.</p><p>You should be aware that there are certain things that This App will not take responsibility for. Certain functions of the app will require the app to have an active internet connection. The connection can be Wi-Fi, or provided by your mobile network provider, but This App cannot take responsibility for the app not working at full functionality if you don\u2019t have access to Wi-Fi, and you don\u2019t have any of your data allowance left.</p><p>If you\u2019re using the app outside of an area with Wi-Fi, you should remember that your terms of the agreement with your mobile network provider will still apply. As a result, you may be charged by your mobile provider for the cost of data for the duration of the connection while accessing the app, or other third party charges. In using the app, you\u2019re accepting responsibility for any such charges, including roaming data charges if you use the app outside of your home territory (i.e. region or country) without turning off data roaming. If you are not the bill payer for the device on which you\u2019re using the app, please be aware that we assume that you have received permission from the bill payer for using the app.</p><p>Along the same lines, This App cannot always take responsibility for the way you use the app i.e. You need to make sure that your device stays charged \u2013 if it runs out of battery and you can\u2019t turn it on to avail the service, This App cannot accept responsibility</p><p>With respect to This App\u2019s responsibility for your use of the app, when you\u2019re using the app, it\u2019s important to bear in mind that although we endeavour to ensure that it is updated and correct at all times, we do rely on third parties to provide information to us so that we can make it available to you. This App accepts no liability for any loss, direct or indirect, you experience as a result of relying wholly on this functionality of the app.</p><p>At some point, we may wish to update the app. The app is currently available on Android \u2013 the requirements for system(and for any additional systems we decide to extend the availability of the app to) may change, and you\u2019ll need to download the updates if you want to keep using the app. This App does not promise that it will always update the app so that it is relevant to you and/or works with the Android version that you have installed on your device. However, you promise to always accept updates to the application when offered to you, We may also wish to stop providing the app, and may terminate use of it at any time without giving notice of termination to you. Unless we tell you otherwise, upon any termination, (a) the rights and licenses granted to you in these terms will end; (b) you must stop using the app, and (if needed) delete it from your device.</p><h3>Changes to This Terms of service</h3><p>We may update our Terms of Service from time to time. Thus, you are advised to review this page periodically for any changes. We will notify you of any changes by posting the new Terms of Service on this page. These changes are effective immediately after they are posted on this page.</p><h3>Contact Us</h3><p>If you have any questions or concerns about our Privacy Policy or data processing, please contact us: contact@app.example</p></body></html>";
            }
            // The privacy policy HTML goes into privacyHtml, with the same fallback and
            // no dispatch check.
            this.config.privacyHtml = this.config.remoteConfig.getString("config_privacy_policy_key");
            // Assigned before the emptiness check, so privacyHtml briefly holds the fetched value
            // even when it is empty; after this block it holds either the fetched text or the
            // built-in page.
            if (TextUtils.isEmpty(this.config.privacyHtml)) {
                // The built-in page is assigned again on every successful fetch that brings an
                // empty value, and like the terms fallback it stays in memory without any save
                // call.
                this.config.privacyHtml = "<!DOCTYPE html><html lang=\"en\"><head><meta charset=\"UTF-8\" name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>Privacy Policy</title></head><body><h3>Privacy Policy for Ins Follower</h3><p>At Ins Follower, one of our main priorities is the privacy of our visitors. This Privacy Policy document contains types of information that is collected and recorded by Ins Follower and how we use it.</p><p>If you have additional questions or require more information about our Privacy Policy, do not hesitate to contact us. Our Privacy Policy was created with the help of the Privacy Policy Generator.</p><h3>Personal Information</h3><p>We do not collect, store or use any personal information while you download or upgrade our product.</p><h3>Non Personal Information</h3><p>We may collect and use non-personal information in the following circumstances. To have a better understanding in user\u2019s behavior, solve problems in products and services, improve our products, services and advertising, we may collect non-personal information such as the data of install and uninstall, frequency of use, country, equipment and channel.</p><h3>Modifications To Application</h3><p>Ins Follower reserves the right to modify, suspend or discontinue, temporarily or permanently, the Application or any service to which it connects, with or without notice and without liability to you.</p><h3>Cookies and Web Beacons</h3><p>Like any other website, Ins Follower uses 'cookies'. These cookies are used to store information including visitors' preferences, and the pages on the website that the visitor accessed or visited. The information is used to optimize the users' experience by customizing our web page content based on visitors' browser type and/or other information.</p><h3>Links To Third party Apps Or Websites</h3><p>Ins Follower may contain links to and from third party Apps of our business partners, advertisers, and social media sites. If you follow a link to any of these apps or websites, please note that these apps or websites have their own privacy policies and that we do not accept any responsibility or liability for their policies. Please check the individual policies before you submit any information to those apps or websites.</p><h3>Third Party Privacy Policies</h3><p>Ins Follower's Privacy Policy does not apply to other advertisers or websites. Thus, we are advising you to consult the respective Privacy Policies of these third-party ad servers for more detailed information. It may include their practices and instructions about how to opt-out of certain options.</p><p>You can choose to disable cookies through your individual browser options. To know more detailed information about cookie management with specific web browsers, it can be found at the browsers' respective websites. What Are Cookies?</p><h3>Children's Information</h3><p>Another part of our priority is adding protection for children while using the internet. We encourage parents and guardians to observe, participate in, and/or monitor and guide their online activity.</p><p>Ins Follower does not knowingly collect any Personal Identifiable Information from children under the age of 13. If you think that your child provided this kind of information on our website, we strongly encourage you to contact us immediately and we will do our best efforts to promptly remove such information from our records.</p><h3>Online Privacy Policy Only</h3><p>This Privacy Policy applies only to our online activities and is valid for visitors to our website with regards to the information that they shared and/or collect in Ins Follower. This policy is not applicable to any information collected offline or via channels other than this website.</p><h3>Consent</h3><p>By using our website, you hereby consent to our Privacy Policy and agree to its Terms and Conditions.</p><h3>Contact US</h3><p>If you have any questions or concerns about our Privacy Policy or data processing, please contact us: contact@app.example</p></body></html>";
            }
            // Parsed last, with the same keep, clear and save rules as the other configs.
            String configCommonStr = this.config.remoteConfig.getString("config_common_config");
            // Every other key has been handled by this point, so commonConfig is the last field a
            // successful callback writes.
            if (!TextUtils.isEmpty(configCommonStr)) {
                LogUtil.debug("RemoteConfigHelper", "commonConfigStr =  " + configCommonStr);
                this.config.commonConfig = JsonUtil.fromJson(configCommonStr, AppCommonConfigBean.class);
                RemoteConfigHelper remoteConfigHelper5 = this.config;
                if (remoteConfigHelper5.commonConfig != null) {
                    // Example: DEBUG_ONLY in a debug build skips the clear and calls
                    // saveCommonConfig with the raw string; in a release build it takes the clear
                    // just below.
                    if (remoteConfigHelper5.commonConfig.getDispatchType() == DispatchTypeEnum.DEBUG_ONLY.getType()) {
                        if (!this.isDebug) {
                            // A dispatch type that does not match this build leaves commonConfig
                            // null after a successful fetch, even if an earlier fetch had set it.
                            this.config.commonConfig = null;
                        } else {
                            this.config.saveCommonConfig(configCommonStr);
                        }
                    } else if (this.config.commonConfig.getDispatchType() == DispatchTypeEnum.RELEASE_ONLY.getType()) {
                        // RELEASE_ONLY in a debug build drops commonConfig here; any string
                        // persisted by an earlier release fetch is not removed by this line.
                        if (this.isDebug) {
                            this.config.commonConfig = null;
                        } else {
                            this.config.saveCommonConfig(configCommonStr);
                        }
                    } else if (this.config.commonConfig.getDispatchType()
                        == DispatchTypeEnum.DEBUG_AND_RELEASE.getType()) {
                        // Last save call in a successful callback; after it the method returns
                        // without reaching the failure log.
                        this.config.saveCommonConfig(configCommonStr);
                    }
                }
            }
            // Returning here keeps a successful fetch from also logging the failure below.
            return;
        }
        // Reached only when isSuccessful() is false.
        LogUtil.debug("RemoteConfigHelper", "Fetch failed");
    }
}
