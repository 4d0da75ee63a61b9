// Stand-in for the vendor's ad SDK (heytap mobad, not served by any registry): written from its callers.
package com.heytap.msp.mobad.api;

public class InitParams {
	final boolean debug;

	InitParams(boolean debug) {
		this.debug = debug;
	}

	public static class Builder {
		private boolean debug;

		public Builder setDebug(boolean debug) {
			this.debug = debug;
			return this;
		}

		public InitParams build() {
			return new InitParams(debug);
		}
	}
}
