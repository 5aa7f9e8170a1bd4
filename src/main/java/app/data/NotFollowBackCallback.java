/*
 * Forwards one user-set result to the home screen: each call marks "mINotFollowBackUsersCallback"
 * done in the shared monitor, which can fire the view model's completion callback, then posts the
 * pair to notFollowBackLiveData. Marking comes first, so the completion callback can run before
 * this value is posted.
 */
package app.data;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import java.util.Set;

import compare.observer.DiffResultStore;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.in.data.model.CompareModel;

public class NotFollowBackCallback extends DiffResultStore {
    private final HomeViewModel viewModel;

    public NotFollowBackCallback(HomeViewModel viewModel, MutableLiveData observer) {
        super(observer);
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Object o) {
        Pair<Set<CommonUser>, CompareModel> result = (Pair<Set<CommonUser>, CompareModel>) o;
        HomeViewModel.markCallbackCompleted(this.viewModel, "mINotFollowBackUsersCallback");
        this.viewModel.notFollowBackLiveData.postValue(result);
    }
}
