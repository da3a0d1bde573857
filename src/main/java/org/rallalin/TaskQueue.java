package org.rallalin;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

// Runs DelayedTasks in the background; tasks sharing a cacheKey run one at a time, in order.
public final class TaskQueue {
	static final ThreadLocal<String> currentKey = new ThreadLocal<String>();
	static final List<DelayedTask> tasks = new ArrayList<DelayedTask>();
	private static final ScheduledExecutorService executor =
			Executors.newScheduledThreadPool(2 * Runtime.getRuntime().availableProcessors());

	private TaskQueue() {
	}

	public static synchronized void add(DelayedTask task) {
		boolean runNow = task.cacheKey == null || !isRunning(task.cacheKey);
		// Kept until DelayedTask.release removes it, so the next task of its cacheKey can follow.
		if (task.tag != null || task.cacheKey != null) tasks.add(task);
		if (!runNow) return;
		task.finished = true;
		task.future = task.timeoutMs > 0
				? executor.schedule(task, task.timeoutMs, TimeUnit.MILLISECONDS)
				: executor.submit(task);
	}

	// Removes and returns the first waiting task of that cacheKey, or null.
	static DelayedTask find(String cacheKey) {
		for (int i = 0; i < tasks.size(); i++) {
			if (cacheKey.equals(tasks.get(i).cacheKey)) return tasks.remove(i);
		}
		return null;
	}

	private static boolean isRunning(String cacheKey) {
		for (DelayedTask task : tasks) {
			if (task.finished && cacheKey.equals(task.cacheKey)) return true;
		}
		return false;
	}
}
