/*
 * Exactly one of these is called per HttpUtils.startDownload, on the main thread.
 */
package com.valvolia.utils;

public interface IHttpStatus {

	void onComplete();

	void onFail();
}
