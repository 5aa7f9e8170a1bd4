/*
 * Fills a PostListFragment with its posts. It reads the list type from the fragment arguments,
 * builds a callback that stops the refresh spinner and shows either the empty view or a
 * RecyclerView with a PostAdapter, then picks a data source by type. Users matched by
 * InsCommonUtils.isInAndIds get sample data passed straight to the callback; every other user gets
 * a background task or loader chosen by type, which calls the callback later.
 */
package app.post;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.data.SampleDataProvider;
import app.logger.LogUtil;
import app.thread.AppExecutors;
import app.ui.decoration.LinearDividerDecoration;
import app.ui.listener.OneArgCallback;
import compare.observer.CompareRepository;
import app.util.CommonUtils;
import app.util.InsCommonUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.analy.bs.inapi.request.api.feed.db.CommonFeedBean;
import me.analy.in.InsApplication;

public class LoadPostsTask implements Runnable {
    public final PostListFragment fragment;

    public LoadPostsTask(PostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        //1.构建帖子列表
        if (fragment.getArguments().containsKey("bundle_post_type")) {
            // postType is stored on the fragment because PostAdapter reads it while binding rows
            // to decide on rounded corners.
            fragment.postType = fragment.getArguments().getInt("bundle_post_type");
            FeedComparators comparators = FeedComparators.ComparatorHolder.instance;
            int postType = fragment.postType;
            //2.数据回传（主线程）
            OneArgCallback callback = new OneArgCallback() {
                @Override
                public void accept(Object o) {
                    List<CommonFeedBean> list = (List<CommonFeedBean>) o;
                    // The spinner is cleared first, so it stops whether the result is empty or
                    // not.
                    fragment.binding.refreshLayout.setRefreshing(false);
                    //2.页面展示初始ui
                    if (list == null || list.size() == 0) {
                        fragment.binding.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        fragment.binding.emptyView.setVisibility(View.GONE);
                        PostListFragment target = fragment;
                        //layout
                        target.binding.recyclerView.setLayoutManager(new LinearLayoutManager(InsApplication.appContext));
                        //divider
                        target.binding.recyclerView.addItemDecoration(new LinearDividerDecoration(0, CommonUtils.dpToPx(InsApplication.appContext, 1f)));
                        //adapter
                        target.binding.recyclerView.setAdapter(new PostAdapter(target, list));
                    }
                }
            };
            if (InsCommonUtils.isInAndIds(CommonUtils.getUid())) {
                // 指定用户使用定制数据
                SampleDataProvider dataManager = SampleDataProvider.Holder.instance;
                Set<CommonFeedBean> beans = new HashSet<>();
                LogUtil.debug("CustomDataManager", "userType= " + postType);
                // Only 11 and 13 use the provider's sample set; 12 gets one hand-built bean with a
                // comment count of 1, and any other type keeps the empty set, which ends in the
                // empty view.
                switch (postType) {
                    case 11:
                        beans = dataManager.getSampleFeeds();
                        break;
                    case 12: {
                        HashSet<CommonFeedBean> sampleBeans = new HashSet<>();
                        beans = sampleBeans;
                        CommonFeedBean bean = new CommonFeedBean();
                        bean.setComment_count(1);
                        bean.setSmallImageUrl("https://images.example/post-preview.jpg?stp=d");
                        sampleBeans.add(bean);
                        break;
                    }
                    case 13:
                        beans = dataManager.getSampleFeeds();
                        break;
                    default:
                        break;
                }
                // The set becomes a list in the set's iteration order; no comparator runs in this
                // branch.
                callback.accept(new ArrayList<>(beans));
            } else {
                // Types 12, 13 and 16 are handed to CompareRepository.loadCommentMeUsers as Tasks,
                // while 11, 14 and 15 go straight to the executor. An unknown type starts nothing,
                // so the callback is not called.
                switch (postType) {
                    case 11:
                        AppExecutors.execute(new FeedSortTask(comparators, postType, callback));
                        break;
                    case 12:
                    case 13:
                        CompareRepository.getInstance().loadCommentMeUsers(new SortedFeedLoader(comparators, postType, callback));
                        break;
                    case 14:
                    case 15:
                        AppExecutors.execute(new DeletedFeedsTask(comparators, postType, callback));
                        break;
                    case 16:
                        CompareRepository.getInstance().loadCommentMeUsers(new DeletedFeedLoader(comparators, postType, callback));
                        break;
                    default:
                        break;
                }
            }
        } else {
            // Without the type argument there is nothing to load, so only the empty view is shown.
            fragment.binding.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
