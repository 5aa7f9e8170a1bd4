package me.lib.bsi.service.eventbus;

/**
 * An error message posted on the default EventBus, with the url of the request that gave it.
 */
public class EventMessage {
    public String message;
    public String url;

    public EventMessage(String message, String url) {
        this.message = message;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
