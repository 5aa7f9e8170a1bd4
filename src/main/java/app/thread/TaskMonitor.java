/*
 * Keeps a registry of the TrackedTasks that are running, keyed by id. A ConcurrentHashMap is used
 * because pool threads write to it while MonitorThread reads it. Loading the class starts
 * MonitorThread, which every 5 seconds walks the registry and reads each task's elapsed time.
 */
package app.thread;

import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TaskMonitor {
    public static final TaskListener NO_OP_LISTENER = new NoOpListener();
    public static final Map<String, TrackedTask> RUNNING_TASKS = new ConcurrentHashMap<>();
    
    public static class NoOpListener implements TaskListener {
    }
    
    public static class MonitorThread extends Thread {
        
        public MonitorThread() {
            setName(MonitorThread.class.getSimpleName());
        }
        
        @Override
        public void run() {
            while (true) {
                synchronized (this) {
                    long startTime = SystemClock.elapsedRealtime();
                    long waitTime = 5000;
                    
                    // Early wake-ups and interrupts do not cut the pause short. Waking at 1200 ms
                    // leaves waitTime at 3800, so it waits again until a full 5000 ms has passed.
                    while (waitTime > 0) {
                        try {
                            wait(waitTime);
                        } catch (InterruptedException e) {}
                        
                        long deltaTime = SystemClock.elapsedRealtime() - startTime;
                        waitTime = 5000 - deltaTime;
                    }
                }
                
                for (TrackedTask task : TaskMonitor.RUNNING_TASKS.values()) {
                    long elapsedTime = task.getElapsedTime();
                }
            }
        }
    }
    
    static {
        MonitorThread monitorThread = new MonitorThread();
        monitorThread.start();
    }
}
