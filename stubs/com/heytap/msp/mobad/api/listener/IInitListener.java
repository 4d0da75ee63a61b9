// Stand-in for the vendor's ad SDK (heytap mobad, not served by any registry): written from its callers.
package com.heytap.msp.mobad.api.listener;

public interface IInitListener {
	void onSuccess();

	void onFailed(String reason);
}
