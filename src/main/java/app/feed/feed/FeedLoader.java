/*
 * Loads a user's feed page by page and gathers the pages into one shared FeedResponseData until
 * enough results are held or the server reports no more, then hands the total to the listener.
 * loadFeed builds a FeedRequest whose callback merges the page and calls loadFeed again for the
 * next one. userId and listener must be set before the first call, and the listener must be a
 * FeedCallback.
 */
package app.feed.feed;

import app.feed.fetch.FetchCallback;
import app.feed.remote.FeedCallback;
import app.tracker.AnalyticsTracker;
import me.analy.bs.inapi.request.api.feed.FeedResponseData;
import me.lib.bs.tracker.interfaces.BundleCreator.Builder;

public class FeedLoader {

    public String userId;

    public interface FeedListener {

    }

    /**
     * Running total across pages; it is replaced only when a load starts with resetReferral true.
     */
    public FeedResponseData feedResponse;
    public FeedListener listener;

    /**
     * Holder idiom: the single instance is created when Holder is first accessed.
     */
    public static final class Holder {
        public static final FeedLoader INSTANCE = new FeedLoader();
    }

    /**
     * With resetReferral true the result starts empty and the first page is requested. With false
     * the page is appended to the current result, and nextMaxId is sent as the cursor.
     */
    public final void loadFeed(boolean resetReferral, final int batchSize, String nextMaxId) {
        if (resetReferral) {
            feedResponse = new FeedResponseData();
        }
        FeedRequest request = new FeedRequest(resetReferral, userId, nextMaxId);

        request.callback = new FetchCallback<FeedResponseData>() {
            @Override
            public void onSuccess(int flag, FeedResponseData response) {
                // Null only when the first call of a chain passed resetReferral false, which
                // leaves nothing to append to.
                if (feedResponse != null) {
                    feedResponse.setAuto_load_more_enabled(response.isAuto_load_more_enabled());
                    // num_results is summed over pages, so 20 and then 18 gives 38, and that sum
                    // is what the batchSize check compares.
                    feedResponse.setNum_results(
                            feedResponse.getNum_results() + response.getNum_results());
                    feedResponse.setNext_max_id(response.getNext_max_id());
                    feedResponse.setMore_available(response.isMore_available());
                    feedResponse.getItems().addAll(response.getItems());
                    // Paging continues while more is available and fewer than batchSize results
                    // are held. Each next page passes false so the running total is kept.
                    if (response.isMore_available() &&
                            feedResponse.getNum_results() < batchSize) {
                        loadFeed(false, batchSize, feedResponse.getNext_max_id());} else {
                        if (listener != null) {
                            // The listener is cast, so any listener that is not a FeedCallback
                            // throws ClassCastException here.
                            FeedCallback feedCallback = (FeedCallback) listener;
                            Builder extra = new Builder();
                            extra.put("type", "all");
                            AnalyticsTracker.instance.logEventWithBundle("fetch_feeds_success", extra);
                            feedCallback.callback.onSuccess(feedResponse);
                        }
                    }
                } else {
                    if (listener != null) {
                        ((FeedCallback) listener).onFailure(0, "mFeedResponseDataAll is null");
                    }
                }
            }

            @Override
            public void onError(int flag, String msg) {
                if (listener != null) {
                    ((FeedCallback) listener).onFailure(flag, msg);
                }

            }
        };
        request.fetch();
    }

}
