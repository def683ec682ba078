/*
 * Called by TimerManager on each firing. firedTimesLeft is the count given at add, unchanged.
 */
package com.valvolia.utils;

public interface ITimerCallback {

	void onTimesUp(short timerId, Object parameters, int firedTimesLeft);
}
