/*
 * Ends the whole process with System.exit(0) when the SDK reports a successful exit, and ignores
 * failures.
 */
package com.dorrira.cgamex;

import com.quicksdk.notifier.ExitNotifier;

class ExitNotifierImplQuick implements ExitNotifier {

	@Override
	public void onFailed(String message, String trace) {
	}

	@Override
	public void onSuccess() {
		System.exit(0);
	}

}
