/*
 * Runs Runnables on a pool of 5 core and up to 128 threads through one instance that getInstance
 * builds on first call; execute skips null commands and rebuilds a shut-down pool with the same
 * static queue, factory and handler.
 */
package torlatro.im.executor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
	static TaskExecutor instance;

	private static final ThreadFactory THREAD_FACTORY = new TaskThreadFactory();
	/**
	 * Holds 10 waiting tasks; extra threads start only when it is full, and beyond 128 threads the
	 * submitting thread runs the task itself.
	 */
	private static final BlockingQueue<Runnable> POOL_WORK_QUEUE = new LinkedBlockingQueue<>(10);
	private static final RejectedExecutionHandler HANDLER = new ThreadPoolExecutor.CallerRunsPolicy();

	public static TaskExecutor getInstance(){
		if(instance == null)
			instance = new TaskExecutor();

		return instance;
	}
	

	public ThreadPoolExecutor executor = new ThreadPoolExecutor(5, 128, 1, TimeUnit.SECONDS,
			POOL_WORK_QUEUE, THREAD_FACTORY, HANDLER);

	private void createExecutor() {
		if (executor == null || executor.isShutdown()) {
			executor = new ThreadPoolExecutor(5, 128, 1, TimeUnit.SECONDS,
					POOL_WORK_QUEUE, THREAD_FACTORY, HANDLER);
		}
	}

	public void execute(Runnable command) {
		if (command != null) {
			if (executor == null || executor.isShutdown()) {
				createExecutor();
			}
			executor.execute(command);

		}
	}
}
