package com.jallerel.sdk;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.jallerel.common.R;

/**
 * Tells the player the game needs a permission; its button closes the dialog and runs toSettings.
 */
public class KingExitDialog extends Dialog {

	public KingExitDialog(Context context, String permissionName, Runnable toSettings) {
		super(context);
		// Cancelable by default, so back closes it without running toSettings.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.king_exit_dialog);
		TextView message = findViewById(R.id.king_message);
		message.setText("游戏需要" + permissionName + "权限才能正常运行，请到设置中开启。");
		// Dismissed first, so the dialog is already gone when the settings screen opens.
		findViewById(R.id.king_settings).setOnClickListener(view -> {
			dismiss();
			toSettings.run();
		});
	}
}
