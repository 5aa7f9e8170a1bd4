/*
 * Wraps a Runnable so that while it runs it is listed in TaskMonitor.RUNNING_TASKS under a random
 * UUID, with its start and end times taken from SystemClock.elapsedRealtime.
 */
package app.thread;

import android.os.SystemClock;

import java.util.UUID;

public class TrackedTask implements Runnable {
    public final TaskListener owner;
    public final Runnable task;
    public final String id;
    
    public long startTime;
    public long endTime;
    
    public Thread thread;
    
    public TrackedTask(TaskListener owner, Runnable task) {
        this.owner = owner;
        this.task = task;
        this.id = UUID.randomUUID().toString();
        Exception e = new Exception();
    }
    
    public long getElapsedTime() {
        // Before endTime is set, the time is measured against the clock now. A task started at
        // 1000 and read at 1400 gives 400; one that finished at 1250 gives 250.
        long duration = endTime == 0 ? 0 : endTime - startTime;
        if (duration == 0) {
            duration = SystemClock.elapsedRealtime() - startTime;
        }
        return duration;
    }
    
    @Override
    public void run() {
        thread = Thread.currentThread();
        startTime = SystemClock.elapsedRealtime();
        TaskMonitor.RUNNING_TASKS.put(id, this);
        
        try {
            task.run();
        } finally {
            endTime = SystemClock.elapsedRealtime();
            TaskMonitor.RUNNING_TASKS.remove(id);
            long elapsedTime = getElapsedTime();
        }
    }
}
