/*
 * Displays one of three fixed documents (privacy policy, terms of use or subscription details) in
 * the shared web view screen, chosen by the integer bundle_type extra that start puts on the
 * intent. onCreate inflates the header binding, whose views getViewHolder exposes, and then runs a
 * notch probe whose verdict only goes to the verbose log. It also makes the header icon act as
 * back navigation. getHtmlData reads the extra and returns HTML held in fields of the shared
 * remote config singleton. When a field is empty, it first writes a built-in page into that field,
 * so later calls reuse it. getUrl and getPageConfig both return null.
 */
package me.analy.in.commom.pay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import app.ui.listener.ThrottledClickListener;
import app.reflect.ReflectionCache;
import app.config.RemoteConfigHelper;
import app.logger.LogUtil;
import app.webview.login.WebCallback;
import app.webview.login.WebViewHolder;
import app.binding.ProgressHeaderBinding;

import java.util.List;

import me.analy.in.commom.webview.BaseWebViewActivity;

/**
 * Relies on the base web view activity for loading. This subclass only supplies views, the page
 * name and HTML content.
 */
public class SubscribeWebViewActivity extends BaseWebViewActivity {

    /**
     * Opens this screen with type 0 for subscription details, 1 for the privacy policy or 2 for
     * the terms of use. Any other value makes getHtmlData return null. No new-task flag is set, so
     * context is expected to be an Activity.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent();
        // getHtmlData reads this key back with a default of -1. If the extra is missing, the
        // result is null, just as for an unknown type.
        intent.putExtra("bundle_type", type);
        intent.setClass(context, SubscribeWebViewActivity.class);
        context.startActivity(intent);
    }

    /**
     * Assigned in onCreate before super.onCreate runs. It is read by getViewHolder and by the
     * click wiring.
     */
    public ProgressHeaderBinding binding;

    /**
     * Builds a new holder on each call from the current binding, so binding must already be
     * inflated. The empty frame becomes the web view container, the loading bar the progress
     * indicator and the title text the title view.
     */
    @Override
    public WebViewHolder getViewHolder() {
        WebViewHolder holder = new WebViewHolder();
        holder.container = binding.emptyFrame;
        holder.progressBar = binding.loadingBar;
        holder.titleView = binding.titleText;
        return holder;
    }

    /**
     * Decides whether the display has a notch and only logs the answer. It tries the platform
     * cutout API first and then three vendor probes in turn, each reached only when the previous
     * one found nothing. On API 28 with a reported cutout the result is true. On API 23 to 25 it
     * is false. On API 26 or 27, or on 28 with no cutout, the vendor probes decide.
     */
    public void detectNotch() {
        int sdk = Build.VERSION.SDK_INT;
        // Below API 23 nothing is computed or logged at all, because getRootWindowInsets does not
        // exist there.
        if (sdk >= 23) {
            Context context = getApplicationContext();
            // The insets can be null while the decor view is not yet attached. The null check in
            // the cutout test then routes control to the vendor probes instead of throwing.
            WindowInsets rootWindowInsets = getWindow().getDecorView().getRootWindowInsets();
            // Starts as true and is cleared only when every check below comes back negative, or
            // when the API level is below 26.
            boolean isNotchScreen = true;
            // API 26 and 27 still enter this branch. There the sdk >= 28 test fails, so hasCutout
            // is false and only the vendor probes can set the result.
            if (sdk >= 26) {
                DisplayCutout displayCutout;
                List<Rect> boundingRects;
                // Short-circuit order matters. getDisplayCutout is an API 28 call, so the sdk test
                // must come first, and each later step runs only if the earlier value was
                // non-null. A cutout with an empty list of bounding rects counts as no cutout.
                boolean hasCutout = sdk >= 28 && rootWindowInsets != null
                        && (displayCutout = rootWindowInsets.getDisplayCutout()) != null
                        && (boundingRects = displayCutout.getBoundingRects()) != null
                        && boundingRects.size() > 0;
                if (!hasCutout) {
                    // No system cutout reported: fall back to vendor-specific checks
                    boolean ftFeatureNotch = false;
                    // Loads a vendor-only framework class by reflection. On devices without it,
                    // loadClass throws and the catch leaves the flag false.
                    try {
                        Class ftFeature = context.getClassLoader().loadClass("android.util.FtFeature");
                        // Static method invoked with the class object as receiver, which
                        // reflection ignores for static methods. A null Boolean result would fail
                        // unboxing, and that is also absorbed by the Throwable catch.
                        ftFeatureNotch = (Boolean) ftFeature.getMethod("isFeatureSupport", int.class)
                                .invoke(ftFeature, 32);
                    } catch (Throwable e) {
                    }
                    // A positive answer from the reflective feature check or from this
                    // package-manager system feature skips the remaining probes and keeps
                    // isNotchScreen true.
                    if (!ftFeatureNotch && !context.getPackageManager()
                            .hasSystemFeature("com.oppo.feature.screen.heteromorphism")) {
                        // Second vendor probe, again by reflection. Any failure, such as a missing
                        // class or method, leaves huaweiNotch false, so control falls through to
                        // the system-property check.
                        boolean huaweiNotch = false;
                        try {
                            Class notchSizeUtil = context.getClassLoader()
                                    .loadClass("com.huawei.android.util.HwNotchSizeUtil");
                            huaweiNotch = (Boolean) notchSizeUtil.getMethod("hasNotchInScreen").invoke(notchSizeUtil);
                        } catch (Throwable e) {
                        }
                        // Reached only when both previous vendor probes were negative.
                        if (!huaweiNotch) {
                            boolean miuiNotch = false;
                            try {
                                // Caches the reflective SystemProperties.getBoolean handle in a
                                // static field, so the lookup happens once per process and later
                                // calls reuse it.
                                if (ReflectionCache.getBooleanMethod == null) {
                                    ReflectionCache.getBooleanMethod = Class.forName("android.os.SystemProperties")
                                            .getMethod("getBoolean", String.class, boolean.class);
                                }
                                // Reads a boolean system property with false as its default, so an
                                // unset property means no notch. Only Exception is caught here,
                                // unlike the Throwable catches above.
                                miuiNotch = (Boolean) ReflectionCache.getBooleanMethod
                                        .invoke(null, "ro.miui.notch", Boolean.FALSE);
                            } catch (Exception e) {
                            }
                            // All three vendor probes negative: this is the only path on API 26
                            // and above that clears the flag.
                            if (!miuiNotch) {
                                isNotchScreen = false;
                            }
                        }
                    }
                }
            } else {
                // API 23 to 25 always yields false, without consulting the vendor probes.
                isNotchScreen = false;
            }
            // The computed value is used only in this log line.
            LogUtil.verbose("isNotchScreen = " + isNotchScreen);
        }
    }

