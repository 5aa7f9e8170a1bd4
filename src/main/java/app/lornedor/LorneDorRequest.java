/*
 * Describes a feed request for the comments of one media item. The request goes to the
 * media/<id>/comments/ path with no extra parameters and is parsed as MediaCommentResponseData.
 */
package app.lornedor;

import app.feed.fetch.FeedRequest;

import java.util.Map;

import me.analy.bs.inapi.request.api.lornedor.MediaCommentResponseData;

public class LorneDorRequest extends FeedRequest<MediaCommentResponseData> {

    public String mediaId;

    public LorneDorRequest(String mediaId) {
        this.mediaId = mediaId;
    }

    @Override
    public String buildPath() {
        return String.format("media/%s/comments/", mediaId);
    }

    @Override
    public Map<String, String> buildParams() {
        return null;
    }

}
