package app.data;

import android.util.Pair;

import h.a.b.b.b.p0.q.DiffResultStore;

public class AnalyticsInfoCallback extends DiffResultStore {

    public final HomeViewModel homeFragment;

    public AnalyticsInfoCallback(HomeViewModel fragment, c.n.o lifecycleOwner) {
        super(lifecycleOwner);
        this.homeFragment = fragment;
    }

    @Override
    public void onResult(Object t) {
        Pair pair = (Pair) t;
        HomeViewModel.markCallbackCompleted(homeFragment, "mAnalyticsInfoCallback");
        homeFragment.feedAnalyticsLiveData.h(pair);
    }
}
