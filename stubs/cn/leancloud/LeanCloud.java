// Stand-in for LeanCloud's Android facade (not served by any registry): hands on to the served core class.
package cn.leancloud;

import android.content.Context;

public class LeanCloud extends cn.leancloud.core.LeanCloud {
	public static void initialize(Context context, String appId, String appKey) {
		cn.leancloud.core.LeanCloud.initialize(appId, appKey);
	}
}
