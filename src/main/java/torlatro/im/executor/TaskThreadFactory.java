/*
 * Names each new thread "AsyncTask #n", with n counting up from 1 across all threads this factory
 * makes.
 */
package torlatro.im.executor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class TaskThreadFactory implements ThreadFactory {
    private final AtomicInteger threadNumber = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "AsyncTask #" + this.threadNumber.getAndIncrement());
    }
}
