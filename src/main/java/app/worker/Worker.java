package app.worker;

/**
 * A piece of background work that can be started, stopped and asked whether it runs.
 */
public interface Worker {
    boolean isRunning();

    void start();

    void stop();
}
