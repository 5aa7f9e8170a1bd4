/*
 * Receives the outcome of one request: either the parsed response, or an error flag and a message.
 */
package app.feed.fetch;

import me.analy.bs.inapi.response.InsBaseResponseData;

public interface FetchCallback<R extends InsBaseResponseData> {
    void onSuccess(int flag, R response);

    void onError(int flag, String msg);
}
