package app.http.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import me.lib.bsi.http.ok.response.callback.ErrorData;

/**
 * Receives one request's outcome on the main thread: the JSON answer parsed into T, or the error.
 * T is read from the subclass's type argument unless given.
 */
public abstract class ResponseHandler<T> {

    public final Type type;

    protected ResponseHandler() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    protected ResponseHandler(Type type) {
        this.type = type;
    }

    public abstract void onSuccess(int code, T result);

    public abstract void onFailure(ErrorData error);
}
