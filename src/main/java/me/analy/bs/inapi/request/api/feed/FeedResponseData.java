/*
 * Holds one page of a user's posts from an API answer, with paging flags and the next page's
 * cursor, and turns each post into the CommonFeedBean form kept locally. Several private fields,
 * such as items and every field of the nested beans, have no setter, so they can only be filled
 * reflectively, by a parser that matches field names. The static converter reads the nested
 * classes' private fields directly, which Java allows inside the enclosing class.
 */
package me.analy.bs.inapi.request.api.feed;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import me.analy.bs.inapi.request.api.feed.db.CommonFeedBean;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.bs.inapi.response.InsBaseResponseData;

/*
     用户帖子响应体（一页）
 */
@Keep
public class FeedResponseData extends InsBaseResponseData {
    /**
     * Starts as an empty list, so getItems returns an empty list rather than null unless something
     * replaces it with null.
     */
    private List<ItemsBean> items = new ArrayList<>();
    private int num_results;
    private boolean more_available;
    private String next_max_id;
    private boolean auto_load_more_enabled;

    public List<ItemsBean> getItems() {
        return items;
    }

    public int getNum_results() {
        return num_results;
    }

    public void setNum_results(int num_results) {
        this.num_results = num_results;
    }

    public boolean isMore_available() {
        return more_available;
    }

    public void setMore_available(boolean more_available) {
        this.more_available = more_available;
    }

    public String getNext_max_id() {
        return next_max_id;
    }

    public void setNext_max_id(String next_max_id) {
        this.next_max_id = next_max_id;
    }

    public boolean isAuto_load_more_enabled() {
        return auto_load_more_enabled;
    }

    public void setAuto_load_more_enabled(boolean auto_load_more_enabled) {
        this.auto_load_more_enabled = auto_load_more_enabled;
    }

    /**
     * Copies an item into the stored form. Image candidates come largest first; a post with fewer
     * than three sizes repeats the nearest one.
     */
    public static CommonFeedBean convertItemsBeanToCommonFeedBean(ItemsBean item) {
        CommonFeedBean bean = new CommonFeedBean();
        // Only these counters, ids and image URLs are copied; likers are not carried over to the
        // stored bean.
        bean.setId(item.id);
        bean.setPk(item.pk);
        bean.setMedia_type(item.media_type);
        bean.setHas_liked(item.has_liked);
        bean.setLike_count(item.like_count);
        bean.setComment_count(item.comment_count);
        // With no image data or an empty candidate list, the three URLs are left unset on the
        // bean.
        if (item.image_versions2 != null && item.image_versions2.candidates != null
                && !item.image_versions2.candidates.isEmpty()) {
            List<ImageBean> candidates = item.image_versions2.candidates;
            bean.setLargeImageUrl(candidates.get(0).url);
            // The middle index is size / 2 with integer division: 4 candidates give indices 0, 2
            // and 3; 3 give 0, 1 and 2; 2 give 0, 1 and 1; 1 gives index 0 for all three.
            bean.setMidImageUrl(candidates.get(candidates.size() / 2).url);
            bean.setSmallImageUrl(candidates.get(candidates.size() - 1).url);
        }
        return bean;
    }

    @Keep
    public static class ItemsBean {
        private String id;
        private long pk;
        // 1 photo, 2 video, 8 carousel
        private int media_type;
        private boolean has_liked;
        private int like_count;
        private int comment_count;
        /**
         * Read through getLikers only; the converter ignores it.
         */
        private List<CommonUser> likers;
        private ImageVersionsBean image_versions2;

        public String getId() {
            return id;
        }

        public int getMedia_type() {
            return media_type;
        }

        public boolean isHas_liked() {
            return has_liked;
        }

        public int getComment_count() {
            return comment_count;
        }

        public List<CommonUser> getLikers() {
            return likers;
        }
    }

    @Keep
    public static class ImageVersionsBean {
        private List<ImageBean> candidates;
    }

    @Keep
    public static class ImageBean {
        private String url;
    }
}
