/*
 * Sends a callback's failure value into a MutableLiveData and leaves results to subclasses.
 */
package app.main.core.feed.remote.api.status;

import androidx.lifecycle.MutableLiveData;

import app.ui.listener.ResultCallback;

public abstract class LiveDataResultCallback<R, E> extends ResultCallback<R, E> {
    public MutableLiveData<E> liveData;

    public LiveDataResultCallback(MutableLiveData<E> liveData) {
        this.liveData = liveData;
    }


    @Override
    public void onFailure(E e) {
        // postValue works from any thread; observers get the value later on the main thread.
        liveData.postValue(e);
    }
}
