/*
 * Downloads audio files into a local directory one url at a time, merging requests for the same
 * url and reporting the outcome to every callback gathered for it. A request becomes a
 * DownloadTask in the shared tasks list and its url goes into pendingUrls. enqueueDownload then
 * starts a QueueWorker on the executor, which pulls urls and calls startTaskDownload. That call
 * runs downloadFile on the worker thread, and downloadFile ends in notifyResult, which removes the
 * task and runs its callbacks. The task list, the url queue and the loop flag are static, so every
 * instance shares them.
 */
package com.torlatro.poker.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.torlatro.poker.MyApplication;
import com.torlatro.poker.config.UserPrefs;
import com.lanmenex.devkit.core.util.LogUtils;
import com.lanmenex.devkit.core.util.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AudioDownloadManager {

	/** 应用上下文 */
	Context context;

	/** 下载线程池 */
	public ThreadPoolExecutor executor = new ThreadPoolExecutor(5, 128, 1,
			TimeUnit.SECONDS, workQueue, threadFactory, rejectedHandler);

	/**
	 * Created by getInstance on its first call and returned unchanged afterwards.
	 */
	static AudioDownloadManager instance;

	private static final ThreadFactory threadFactory = new DownloadThreadFactory();

	/**
	 * Holds one entry per url: addTask merges duplicates and notifyResult removes the entry.
	 * Additions and removals lock on the list itself.
	 */
	static List<DownloadTask> tasks = new ArrayList<DownloadTask>();
	/**
	 * Set by startQueueLoop and cleared by QueueWorker once the url queue drains. It is volatile
	 * so the unlocked check in enqueueDownload sees the worker's update.
	 */
	static volatile boolean loopRunning = false;

	/** 待下载的下载路径队列 */
	static LinkedBlockingQueue<String> pendingUrls = new LinkedBlockingQueue<String>(
			50);
	/**
	 * Holds at most 10 waiting runnables. With 5 core threads, up to 128 threads and the
	 * CallerRunsPolicy handler below, a submission that finds the queue full and all 128 threads
	 * busy runs on the submitting thread. These static fields are set when the class loads, before
	 * the executor field initializer uses them.
	 */
	private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(
			10);

	/**
	 * initial ThreadPoolExecutor rejectedExecution handler;
	 **/
	private static final RejectedExecutionHandler rejectedHandler = new ThreadPoolExecutor.CallerRunsPolicy();

	public static AudioDownloadManager getInstance() {
		if (instance == null) {
			instance = new AudioDownloadManager();
		}
		return instance;
	}

	public AudioDownloadManager() {
		init();
	}

	/** 具体的下载文件方法 */
	private void downloadFile(String path, String url) {
		// Without mounted external storage the request fails at once with "no sdcard" and nothing
		// is written.
		boolean isMounted = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (!isMounted) {
			notifyResult(url, false, "no sdcard");
			return;
		}
		try {
			// 校验路径
			URL nurl;
			// The url is parsed before anything else, so a malformed url fails with "download err"
			// before any directory is created.
			nurl = new URL(url);
			// 创建路径
			File file = new File(path);
			if (!file.exists()) {
				file.mkdirs();
			}
			// CachePathHelper gives the target file for this directory and url. If that file
			// already exists, the url counts as downloaded.
			String localUrl = CachePathHelper.buildLocalPath(path, url);
			// touch 路径文件
			File f = new File(localUrl);
			if (!f.exists()) {
				URLConnection connection = nurl.openConnection();
				// Only the read timeout is set. A read that waits longer than 5000 ms throws
				// SocketTimeoutException and the request fails.
				connection.setReadTimeout(5000);
				InputStream in = connection.getInputStream();
				OutputStream out = null;
				boolean complete = false;
				try {
					// Copies the stream in chunks of up to 4096 bytes until read returns -1.
					byte buffer[] = new byte[4096];
					out = new FileOutputStream(localUrl);
					int size = 0;
					while ((size = in.read(buffer)) != -1) {
						out.write(buffer, 0, size);
					}
					complete = true;
				} finally {
					try {
						if (out != null) {
							out.close();
						}
					} finally {
						// A partial file is deleted so that a later request for the same url does
						// not find it and report success for a truncated download.
						if (!complete) {
							f.delete();
						}
						// The input stream is closed even when closing the output stream throws.
						in.close();
					}
				}
				// Callbacks are notified after the streams are closed.
				notifyResult(url, true, "ok");
			} else {
				LogUtils.log("already exist");
				notifyResult(url, true, "ok");
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			notifyResult(url, false, "download err");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			notifyResult(url, false, "download err");
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			notifyResult(url, false, "download err");
		} catch (IOException e) {
			// Every caught failure reports "download err" through notifyResult.
			e.printStackTrace();
			notifyResult(url, false, "download err");
		}

	}

	private void notifyResult(String url, boolean success, String msg) {
		LogUtils.log("processResult success:" + success + " msg:" + msg);
		// Only the first task for the url is notified and removed. Breaking right after the
		// removal avoids iterating the modified list.
		DownloadTask done = null;
		synchronized (tasks) {
			for (final DownloadTask task : tasks) {
				if (TextUtils.equals(task.url, url)) {
					tasks.remove(task);
					done = task;
					break;
				}
			}
		}
		// Callbacks run after the lock is released, so they do not hold up other threads using
		// tasks. A callback that asks for the same url again gets a new task, because this one is
		// already removed.
		if (done != null) {
			for (final DownloadCallback callback : done.callbacks) {
				if (callback != null) {
					callback.onResult(success, msg);
				}
			}
		}

	}

	/** 启动下载队列循环 */
	synchronized void startQueueLoop() {
		// The check and the set happen under this object's lock, so concurrent callers on one
		// instance submit only one worker.
		if (!loopRunning) {
			loopRunning = true;
			execute(new QueueWorker(this));
		}
	}

	/** 添加一个下载任务到任务队列 */
	private void addTask(DownloadTask task) {
		if (task == null) {
			return;
		}
		boolean found = false;
		synchronized (tasks) {
			for (DownloadTask item : tasks) {
				// A second request for a url already in the list only adds its callbacks to the
				// existing task, so one download serves both requests.
				if (item.getUrl().equals(task.getUrl())) {
					item.addCallbacks(task.getCallbacks());
					found = true;
					break;
				}
			}
			if (!found) {
				tasks.add(task);
			}
		}

	}

	/** 下载url对应的文件 */
	void startTaskDownload(String url) {
		DownloadTask found = null;
		// With no matching task in the list, the url is dropped without a download.
		synchronized (tasks) {
			for (DownloadTask task : tasks) {
				if (TextUtils.equals(url, task.getUrl())) {
					found = task;
					break;
				}
			}
		}
		if (found != null) {
			// Runs synchronously on the calling QueueWorker thread, so downloads happen one after
			// another.
			downloadFile(found.getPath(), url);
		}
	}

	private void init() {
		context = MyApplication.getInstance().getApplicationContext();

		// Rebuilds the pool only when it is missing or shut down. On first construction the field
		// initializer has already created it.
		if (executor == null || executor.isShutdown()) {
			executor = new ThreadPoolExecutor(5, 128, 1, TimeUnit.SECONDS,
					workQueue, threadFactory, rejectedHandler);
		}

	}

	public void enqueueDownload(DownloadTask task) {
		if (!pendingUrls.contains(task.getUrl())) {
			// pendingUrls holds at most 50 urls, and offer refuses a url when it is full, so the
			// task fails. A url that is already queued is not added twice.
			if (pendingUrls.offer(task.getUrl())) {
				LogUtils.log("add " + task.getUrl() + " to sdownloadUrlQueue");
			} else {
				notifyResult(task.getUrl(), false, "queue full");
			}
		}
		// startQueueLoop checks the flag again under its lock. This unlocked check only avoids
		// taking the lock while a worker is running.
		if (!loopRunning) {
			startQueueLoop();
		}
	}

	public void execute(Runnable run) {
		if (run == null) {
			return;
		}

		// A shut-down pool is replaced before submitting, so execute keeps working after a
		// shutdown.
		if (executor == null || executor.isShutdown()) {
			init();
		}
		executor.execute(run);
	}

	public void downloadAudio(String url) {
		// Downloads to the audio directory with no callback.
		downloadAudioToDisk(url, null);
	}

	public void downloadAudioToCache(String url, DownloadCallback callback) {
		// check input url
		if (!InputValidator.isUrl(url)) {
			if (StringUtils.isEmpty(url)) {
				if (callback != null) {
					callback.onResult(false, "audio err");
				}
				return;
			} else {
				url = UserPrefs.getImageUrl(url);
			}
		}

		final DownloadTask task = new DownloadTask(this);
		task.setUrl(url);
		// Differs from downloadAudioToDisk only in the target directory, which comes from
		// getImageDir here.
		task.setPath(CachePathHelper.getImageDir(context));
		task.addCallback(callback);
		// addTask must run before enqueueDownload. The worker looks the task up by url, and a
		// "queue full" failure notifies the task that is in the list.
		addTask(task);
		enqueueDownload(task);
	}

	public void downloadAudioToDisk(String url, DownloadCallback callback) {
		// check input url
		if (!InputValidator.isUrl(url)) {
			if (StringUtils.isEmpty(url)) {
				if (callback != null) {
					callback.onResult(false, "audio err");
				}
				return;
			} else {
				url = UserPrefs.getImageUrl(url);
			}
		}

		final DownloadTask task = new DownloadTask(this);
		task.setUrl(url);
		task.setPath(CachePathHelper.getAudioDir(context));
		task.addCallback(callback);
		addTask(task);
		enqueueDownload(task);
	}

}
