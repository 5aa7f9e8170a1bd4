/*
 * Holds the app's remote-config state. The constructor seeds the default Firebase Remote Config
 * instance with key/value defaults read from a bundled XML resource and sets a 10-second fetch
 * timeout. The getters turn JSON strings kept in KvStore into bean objects. Each save method
 * writes a raw string under a fixed KvStore key. The matching getter parses that key lazily and
 * caches the bean in a public field, and rereads KvStore only while that field is still null. A
 * shared instance is reached through Holder.
 */
package app.config;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;

import com.google.gson.Gson;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import me.lib.bsi.R;
import me.lib.bsi.service.config.data.AppCommonConfigBean;
import me.lib.bsi.service.config.data.GPayRemoteConfigBean;
import me.lib.bsi.service.config.data.InsLoginRemoteConfigBean;
import me.lib.bsi.service.config.data.PurchasePositionBean;
import me.lib.bsi.service.config.data.UpdateRemoteConfigBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.cache.KvStore;
import app.logger.LogUtil;

public class RemoteConfigHelper {
    public FirebaseRemoteConfig remoteConfig;
    public String updateJson, termsHtml, privacyHtml, subscriptionHtml;
    public AppCommonConfigBean commonConfig;
    public UpdateRemoteConfigBean updateConfig;
    public GPayRemoteConfigBean gPayConfig;
    public InsLoginRemoteConfigBean insLoginConfig;
    public PurchasePositionBean purchasePositionBean;


    /**
     * Lazy shared instance: the JVM runs the constructor, and so touches FirebaseApp, the first
     * time Holder.INSTANCE is read, not when RemoteConfigHelper itself is loaded.
     */
    public static final class Holder {
        public static final RemoteConfigHelper INSTANCE = new RemoteConfigHelper();
    }



