/*
 * Collects deferred engine calls as Runnables and runs them in insertion order when flush() is
 * called. Callers on any thread can request parameter changes, while the calls themselves happen
 * on the flushing thread. All access to the list is guarded by the queue's own monitor.
 */
package app.beauty.faceunity;

import com.faceunity.wrapper.faceunity;

import java.util.ArrayList;

/**
 * 缓存 faceunity 参数设置任务，调用 flush() 时按加入顺序执行。
 */
public class FaceunityParamQueue {
    public final ArrayList<Runnable> pendingTasks = new ArrayList<>(16);

    public void enqueue(Runnable runnable) {
        synchronized (this) {
            pendingTasks.add(runnable);
        }
    }

    public void queueParam(final int itemHandle, final String name, final Object value) {
        // Calls with a non-positive handle, a null or empty name, or a null value are dropped
        // silently rather than queued.
        if (itemHandle > 0 && name != null && name.length() != 0 && value != null) {
            synchronized (this) {
                pendingTasks.add(new Runnable() {
                    @Override
                    public void run() {
                        if (value instanceof Float) {
                            faceunity.fuItemSetParam(itemHandle, name, (Float) value);
                        } else if (value instanceof Double) {
                            faceunity.fuItemSetParam(itemHandle, name, (Double) value);
                        } else if (value instanceof Integer) {
                            faceunity.fuItemSetParam(itemHandle, name, (Integer) value);
                        } else if (value instanceof String) {
                            faceunity.fuItemSetParam(itemHandle, name, (String) value);
                        } else if (value instanceof double[]) {
                            faceunity.fuItemSetParam(itemHandle, name, (double[]) value);
                        }
                    }
                });
            }
        }
    }

    /**
     * The lock is held while the tasks run, so enqueue calls from other threads wait until the
     * whole flush ends.
     */
    public void flush() {
        synchronized (this) {
            while (!pendingTasks.isEmpty()) {
                pendingTasks.remove(0).run();
            }
        }
    }
}
