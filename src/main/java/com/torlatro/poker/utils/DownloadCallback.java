/*
 * Receives the outcome of an audio download: a success flag and a short message.
 */
package com.torlatro.poker.utils;

/**
 * 下载完成之后回调
 */
public interface DownloadCallback {

	void onResult(boolean success, String msg);
}
