/*
 * Receives SDK initialisation results but does nothing on either success or failure.
 */
package com.dorrira.cgamex;

import com.quicksdk.notifier.InitNotifier;

class InitNotifierImplQuick implements InitNotifier {

	@Override
	public void onFailed(String message, String trace) {
	}

	@Override
	public void onSuccess() {
	}

}
