/*
 * Relays the user info pair to the home screen: each call marks "mUserInfoCallback" done in the
 * shared monitor, which can fire the view model's completion callback, then posts the pair to
 * userInfoLiveData for its observers.
 */
package app.data;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import compare.observer.DiffResultStore;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.in.data.model.CompareModel;

/**
 * User info observer
 *
 */
public class UserInfoObserver extends DiffResultStore {
    private final HomeViewModel viewModel;

    public UserInfoObserver(HomeViewModel viewModel, MutableLiveData mutableLiveData) {
        super(mutableLiveData);
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Object results) {
        Pair<CommonUser, CompareModel> result = (Pair) results;
        HomeViewModel.markCallbackCompleted(this.viewModel, "mUserInfoCallback");
        this.viewModel.userInfoLiveData.postValue(result);
    }
}
