/*
 * Checks the HTML that SubscribeWebViewActivity loads for each page type. pageOf starts the page
 * through start() on a host, rebuilds the activity from the intent that was launched and returns
 * the data last passed to loadDataWithBaseURL. The test first waits for the start-up config fetch
 * to settle, then sets one served page, one empty page and one null page and checks what each type
 * shows.
 */
package me.analy.in.commom.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.MeTestHost;
import app.config.RemoteConfigHelper;

@RunWith(RobolectricTestRunner.class)
public class SubscribeWebViewActivityTest {

    /**
     * The page is built from the very intent start() produced, so its extras are exactly those
     * start() set for this type.
     */
    private String pageOf(int type) {
        MeTestHost host = Robolectric.buildActivity(MeTestHost.class).setup().get();
        SubscribeWebViewActivity.start(host, type);
        Intent intent = shadowOf(host).getNextStartedActivity();
        SubscribeWebViewActivity page = Robolectric.buildActivity(SubscribeWebViewActivity.class, intent).setup().get();
        return shadowOf(page.webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void eachTypeShowsItsHtmlServedOrBuiltIn() throws InterruptedException {
        RemoteConfigHelper config = RemoteConfigHelper.Holder.INSTANCE;
        // Let the start-up fetch's listener fill in its values first.
        config.termsHtml = null;
        // The loop polls for up to 500 times 10 ms, about 5 s, so a late fetch cannot overwrite
        // the values set below.
        for (int i = 0; i < 500 && TextUtils.isEmpty(config.termsHtml); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        config.privacyHtml = "<p>served privacy</p>";
        config.termsHtml = "";
        config.subscriptionHtml = null;
        // Type 1 shows the served privacy HTML as given, while types 2 and 0, whose served values
        // are empty and null, fall back to built-in pages identified by their titles.
        assertEquals("<p>served privacy</p>", pageOf(1));
        assertTrue(pageOf(2).contains("<title>Terms of Use</title>"));
        assertTrue(pageOf(0).contains("<title>About Subscription</title>"));
    }
}
