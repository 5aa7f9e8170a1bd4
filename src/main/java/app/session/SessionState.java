package app.session;

/**
 * State of the running session that the screens share.
 */
public class SessionState {

    public static final SessionState instance = new SessionState();

    public int count;
}
