package me.analy.bs.inapi.response;

import androidx.annotation.Keep;

/**
 * Fields every API answer carries: status "ok" or "fail", and on failure the server's message.
 */
@Keep
public class InsBaseResponseData {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
