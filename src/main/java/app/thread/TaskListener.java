package app.thread;

/**
 * Told about the tasks TrackedTask runs; TaskMonitor's NO_OP_LISTENER listens to nothing.
 */
public interface TaskListener {
}
