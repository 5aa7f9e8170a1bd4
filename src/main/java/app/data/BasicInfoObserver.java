/*
 * Relays the feed's basic info pair to the home screen: each call marks "mBasicInfoCallback" done
 * in the shared monitor, which can fire the view model's completion callback, and then posts the
 * pair to basicInfoLiveData.
 */
package app.data;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import compare.observer.DiffResultStore;
import me.analy.in.data.model.CompareModel;
import me.analy.in.data.model.InsFeedInfo;

public class BasicInfoObserver extends DiffResultStore {
    private final HomeViewModel viewModel;

    public BasicInfoObserver(HomeViewModel viewModel, MutableLiveData mutableLiveData) {
        super(mutableLiveData);
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Object object) {
        Pair<InsFeedInfo.InsFeedBasicInfo, CompareModel> result = (Pair) object;
        HomeViewModel.markCallbackCompleted(this.viewModel, "mBasicInfoCallback");
        this.viewModel.basicInfoLiveData.postValue(result);
    }
}
