/*
 * Handles a diff result by casting it to a Pair and marking "mSecretAdmirersCallback" completed on
 * the HomeViewModel. It then posts the pair to secretAdmirersLiveData, which delivers it to
 * observers on the main thread.
 */
package app.data;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import compare.observer.DiffResultStore;

public class SecretAdmirersCallback extends DiffResultStore {

    public final HomeViewModel homeFragment;

    public SecretAdmirersCallback(HomeViewModel fragment, MutableLiveData lifecycleOwner) {
        super(lifecycleOwner);
        this.homeFragment = fragment;
    }

    @Override
    public void onResult(Object t) {
        Pair pair = (Pair) t;
        HomeViewModel.markCallbackCompleted(homeFragment, "mSecretAdmirersCallback");
        homeFragment.secretAdmirersLiveData.postValue(pair);

    }
}
