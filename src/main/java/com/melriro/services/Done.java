/*
 * Completion callback: afterSuccess receives the result, and afterFailed receives a message and an
 * exception that may be null.
 */
package com.melriro.services;

public interface Done<T> {
	void afterSuccess(T result);
	void afterFailed(String error, Exception ex);
}
