package compare.observer;

import androidx.lifecycle.MutableLiveData;

import app.main.core.feed.remote.api.status.LiveDataResultCallback;

/**
 * Receives the results of one comparison (a value paired with its CompareModel) for the home
 * screen. A subclass handles a result in onChanged or in onResult; errors go to the live data
 * given at construction.
 */
public class DiffResultStore<T, E> extends LiveDataResultCallback<T, E> {

    /**
     * Reports errors through onFailure.
     */
    public final ErrorListener listener = new ErrorListener();

    public DiffResultStore(MutableLiveData<E> liveData) {
        super(liveData);
    }

    public void dispatch(T result) {
        onChanged(result);
    }

    /**
     * Passes the result on to onResult unless a subclass handles it here.
     */
    public void onChanged(T result) {
        onResult(result);
    }

    public void onResult(T result) {
    }

    @Override
    public void onSuccess(T result) {
        dispatch(result);
    }

    public class ErrorListener {
        public void onError(E error) {
            onFailure(error);
        }
    }
}
