/*
 * Holds one url's download request: the target directory, the url and the callbacks to notify.
 * AudioDownloadManager merges requests for the same url by moving their callbacks into the first
 * task, and calls all of them when that task finishes.
 */
package com.torlatro.poker.utils;

import java.util.ArrayList;
import java.util.List;

public class DownloadTask {

	final AudioDownloadManager manager;

	/** 下载路径 */
	String path;

	/** 下载的url */
	String url;

	/** 下载回调 */
	List<DownloadCallback> callbacks;

	public DownloadTask(AudioDownloadManager manager) {
		this.manager = manager;
		this.callbacks = new ArrayList<DownloadCallback>();
	}

	public String getPath() {
		return path;
	}

	/**
	 * Null callbacks are dropped, so a request without a callback adds nothing.
	 */
	void addCallback(DownloadCallback callback) {
		if (callback != null) {
			callbacks.add(callback);
		}
	}

	public void setPath(String path) {
		this.path = path;
	}

	void addCallbacks(List<DownloadCallback> callbacks) {
		this.callbacks.addAll(callbacks);
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Returns the live list; addTask hands it to addCallbacks of an existing task.
	 */
	public List<DownloadCallback> getCallbacks() {
		return callbacks;
	}
	
	
}
