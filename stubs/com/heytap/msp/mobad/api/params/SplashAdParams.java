// Stand-in for the vendor's ad SDK (heytap mobad, not served by any registry): written from its callers.
package com.heytap.msp.mobad.api.params;

public class SplashAdParams {
	public final int fetchTimeout;
	public final String title, desc;

	SplashAdParams(Builder builder) {
		fetchTimeout = builder.fetchTimeout;
		title = builder.title;
		desc = builder.desc;
	}

	public static class Builder {
		private int fetchTimeout;
		private String title, desc;

		public Builder setFetchTimeout(int fetchTimeout) {
			this.fetchTimeout = fetchTimeout;
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setDesc(String desc) {
			this.desc = desc;
			return this;
		}

		public SplashAdParams build() {
			return new SplashAdParams(this);
		}
	}
}
