/*
 * Lets subclasses supply buildPath() and buildParams(), which getPath() and getParams() forward
 * to. execute() only calls fetch(), so either naming sends the same request.
 */
package app.feed.fetch;

import java.util.Map;

import me.analy.bs.inapi.response.InsBaseResponseData;

/**
 * The same API request under the names buildPath/buildParams/execute.
 */
public abstract class FeedRequest<R extends InsBaseResponseData> extends ApiRequest<R> {

    public abstract String buildPath();

    public abstract Map<String, String> buildParams();

    @Override
    public String getPath() {
        return buildPath();
    }

    @Override
    public Map<String, String> getParams() {
        return buildParams();
    }

    public void execute() {
        fetch();
    }
}
