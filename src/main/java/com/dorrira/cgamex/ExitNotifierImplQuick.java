package com.dorrira.cgamex;

import com.quicksdk.notifier.ExitNotifier;

/**
 * Reports the result of the SDK exit request.
 */
class ExitNotifierImplQuick implements ExitNotifier {

	@Override
	public void onFailed(String arg0, String arg1) {
	}

	@Override
	public void onSuccess() {
		// Ends the whole process, not just the activity; on failure the game keeps running.
		System.exit(0);
	}

}
