/*
 * Same shape as the first payload: no instance fields, only two constants.
 */
package me.analy.bs.inapi.request.api.feed.db;

import androidx.annotation.Keep;

@Keep
public class FeedBeanExtraPayload2 {
    private static final long serialVersionUID = 1L;
    private static final String TAG = "FeedBeanExtraPayload2";
}
