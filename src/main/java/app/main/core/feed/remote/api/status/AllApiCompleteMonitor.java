/*
 * Decides whether a group of tracked API calls has finished, from a shared map of per-call done
 * flags and a stored time of the latest request; isComplete reads both, and setComplete rewrites
 * every existing flag at once.
 */
package app.main.core.feed.remote.api.status;

import java.util.HashMap;
import java.util.Map;

import app.logger.LogUtil;
import app.cache.KvStore;

public class AllApiCompleteMonitor {
    /**
     * Never created here; isComplete and setComplete throw NullPointerException until it is
     * assigned.
     */
    public HashMap<String, Boolean> callbackStatus;

    public AllApiCompleteMonitor() {
    }

    public static class InstanceHolder {
        public static AllApiCompleteMonitor instance = new AllApiCompleteMonitor();
    }

    public boolean isComplete() {
        Boolean allRequestComplete = true;
        // Every false flag is logged, not only the first; an empty map leaves the result true.
        for (Map.Entry<String, Boolean> entry : callbackStatus.entrySet()) {
            if (!entry.getValue()) {
                allRequestComplete = false;
                LogUtil.info("AllApiCompleteMonitor", "last requests has not complete");
            }
        }

        if (!allRequestComplete) {
            // 3min no request response
            Long requestTimeOut = 180L;
            Long latestRequestTimeMillis = KvStore.InstanceHolder.instance.getLong("mk_latest_request_time_millis", 0L);
            // Whole seconds since the stored time: a request 200 s ago gives 200, which meets the
            // 180 threshold and counts as complete; if the store returns the 0L default, the gap
            // is the full epoch seconds.
            int distance = (int) ((System.currentTimeMillis() - latestRequestTimeMillis) / 1000);
            LogUtil.debug("AllApiCompleteMonitor", String.format("duration =  %d and threshold = %d", distance, requestTimeOut));
            if (distance >= requestTimeOut) {
                LogUtil.debug("AllApiCompleteMonitor", "Last request time >= 3 min");
                allRequestComplete = true;
            }

        }
        LogUtil.debug("AllApiCompleteMonitor", String.format("last requests complete status =  %b", allRequestComplete));
        return allRequestComplete;
    }

    public void setComplete(boolean complete) {
        // put on a key already present only replaces its value, which HashMap allows
        // mid-iteration; no key is added, so an empty map stays empty.
        for (Map.Entry<String, Boolean> entry : callbackStatus.entrySet()) {
            String key = entry.getKey();
            callbackStatus.put(key, complete);
        }
    }


}
