package app.main.core.feed.remote.api.status;

import c.n.o;

import app.ui.listener.ResultCallback;

public abstract class LiveDataResultCallback<R, E> extends ResultCallback<R, E> {
    public o<E> liveData;

    public LiveDataResultCallback(o<E> liveData) {
        this.liveData = liveData;
    }


    /**
     * Only failure is handled here; the class stays abstract for the rest.
     */
    @Override
    public void onFailure(E e) {
        liveData.h(e);
    }
}
