/*
 * Casts each result to a Pair and marks "mAnalyticsInfoCallback" completed on the HomeViewModel.
 * It then posts the pair to feedAnalyticsLiveData, whose observers receive it on the main thread.
 * A non-Pair result throws ClassCastException.
 */
package app.data;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import compare.observer.DiffResultStore;

public class AnalyticsInfoCallback extends DiffResultStore {

    public final HomeViewModel homeFragment;

    public AnalyticsInfoCallback(HomeViewModel fragment, MutableLiveData lifecycleOwner) {
        super(lifecycleOwner);
        this.homeFragment = fragment;
    }

    @Override
    public void onResult(Object t) {
        Pair pair = (Pair) t;
        HomeViewModel.markCallbackCompleted(homeFragment, "mAnalyticsInfoCallback");
        homeFragment.feedAnalyticsLiveData.postValue(pair);
    }
}
