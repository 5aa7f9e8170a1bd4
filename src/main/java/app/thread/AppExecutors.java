/*
 * Builds thread pools with named, non-daemon threads of normal priority, sized from the CPU count.
 * execute wraps each task in a TrackedTask, so it is listed in TaskMonitor.RUNNING_TASKS while it
 * runs, and submits it to DB_EXECUTOR.
 */
package app.thread;

import androidx.annotation.NonNull;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * @description: 简单封装
 *
 */
public class AppExecutors {
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * With 4 CPUs this gives a core size of 5 and a maximum of 9.
     */
    public static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    public static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    public static final TimeUnit KEEP_ALIVE_UNIT = TimeUnit.SECONDS;
    
    /**
     * Static fields are initialised before the static block, so this factory takes pool number 1
     * and its threads are named ins-db-executor-1-thread-1, ins-db-executor-1-thread-2, and so on.
     */
    public static final ThreadPoolExecutor DB_EXECUTOR =
            createExecutor("ins-db-executor-", CORE_POOL_SIZE, MAX_POOL_SIZE);
    
    static {
        // These calls take pool numbers 2 and 3.
        createExecutor("ins-init-executor-", 0, 2);
        createExecutor("ins-io-executor-", CORE_POOL_SIZE, MAX_POOL_SIZE);
    }
    
    public static ThreadPoolExecutor createExecutor(String namePrefix, int corePoolSize, int maxPoolSize) {
        // ThreadPoolExecutor adds threads above corePoolSize only when the queue refuses a task,
        // and an unbounded LinkedBlockingQueue never refuses one.
        LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
        NamedThreadFactory threadFactory = new NamedThreadFactory(namePrefix);
        ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize,
                60L, KEEP_ALIVE_UNIT, workQueue, threadFactory);
        // Combined with the 60-second keep-alive, even core threads exit when idle, so an unused
        // pool shrinks to zero threads.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
    
    public static void execute(Runnable task) {
        // The first use of NO_OP_LISTENER loads TaskMonitor, and that starts its MonitorThread.
        DB_EXECUTOR.execute(new TrackedTask(TaskMonitor.NO_OP_LISTENER, task));
        DB_EXECUTOR.getTaskCount();
        DB_EXECUTOR.getCompletedTaskCount();
        DB_EXECUTOR.getActiveCount();
        DB_EXECUTOR.getQueue().size();
    }
    
    public static class NamedThreadFactory implements ThreadFactory {
        public static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
        
        public final ThreadGroup group;
        public final AtomicInteger threadNumber = new AtomicInteger(1);
        public final String namePrefix;
        
        public NamedThreadFactory(String namePrefix) {
            SecurityManager s = System.getSecurityManager();
            group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
            this.namePrefix = namePrefix + POOL_NUMBER.getAndIncrement() + "-thread-";
        }
        
        @Override
        public Thread newThread(@NonNull Runnable task) {
            // A stack size of 0 means no particular size is requested.
            Thread t = new Thread(group, task, namePrefix + threadNumber.getAndIncrement(), 0);
            
            // A new thread inherits daemon status and priority from the thread that creates it, so
            // both are reset for every thread this factory makes.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            
            return t;
        }
    }
}
