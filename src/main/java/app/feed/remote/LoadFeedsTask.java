/*
 * Reads the current user's cached feed items from the key-value store and parses them from JSON.
 * When the parsed list is non-empty, it stores it on feedInfo. It then posts the parsed list, or
 * null when nothing was cached, to the callback through the shared handler, with an empty string
 * as the second argument.
 */
package app.feed.remote;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.cache.KvStore;
import app.global.AppGlobals;
import app.logger.LogUtil;
import app.ui.listener.TwoArgCallback;
import app.util.CommonUtils;
import app.util.JsonUtil;
import me.analy.bs.inapi.request.api.feed.FeedResponseData;
import me.analy.in.data.model.InsFeedInfo;

public class LoadFeedsTask implements Runnable {
  public final TwoArgCallback callback;
  public final InsFeedInfo feedInfo;

  public LoadFeedsTask(RemoteSourceRepository remoteSourceRepository, InsFeedInfo feedInfo, TwoArgCallback callback) {
    this.feedInfo = feedInfo;
    this.callback = callback;
  }

  @Override
  public void run() {
    String uid = CommonUtils.getUid();
    StringBuilder sb = new StringBuilder();
    // The cache key is this fixed prefix followed by the uid, giving each user a separate entry;
    // an empty string is returned when the key is absent.
    sb.append("mk_feeds_info");
    sb.append(uid);
    String feedRawJson = KvStore.InstanceHolder.instance.getString(sb.toString(), "");
    LogUtil.info("LocalInsDataSource", "getInsFeedItems str = " + feedRawJson);
    List<FeedResponseData.ItemsBean> itemsBeanList = null;
    if (!TextUtils.isEmpty(feedRawJson)) {
      JsonUtil jsonUtil = new JsonUtil();
      // Builds the runtime type ArrayList<ItemsBean> so JsonUtil knows the element type of the
      // JSON array.
      Type type =
          $Gson$Types.newParameterizedTypeWithOwner(null, ArrayList.class, FeedResponseData.ItemsBean.class);
      itemsBeanList = (List<FeedResponseData.ItemsBean>) jsonUtil.fromJson(feedRawJson, type);
    }
    if (!CommonUtils.isEmpty(itemsBeanList)) {
      // An empty or null result leaves feedInfo's existing items untouched.
      feedInfo.setItems(itemsBeanList);
      LogUtil.info("RemoteSourceRepository", "getInsFeedItems itemsBeanList.size = " + itemsBeanList.size());
    } else {
      LogUtil.info("RemoteSourceRepository", "getInsFeedItems is null");
    }
    Handler handler = AppGlobals.HandlerHolder.handler;
    // Copied into a final local so the anonymous Runnable can capture it.
    final List<FeedResponseData.ItemsBean> message = itemsBeanList;
    // deliver the cached items on the main thread
    handler.post(new Runnable() {
      @Override
      public void run() {
        callback.accept(message, "");
      }
    });
  }
}