    /**
     * Must run after the default FirebaseApp has been initialized, because FirebaseApp.getInstance
     * throws otherwise.
     */
    public RemoteConfigHelper() {
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        firebaseApp.checkNotDeleted();
        // Takes the default FirebaseRemoteConfig from the app's component runtime. The later steps
        // write its defaults cache and settings metadata directly.
        remoteConfig = firebaseApp.componentRuntime.get(RemoteConfigComponent.class).getDefault();
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // The settings object built on the next line copies this value, so the timeout has to be
        // set on the builder first.
        settingsBuilder.fetchTimeoutInSeconds = 10L;
        final FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings(settingsBuilder);
        FirebaseRemoteConfig config = remoteConfig;
        int defaultsRes = R.xml.remote_config_defaults;
        Context context = config.context;
        // Read the bundled <entry><key/><value/></entry> defaults
        HashMap<String, String> defaults = new HashMap<>();
        try {
            Resources resources = context.getResources();
            if (resources != null) {
                XmlResourceParser parser = resources.getXml(defaultsRes);
                int eventType = parser.getEventType();
                String tagName = null;
                String key = null;
                String value = null;
                // Walks the parser events. START_TAG remembers the tag, TEXT under a key or value
                // tag stores the text, and the END_TAG of entry commits the pair. For
                // <entry><key>a</key><value>1</value></entry> the map gets a=1. An entry missing
                // either part is dropped, and a later entry with the same key overwrites the
                // earlier one.
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = parser.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (parser.getName().equals("entry")) {
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            }
                            key = null;
                            value = null;
                        }
                        // Clearing the tag at every end tag stops whitespace text between elements
                        // from overwriting the key or the value.
                        tagName = null;
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        switch (tagName) {
                            case "key":
                                key = parser.getText();
                                break;
                            case "value":
                                value = parser.getText();
                                break;
                        }
                    }
                }
                parser.close();
            }
        } catch (XmlPullParserException | IOException e) {
            // keep whatever defaults were read before the error
        }
        // Wraps the map as a ConfigContainer with the defaults fetch time and empty experiments
        // and metadata. It then stores the container in the defaults cache, whose returned task is
        // not awaited.
        try {
            Date fetchTime = ConfigContainer.DEFAULTS_FETCH_TIME;
            JSONArray experiments = new JSONArray();
            JSONObject metadata = new JSONObject();
            JSONObject configs = new JSONObject(defaults);
            ConfigContainer container = new ConfigContainer(configs, fetchTime, experiments, metadata);
            config.defaultConfigsCache.put(container).onSuccessTask(unusedContainer -> Tasks.forResult(null));
        } catch (JSONException e) {
            Tasks.forResult(null);
        }
        // The settings are applied on the config's executor, so the timeout may not be in place
        // yet when the constructor returns.
        Tasks.call(config.executor, () -> { config.frcMetadata.setConfigSettings(settings); return null; });
    }

    /**
     * Parses once and caches. If Gson throws on malformed stored JSON, the field stays null and
     * the next call tries again.
     */
    public AppCommonConfigBean getCommonConfig() {
        LogUtil.debug("RemoteConfigHelper","getCommonConfig");
        if (commonConfig == null) {
            // The empty default makes a missing key and an empty stored value take the same
            // fallback path.
            String configStr = KvStore.InstanceHolder.instance.getString("mk_rm_common_config", "");
            if (TextUtils.isEmpty(configStr)){
                // Built-in fallback used only when nothing is stored. It is parsed into the bean
                // but never written back to KvStore.
                configStr = "{\"abConfig\":{\"handleGlobalCrash\":true},\"followCancelAndCreateLimitNumber\":1,\"requestDelayMillis\":120,\"iOSRequestDelayMillis\":3600,\"andRequestDelayMillis\":3600,\"andReelsRequestDelayMillis\":600,\"iOSReelsRequestDelayMillis\":600,\"andRateOpenDelayMillis\":259200,\"andAppLaunchNumLimit\":3,\"andCommentsRequestDelayMillis\":3600,\"iOSCommentsRequestDelayMillis\":3600,\"maxFeedsCount\":1000,\"maxFollowerCount\":1000,\"maxFollowingCount\":1000,\"ids\":[\"55810727120\"],\"iOSIds\":[\"55810727120\"],\"andIds\":[\"55294926736\"]}";
            }
            // Logs the whole JSON string each time it is parsed.
            LogUtil.debug("RemoteConfigHelper","configStr =  "+configStr);
            commonConfig = new Gson().fromJson(configStr, AppCommonConfigBean.class);
        }
        return commonConfig;
    }

    /**
     * Same lazy pattern as getCommonConfig, under the mk_rm_gpay key.
     */
    public GPayRemoteConfigBean getGPayRemoteConfig() {
        LogUtil.debug("RemoteConfigHelper","getGPayRemoteConfigBean");
        if (gPayConfig == null) {
            String configStr = KvStore.InstanceHolder.instance.getString("mk_rm_gpay", "");
            if (TextUtils.isEmpty(configStr)){
                // Built-in fallback with three subscription entries, each giving a product id,
                // display price, currency and period.
                configStr = "{\"dispatchType\":3,\"querySkus\":[\"1_month_0.9\",\"6_month_2.9\",\"1_year_4.9\"],\"showSkus\":[{\"productId\":\"1_month_0.9\",\"type\":\"subs\",\"title\":\"1 month (Ins Follower)\",\"name\":\"1 month\",\"price\":\"HK$8.00\",\"price_amount_micros\":8000000,\"price_currency_code\":\"HKD\",\"subscriptionPeriod\":\"P1M\",\"skuDetailsToken\":\"AEuhp4IObppMAFwF51y9jV78TqQxHNMIy9nacidO_2a66B-S-NvnIg1s-G5FTD5KQf4_\"},{\"productId\":\"6_month_2.9\",\"type\":\"subs\",\"title\":\"6 months (Ins Follower)\",\"name\":\"6 months\",\"price\":\"HK$23.00\",\"price_amount_micros\":23000000,\"price_currency_code\":\"HKD\",\"subscriptionPeriod\":\"P6M\",\"skuDetailsToken\":\"AEuhp4I0cg4HB4zSUBcbhWAsLSXBVJMiLR-_IG3lxAvAnPj-VKOxyCMmvJywndnpn9-5\"},{\"productId\":\"1_year_4.9\",\"type\":\"subs\",\"title\":\"1 year (Ins Follower)\",\"name\":\"1 year\",\"price\":\"HK$38.00\",\"price_amount_micros\":38000000,\"price_currency_code\":\"HKD\",\"subscriptionPeriod\":\"P1Y\",\"skuDetailsToken\":\"AEuhp4K5KdQlyC0zOjwnTFKsTLC7a_Dfeu91lOXKr4dBPicLqTdwEZRRwPUtuSMjiV9h\"}]}";

            }

            LogUtil.debug("RemoteConfigHelper","configStr =  "+configStr);
            gPayConfig = new Gson().fromJson(configStr, GPayRemoteConfigBean.class);
        }
        return gPayConfig;
    }

    /**
     * Null until an update config has been stored.
     */
    public UpdateRemoteConfigBean getUpdateRemoteConfigBean() {
        // An empty store leaves the field null, so each later call reads KvStore again until a
        // value has been saved.
        LogUtil.debug("RemoteConfigHelper","getUpdateRemoteConfigBean");
        if (updateConfig == null) {
            String configStr = KvStore.InstanceHolder.instance.getString("mk_rm_update", "");
            if (!TextUtils.isEmpty(configStr)) {
                updateConfig = new Gson().fromJson(configStr, UpdateRemoteConfigBean.class);
            }
        }
        return updateConfig;
    }

    /**
     * The stored login config, or the bean's own defaults when none is stored.
     */
    public InsLoginRemoteConfigBean getInsRemoteConfigBean() {
        LogUtil.debug("RemoteConfigHelper","getInsRemoteConfigBean");
        if (insLoginConfig == null) {
            String configStr = KvStore.InstanceHolder.instance.getString("mk_rm_ins_login", "");
            // The no-argument bean is cached too, so a config saved after a call that found
            // nothing is not picked up while that instance stays in the field.
            insLoginConfig = TextUtils.isEmpty(configStr) ? new InsLoginRemoteConfigBean()
                : new Gson().fromJson(configStr, InsLoginRemoteConfigBean.class);
        }
        return insLoginConfig;
    }

    /**
     * Each save stores the raw string without parsing it or clearing the cached bean. The getter
     * keeps returning its earlier result until the field is reset, and an invalid string only
     * fails when it is parsed later.
     */
    public void saveCommonConfig(String configStr){
        KvStore.InstanceHolder.instance.put("mk_rm_common_config",configStr);
    }
    public void saveGPayConfig(String configStr){
        KvStore.InstanceHolder.instance.put("mk_rm_gpay",configStr);
    }
    public void saveInsLoginConfig(String configStr){
        KvStore.InstanceHolder.instance.put("mk_rm_ins_login",configStr);
    }
    public void savePurchasePosition(String configStr){
        KvStore.InstanceHolder.instance.put("mk_rm_purchase_position",configStr);
    }
    public void saveUpdateConfig(String configStr){
        KvStore.InstanceHolder.instance.put("mk_rm_update",configStr);
    }
}
