/*
 * Unit tests of the InsCommonUtils checks that decide whether the rate prompt may show, and of the
 * reward time after a review. setUp writes a state in which every condition just holds. Each test
 * then moves one stored value at a time across its limit and restores it, so each assertFalse
 * isolates a single condition.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;

import app.cache.KvStore;
import app.session.cookie.CookieSession;

/**
 * The rate prompt's conditions with the built-in config: 259200 s since activation, 3 launches,
 * 2 shows a day; and the one-hour reward after a review.
 */
@RunWith(RobolectricTestRunner.class)
public class RateConditionsTest {
    private static final String UID = "42";
    /**
     * One day in milliseconds, used to move the activation time in whole days.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private final KvStore store = KvStore.InstanceHolder.instance;
    /**
     * The field is built when the test instance is created, using the same date-and-suffix key
     * format as the rate flow.
     */
    private final String todayKey = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis()) + "mk_today_show_rate_num";

    @Before
    public void setUp() {
        // The uid is written directly rather than through a session save, so the activation time
        // set below is not touched by a login.
        store.put("mk_uid", UID);
        store.put("mk_has_purchased" + UID, false);
        store.put("mk_has_rated" + UID, false);
        // Four days ago is past the 259200 s wait, which is exactly 3 days, so the time condition
        // holds.
        store.put("mk_tag_new_user_activate_millis" + UID, System.currentTimeMillis() - 4 * DAY);
        // Three launches meet the minimum exactly, so 2 fails it.
        store.put("mk_app_launch_num", 3);
        // One show today is below the limit of 2, so setting the counter to 2 blocks the prompt.
        store.put(todayKey, 1);
    }

    @Test
    public void promptAllowedOnlyWhenEveryConditionHolds() {
        // Baseline: all conditions hold before each one is broken in turn.
        assertTrue(InsCommonUtils.isRateDialogAllowed());

        store.put("mk_app_launch_num", 2);
        assertFalse(InsCommonUtils.isRateDialogAllowed());
        store.put("mk_app_launch_num", 3);

        store.put("mk_tag_new_user_activate_millis" + UID, System.currentTimeMillis() - 2 * DAY);
        assertFalse(InsCommonUtils.isRateDialogAllowed());
        store.put("mk_tag_new_user_activate_millis" + UID, System.currentTimeMillis() - 4 * DAY);

        store.put(todayKey, 2);
        assertFalse(InsCommonUtils.isRateDialogAllowed());
        store.put(todayKey, 1);

        store.put("mk_has_rated" + UID, true);
        assertFalse(InsCommonUtils.isRateDialogAllowed());
    }

    @Test
    public void activationTimeIsTheFirstLogin() {
        // A uid from nanoTime has no stored activation key.
        String uid = "u" + System.nanoTime();
        String key = "mk_tag_new_user_activate_millis" + uid;
        // Never written: reads as now.
        store.put("mk_uid", uid);
        // With no stored activation time the time reads as now, so the 3-day wait is not met.
        assertFalse(InsCommonUtils.isRateDialogAllowed());

        // The first session save for this uid writes its activation time, which the next lines
        // check is within a minute of now.
        CookieSession.Holder.instance.saveSession("token", uid);
        long first = store.getLong(key, 0L);
        assertTrue(System.currentTimeMillis() - first < 60_000L);
        assertFalse(InsCommonUtils.isRateDialogAllowed());

        // A later login keeps it.
        store.put(key, first - 4 * DAY);
        // A second login with the same uid leaves the stored time 4 days back, so the prompt
        // becomes allowed.
        CookieSession.Holder.instance.saveSession("token", uid);
        assertEquals(first - 4 * DAY, store.getLong(key, 0L));
        assertTrue(InsCommonUtils.isRateDialogAllowed());
    }

    @Test
    public void reviewRewardLastsOneHour() {
        // Without a purchase or a rating there is no eligibility.
        assertFalse(InsCommonUtils.isRateEligible());
        store.put("mk_has_rated" + UID, true);
        // Rated 59 minutes ago falls inside the one-hour reward, and 61 minutes ago falls outside
        // it.
        store.put("mk_has_rated_millis" + UID, System.currentTimeMillis() - 59 * 60 * 1000L);
        assertTrue(InsCommonUtils.isInRateRewardTime());
        assertTrue(InsCommonUtils.isRateEligible());
        store.put("mk_has_rated_millis" + UID, System.currentTimeMillis() - 61 * 60 * 1000L);
        assertFalse(InsCommonUtils.isInRateRewardTime());
        assertFalse(InsCommonUtils.isRateEligible());
    }
}
