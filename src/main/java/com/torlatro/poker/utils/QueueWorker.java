/*
 * Drains AudioDownloadManager's url queue on a pool thread, downloading each url one at a time
 * through startTaskDownload, and clears the loop flag when the queue is empty.
 */
package com.torlatro.poker.utils;

import com.lanmenex.devkit.core.util.LogUtils;

import java.util.NoSuchElementException;

class QueueWorker implements Runnable {

	final AudioDownloadManager manager;

	QueueWorker(AudioDownloadManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		LogUtils.log("startAudioUrlDownloader start running");
		while (true) {
			if (AudioDownloadManager.pendingUrls.size() <= 0) {
				break;
			}
			// With 20 or more tasks in the list it waits a second and checks again instead of
			// taking a url.
			if (AudioDownloadManager.tasks.size() < 20) {
				try {
					// If the queue emptied after the size check, remove throws
					// NoSuchElementException; it is caught and the loop checks again.
					String result = AudioDownloadManager.pendingUrls.remove();
					LogUtils.log("Load:start" + System.currentTimeMillis() + "url:"
							+ result);

					manager.startTaskDownload(result);
				} catch (NoSuchElementException e) {
					e.printStackTrace();
				}

			} else {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		// Clearing the flag and then checking again catches urls queued after the last size check
		// while the flag was still set. enqueueDownload would have left those urls to this worker.
		AudioDownloadManager.loopRunning = false;
		if (AudioDownloadManager.pendingUrls.size() > 0) {
			manager.startQueueLoop();
		}
		LogUtils.log("startAudioUrlDownloader stop running");
	}
}
