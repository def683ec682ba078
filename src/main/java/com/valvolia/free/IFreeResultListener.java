/*
 * TorvetecFacade.onResume calls onResult on every resume.
 */
package com.valvolia.free;

/**
 * Receives the free coins credited since the last check.
 */
public interface IFreeResultListener {

	void onResult(int coins);
}
