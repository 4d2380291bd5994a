/*
 * Passes SDK payment results to SDK: failures go to sdkOnPayFailed and successes to
 * sdkOnPayComplete, without the order IDs or extras. Cancellations are ignored.
 */
package com.dorrira.cgamex;

import com.quicksdk.notifier.PayNotifier;

class PayNotifierImplQuick implements PayNotifier {

	@Override
	public void onCancel(String cpOrderID) {

	}

	@Override
	public void onFailed(String cpOrderID, String message, String trace) {
		SDK.sdkOnPayFailed();
	}

	@Override
	public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
		SDK.sdkOnPayComplete();
	}

}
