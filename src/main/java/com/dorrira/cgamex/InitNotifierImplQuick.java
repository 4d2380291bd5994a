package com.dorrira.cgamex;

import com.quicksdk.notifier.InitNotifier;

/**
 * The init result is ignored; both callbacks do nothing.
 */
class InitNotifierImplQuick implements InitNotifier {

	@Override
	public void onFailed(String arg0, String arg1) {
	}

	@Override
	public void onSuccess() {
	}

}