    /**
     * Sets up the screen in a fixed order: binding, base setup, content view, notch probe, page
     * name, then the back handler.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Inflated before super.onCreate, because getViewHolder dereferences binding and must not
        // see it null if it is called during the base setup.
        binding = ProgressHeaderBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);
        // Uses the binding's root view, so the views handed out by getViewHolder are the ones
        // actually on screen.
        setContentView(binding.rootView);

        // Runs after setContentView. Even so, the window insets may still be null at this point,
        // in which case the cutout path reports nothing and the vendor probes decide.
        detectNotch();
        setPageName("SubscribeWebViewActivity");

        // The header icon works as a back button, routed through the throttled listener rather
        // than a plain click listener.
        binding.iconImage.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                SubscribeWebViewActivity.this.onBackPressed();
            }
        });
    }

    /**
     * Returns null for every type. Only getHtmlData varies with the bundle_type extra.
     */
    @Override
    public String getUrl() {
        return null;
    }

    /**
     * Maps the extra to a document and returns its HTML. Example: started with type 2 while
     * termsHtml is empty, it stores the built-in terms page in termsHtml and returns it. A later
     * call then finds the field non-empty and returns the same string without rewriting it.
     */
    @Override
    public String getHtmlData() {
        // -1 is the fallback when the extra is absent. It matches none of the branches, so it
        // produces null.
        int type = getIntent().getIntExtra("bundle_type", -1);
        String html;
        if (type == 1) {
            // Holder.INSTANCE is shared state, so whatever is stored in it here is also visible to
            // any other reader of privacyHtml.
            RemoteConfigHelper config = RemoteConfigHelper.Holder.INSTANCE;
            // isEmpty treats both null and "" as missing, so either one triggers the built-in
            // fallback. Any non-empty remote value is returned untouched.
            if (TextUtils.isEmpty(config.privacyHtml)) {
                config.privacyHtml = "<!DOCTYPE html><html lang=\"en\"><head><meta charset=\"UTF-8\" name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>Privacy Policy</title></head><body><h3>Privacy Policy for Ins Follower</h3><p>At Ins Follower, one of our main priorities is the privacy of our visitors. This Privacy Policy document contains types of information that is collected and recorded by Ins Follower and how we use it.</p><p>If you have additional questions or require more information about our Privacy Policy, do not hesitate to contact us. Our Privacy Policy was created with the help of the Privacy Policy Generator.</p><h3>Personal Information</h3><p>We do not collect, store or use any personal information while you download or upgrade our product.</p><h3>Non Personal Information</h3><p>We may collect and use non-personal information in the following circumstances. To have a better understanding in user\u2019s behavior, solve problems in products and services, improve our products, services and advertising, we may collect non-personal information such as the data of install and uninstall, frequency of use, country, equipment and channel.</p><h3>Modifications To Application</h3><p>Ins Follower reserves the right to modify, suspend or discontinue, temporarily or permanently, the Application or any service to which it connects, with or without notice and without liability to you.</p><h3>Cookies and Web Beacons</h3><p>Like any other website, Ins Follower uses 'cookies'. These cookies are used to store information including visitors' preferences, and the pages on the website that the visitor accessed or visited. The information is used to optimize the users' experience by customizing our web page content based on visitors' browser type and/or other information.</p><h3>Links To Third party Apps Or Websites</h3><p>Ins Follower may contain links to and from third party Apps of our business partners, advertisers, and social media sites. If you follow a link to any of these apps or websites, please note that these apps or websites have their own privacy policies and that we do not accept any responsibility or liability for their policies. Please check the individual policies before you submit any information to those apps or websites.</p><h3>Third Party Privacy Policies</h3><p>Ins Follower's Privacy Policy does not apply to other advertisers or websites. Thus, we are advising you to consult the respective Privacy Policies of these third-party ad servers for more detailed information. It may include their practices and instructions about how to opt-out of certain options.</p><p>You can choose to disable cookies through your individual browser options. To know more detailed information about cookie management with specific web browsers, it can be found at the browsers' respective websites. What Are Cookies?</p><h3>Children's Information</h3><p>Another part of our priority is adding protection for children while using the internet. We encourage parents and guardians to observe, participate in, and/or monitor and guide their online activity.</p><p>Ins Follower does not knowingly collect any Personal Identifiable Information from children under the age of 13. If you think that your child provided this kind of information on our website, we strongly encourage you to contact us immediately and we will do our best efforts to promptly remove such information from our records.</p><h3>Online Privacy Policy Only</h3><p>This Privacy Policy applies only to our online activities and is valid for visitors to our website with regards to the information that they shared and/or collect in Ins Follower. This policy is not applicable to any information collected offline or via channels other than this website.</p><h3>Consent</h3><p>By using our website, you hereby consent to our Privacy Policy and agree to its Terms and Conditions.</p><h3>Contact US</h3><p>If you have any questions or concerns about our Privacy Policy or data processing, please contact us: contact@support.example</p></body></html>";
            }
            // Returns the field itself, which after the check above is never empty.
            html = config.privacyHtml;
        } else if (type == 2) {
            RemoteConfigHelper config = RemoteConfigHelper.Holder.INSTANCE;
            // Same fill-if-empty rule as the privacy branch, applied to termsHtml.
            if (TextUtils.isEmpty(config.termsHtml)) {
                config.termsHtml = "<!DOCTYPE html><html lang=\"en\"><head><meta charset=\"UTF-8\" name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>Terms of Use</title></head><body><h3>The Terms of Service for Ins Follower</h3><p>By downloading or using the app, these terms will automatically apply to you \u2013 you should make sure that you read them carefully before using the app. You\u2019re not allowed to copy, or modify the app, any part of the app, or our trademarks in any way. You\u2019re not allowed to attempt to extract the source code of the app, and you also shouldn\u2019t try to translate the app into other languages, or make derivative versions. The app itself, and all the trade marks, copyright, database rights and other intellectual property rights related to it, still belong to This App.</p><h3>Main Terms</h3>The Ins Follower app stores and processes personal data that you have provided to us, in order to provide our service. It\u2019s your responsibility to keep your phone and access to the app secure. We therefore recommend that you do not jailbreak or root your phone, which is the process of removing software restrictions and limitations imposed by the official operating system of your device. It could make your phone vulnerable to malware/viruses/malicious programs, compromise your phone\u2019s security features and it could mean that The Ins Follower app won\u2019t work properly or at all.<p></p><p>You are solely responsible for any activity that occurs through your account. You agree and undertake that you will use Ins Follower for Instagram accounts that are legally owned by you and you will not interfere with third party accounts. Ins Follower prohibits the creation of an account for anyone other than yourself. You also represent that all information you provide or provided to Ins Follower upon registration and at all other times will be true.</p><p>You agree that you will not solicit, collect or use the login credentials of other Ins Follower & Instagram users. You are responsible for keeping your password secret and secure. You may not use the service for any illegal or unauthorized purpose. You agree to comply with all laws, rules and regulations. You are solely responsible for your conduct and content</p><p>You must not access Ins Follower private API by means other than those permitted. You must not interfere or disrupt the service or servers or networks connected to the service, including by transmitting any worms, viruses, spyware, malware or any other code of a destructive or disruptive nature.</p><p>You must not create accounts with the service through unauthorized means, including but not limited to, by using an automated device, script, bot, spider, crawler or scraper. Violation of these Terms of service may, in Ins Follower's sole discretion, result in termination of your account. You understand and agree that Ins Follower cannot and will not be responsible for your actions you use the service at your own risk. If you violate the letter or spirit of these Terms of service, or otherwise create risk or possible legal exposure for Ins Follower, we can stop providing all or part of the service to you.</p><p>You should be aware that there are certain things that This App will not take responsibility for. Certain functions of the app will require the app to have an active internet connection. The connection can be Wi-Fi, or provided by your mobile network provider, but This App cannot take responsibility for the app not working at full functionality if you don\u2019t have access to Wi-Fi, and you don\u2019t have any of your data allowance left.</p><p>If you\u2019re using the app outside of an area with Wi-Fi, you should remember that your terms of the agreement with your mobile network provider will still apply. As a result, you may be charged by your mobile provider for the cost of data for the duration of the connection while accessing the app, or other third party charges. In using the app, you\u2019re accepting responsibility for any such charges, including roaming data charges if you use the app outside of your home territory (i.e. region or country) without turning off data roaming. If you are not the bill payer for the device on which you\u2019re using the app, please be aware that we assume that you have received permission from the bill payer for using the app.</p><p>Along the same lines, This App cannot always take responsibility for the way you use the app i.e. You need to make sure that your device stays charged \u2013 if it runs out of battery and you can\u2019t turn it on to avail the service, This App cannot accept responsibility</p><p>With respect to This App\u2019s responsibility for your use of the app, when you\u2019re using the app, it\u2019s important to bear in mind that although we endeavour to ensure that it is updated and correct at all times, we do rely on third parties to provide information to us so that we can make it available to you. This App accepts no liability for any loss, direct or indirect, you experience as a result of relying wholly on this functionality of the app.</p><p>At some point, we may wish to update the app. The app is currently available on Android \u2013 the requirements for system(and for any additional systems we decide to extend the availability of the app to) may change, and you\u2019ll need to download the updates if you want to keep using the app. This App does not promise that it will always update the app so that it is relevant to you and/or works with the Android version that you have installed on your device. However, you promise to always accept updates to the application when offered to you, We may also wish to stop providing the app, and may terminate use of it at any time without giving notice of termination to you. Unless we tell you otherwise, upon any termination, (a) the rights and licenses granted to you in these terms will end; (b) you must stop using the app, and (if needed) delete it from your device.</p><h3>Changes to This Terms of service</h3><p>We may update our Terms of Service from time to time. Thus, you are advised to review this page periodically for any changes. We will notify you of any changes by posting the new Terms of Service on this page. These changes are effective immediately after they are posted on this page.</p><h3>Contact Us</h3><p>If you have any questions or concerns about our Privacy Policy or data processing, please contact us: contact@support.example</p></body></html>";
            }
            // Holds either the remote terms text or the built-in page written just above.
            html = config.termsHtml;
        } else if (type == 0) {
            RemoteConfigHelper config = RemoteConfigHelper.Holder.INSTANCE;
            // Same fill-if-empty rule, applied to subscriptionHtml for type 0.
            if (TextUtils.isEmpty(config.subscriptionHtml)) {
                config.subscriptionHtml = "<!DOCTYPE html><html lang=\"en\"><head><meta charset=\"UTF-8\" name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>About Subscription</title></head><body><h3>Information about subscription and auto-renewal for Ins Follower.</h3><p>Last updated: March 8, 2022</p><p>To use Ins Follower Pro, you should subscribe to our service.</p><p>- 1 month subscription price is $3.8. Every 1 month your subscription renews.</p><p>- 6 Months Subscription price is $12. Every 6 months your subscription renews.</p><p>- 1 year price is $16. Every 12 months your subscription renews.</p><p>If you choose to subscribe Ins Follower Pro, payment will be charged to your Google Play account, and your account will be charged for renewal within 24-hours prior to the end of the current period. Auto-renewal may be turned off at any time by going to your settings in the Play Store after purchase.</p><p>Current subscription prices are $3.8/month, $12/6 month, $16.0/year. Prices are in U.S. dollars, may vary in countries other than the U.S. and are subject to change without notice. No cancellation of the current subscription is allowed during the active subscription period. If you don\u2019t choose to subscribe Ins Follower Pro, you can simply continue using Ins Follower for free.</p></body></html>";
            }
            // Either a non-empty remote value or the built-in subscription page.
            html = config.subscriptionHtml;
        } else {
            // Reached for any type other than 0, 1 or 2, including the -1 default, leaving both
            // the URL and the HTML null.
            html = null;
        }
        return html;
    }

    /**
     * Supplies no page callback; null is returned on every call.
     */
    @Override
    public WebCallback getPageConfig() {
        return null;
    }
}
