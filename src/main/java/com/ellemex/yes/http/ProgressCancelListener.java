/*
 * Declares one no-argument callback, onCancelProgress, for implementers to handle cancellation.
 */
package com.ellemex.yes.http;

public interface ProgressCancelListener {
	void onCancelProgress();
}
