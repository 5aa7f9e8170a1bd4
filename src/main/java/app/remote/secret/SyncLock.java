package app.remote.secret;

/**
 * Empty class with no fields or methods, so an instance carries no state.
 */
public class SyncLock {
}
