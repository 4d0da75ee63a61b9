// Stand-in for the vendor's ad SDK (heytap mobad, not served by any registry): written from its callers.
package com.heytap.msp.mobad.api.params;

public class RewardVideoAdParams {
	public final int fetchTimeout;

	RewardVideoAdParams(int fetchTimeout) {
		this.fetchTimeout = fetchTimeout;
	}

	public static class Builder {
		private int fetchTimeout;

		public Builder setFetchTimeout(int fetchTimeout) {
			this.fetchTimeout = fetchTimeout;
			return this;
		}

		public RewardVideoAdParams build() {
			return new RewardVideoAdParams(fetchTimeout);
		}
	}
}
