package com.dorrira.cgamex;

import com.quicksdk.notifier.PayNotifier;

/**
 * Cancel is ignored, and the SDK's payment details are dropped; only success or failure is passed
 * on.
 */
class PayNotifierImplQuick implements PayNotifier {

	@Override
	public void onCancel(String arg0) {

	}

	@Override
	public void onFailed(String param1, String param2, String param3) {
		SDK.sdkOnPayFailed();
	}

	@Override
	public void onSuccess(String param1, String param2, String param3) {
		SDK.sdkOnPayComplete();
	}

}
