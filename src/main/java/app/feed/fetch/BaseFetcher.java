/*
 * Base for requests that name their endpoint path and carry a callback for the response type R.
 */
package app.feed.fetch;

import me.analy.bs.inapi.response.InsBaseResponseData;

public abstract class BaseFetcher<R extends InsBaseResponseData> {

    public FetchCallback<R> callback;

    public abstract String getPath();

}
