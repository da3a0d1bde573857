/*
 * Names each download pool thread "AsyncTask #n". n counts up from 1 atomically, so concurrent
 * calls never reuse a number.
 */
package com.torlatro.poker.utils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class DownloadThreadFactory implements ThreadFactory {
	private final AtomicInteger threadCounter = new AtomicInteger(1);

	@Override
	public Thread newThread(Runnable runnable) {
		return new Thread(runnable, "AsyncTask #"
				+ threadCounter.getAndIncrement());
	}
}
