/*
 * Reports the outcome of an operation: onSuccess with a result or onError with a message.
 */
package com.torlatro.poker.utils;

/**
 * 操作结果回调接口
 */
public interface ResultCallback<T> {

	void onSuccess(T result);

	void onError(String error);
}
