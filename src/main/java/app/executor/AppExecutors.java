/*
 * A process-wide singleton Executor that passes every task to one daemon thread, so tasks run one
 * at a time in the order they were submitted.
 */
package app.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's background executor for loading work (one thread, tasks in order). */
public final class AppExecutors implements Executor {
    private static final AppExecutors INSTANCE = new AppExecutors();

    private final ExecutorService background = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "app-background");
        // A daemon thread never keeps the JVM alive.
        t.setDaemon(true);
        return t;
    });

    public static AppExecutors getInstance() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable command) {
        background.execute(command);
    }
}
