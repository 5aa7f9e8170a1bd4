/*
 * Holds the comments on one media item from an API answer; each comment exposes only its author.
 * comments has no default, so getComments can return null.
 */
package me.analy.bs.inapi.request.api.lornedor;

import androidx.annotation.Keep;

import java.util.List;

import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.bs.inapi.response.InsBaseResponseData;

/*
     媒体评论响应体
 */
@Keep
public class MediaCommentResponseData extends InsBaseResponseData {
    private List<CommentsBean> comments;

    public List<CommentsBean> getComments() {
        return comments;
    }

    @Keep
    public static class CommentsBean {
        private CommonUser user;

        public CommonUser getUser() {
            return user;
        }
    }
}
