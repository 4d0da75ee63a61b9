/*
 * Dialog with a title, a content text and confirm and cancel buttons, built by chaining setters on
 * one instance and then shown by the caller. Either button runs its listener, if one is set, and
 * then dismisses. setAgePrompt and setPrivacyDialog are ready-made texts. In the consent text two
 * clickable spans open CommonSdk.openPrivacy with type 0 or 1, using the ISdk given at
 * construction.
 */
package com.jallerel.sdk;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jallerel.common.R;

/**
 * Dialog with a title, a content text, confirm and cancel; a click runs its listener and closes
 * the dialog. Back does not close it.
 */
public class CommonDialog extends Dialog {

	/**
	 * Used only so the link spans can pass it on to openPrivacy.
	 */
	ISdk sdk;
	TextView tvTitle;
	TextView tvContent;
	TextView tvConfirm;
	TextView tvCancel;
	View.OnClickListener confirmClick;
	View.OnClickListener cancelClick;

	public CommonDialog(Context context, ISdk sdk) {
		super(context);
		this.sdk = sdk;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.common_dialog);
		setCancelable(false);
		tvTitle = findViewById(R.id.dialog_title);
		tvContent = findViewById(R.id.dialog_content);
		tvConfirm = findViewById(R.id.dialog_confirm);
		tvCancel = findViewById(R.id.dialog_cancel);
		// A null listener is skipped, but the dialog still closes, so a dialog with no listeners
		// set is just dismissed.
		tvConfirm.setOnClickListener(view -> {
			if (confirmClick != null) confirmClick.onClick(view);
			dismiss();
		});
		tvCancel.setOnClickListener(view -> {
			if (cancelClick != null) cancelClick.onClick(view);
			dismiss();
		});
	}

	public CommonDialog title(String title) {
		tvTitle.setText(title);
		return this;
	}

	public CommonDialog content(String content) {
		tvContent.setText(content);
		return this;
	}

	/**
	 * GONE also drops the button from layout, leaving the confirm button alone.
	 */
	public CommonDialog hideCancel() {
		tvCancel.setVisibility(View.GONE);
		return this;
	}

	public CommonDialog setConfirm(String text) {
		tvConfirm.setText(text);
		return this;
	}

	public CommonDialog setConfirmClick(View.OnClickListener click) {
		confirmClick = click;
		return this;
	}

	public CommonDialog setCancelClick(View.OnClickListener click) {
		cancelClick = click;
		return this;
	}

	/**
	 * The age-rating notice, with one button.
	 */
	public CommonDialog setAgePrompt() {
		return title("适龄提示").content("本游戏适合12周岁及以上的用户。").hideCancel();
	}

	/**
	 * First-run consent: two links open the user agreement and the privacy policy.
	 */
	public CommonDialog setPrivacyDialog() {
		// Each link's span offsets come from the builder's length when the link is appended, so
		// the text has to be built strictly in this order.
		SpannableStringBuilder text = new SpannableStringBuilder("欢迎来到游戏！请阅读并同意");
		addLink(text, "《用户协议》", 0);
		text.append("和");
		addLink(text, "《隐私政策》", 1);
		text.append("后开始游戏。");
		tvContent.setText(text);
		// Without LinkMovementMethod the TextView does not route touches to the ClickableSpans,
		// and the links would not open.
		tvContent.setMovementMethod(LinkMovementMethod.getInstance());
		tvConfirm.setText("同意");
		tvCancel.setText("不同意");
		return title("用户协议与隐私政策");
	}

	/**
	 * Appends name and spans exactly its characters: start is the length before the append, and
	 * the end is the length after it. EXCLUSIVE_EXCLUSIVE keeps later appended text, such as the
	 * joining word, outside the link. type 0 opens the user agreement and 1 the privacy policy.
	 */
	void addLink(SpannableStringBuilder text, String name, int type) {
		int start = text.length();
		text.append(name);
		text.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				CommonSdk.openPrivacy(getContext(), sdk, type);
			}
		}, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}
}
