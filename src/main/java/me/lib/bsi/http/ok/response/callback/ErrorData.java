package me.lib.bsi.http.ok.response.callback;

/**
 * A failed request: the HTTP status (0 when no answer came) and the message.
 */
public class ErrorData {
    public final int code;
    public final String msg;

    public ErrorData(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "ErrorData{code=" + code + ", msg='" + msg + "'}";
    }
}
