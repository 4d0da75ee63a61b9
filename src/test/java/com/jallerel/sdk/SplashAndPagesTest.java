/*
 * Robolectric tests of the start flow on SplashActivity: first-run consent, the splash wait, and
 * the jump to TARGET_ACTIVITY, which waits until the activity is resumed. They also cover the
 * privacy and feedback pages reached through CommonSdk.showPrivacy and the coloured toasts. Time
 * passes only through idle, so each wait in the flow is stepped through explicitly. Every test
 * uses the application's CommonSdk singleton.
 */
package com.jallerel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallerel.oppo.R;

import java.time.Duration;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** Consent, splash and the jump to the game; the privacy pages; the toasts. */
@RunWith(RobolectricTestRunner.class)
public class SplashAndPagesTest {
	final CommonSdk sdk = CommonSdk.getInstance();

	ActivityController<SplashActivity> start() {
		// Without the reset, getLatestDialog could return a dialog left over from an earlier
		// start.
		ShadowDialog.reset();
		return Robolectric.buildActivity(SplashActivity.class).setup();
	}

	CommonDialog dialog() {
		return (CommonDialog) ShadowDialog.getLatestDialog();
	}

	static void idle(long millis) {
		ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so each started activity is seen once;
	 * the result is null if nothing was started.
	 */
	static String jumpedTo(Activity activity) {
		android.content.Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	static String url(PrivacyDialog page) {
		return shadowOf(page.webView).getLastLoadedUrl();
	}

	@Test
	public void firstStartAsksConsentThenRunsTheSplashAndJumpsOnceResumed() {
		ActivityController<SplashActivity> splash = start();
		CommonDialog consent = dialog();
		// With no company info set, the company line stays hidden.
		assertEquals(View.GONE, splash.get().findViewById(R.id.tv_company).getVisibility());
		// the user agreement link opens its page
		Spanned text = (Spanned) consent.tvContent.getText();
		// The first span is the user-agreement link, so its page uses the usr suffix with the
		// prefix for the default splash type.
		text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(consent.tvContent);
		assertEquals("http://games.example/privacy/nb_usr.php?pkg=com.jallerel.oppo_oppo", url((PrivacyDialog) ShadowDialog.getLatestDialog()));
		consent.tvConfirm.performClick();
		assertTrue(sdk.getPrivacy());
		// After consent, 1900 ms is enough for the SDK to log a successful init, but not for the
		// splash to end.
		idle(1900);
		assertTrue(ShadowLog.getLogsForTag("oppoAds").stream().anyMatch(l -> l.msg.equals("IInitListener onSuccess")));
		assertNull(jumpedTo(splash.get()));
		// the splash ad ends while the activity is in the background: the jump waits for resume
		splash.pause();
		idle(1000);
		assertNull(jumpedTo(splash.get()));
		splash.resume();
		assertEquals(CommonSdk.TARGET_ACTIVITY, jumpedTo(splash.get()));

		SplashActivity next = start().get();
		// With consent already stored, no dialog opens and the jump follows within 2000 ms.
		assertNull(ShadowDialog.getLatestDialog());
		idle(2000);
		assertEquals(CommonSdk.TARGET_ACTIVITY, jumpedTo(next));
	}

	@Test
	public void disagreeEndsTheProcess() {
		start();
		dialog().tvCancel.performClick();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		// Disagreeing ends the process without storing consent.
		assertFalse(sdk.getPrivacy());
	}

	@Test
	public void ageNoticeHoldsTheJumpUntilConfirmedAndCompanyShowsWhenSet() {
		sdk.setPrivacy();
		sdk.setCompanyInfo("示例公司");
		SplashActivity splash = start().get();
		TextView company = splash.findViewById(R.id.tv_company);
		assertEquals(View.VISIBLE, company.getVisibility());
		assertEquals("示例公司", company.getText().toString());
		// Tapping the age tag opens the one-button age notice; even 3 s later nothing jumps, and
		// confirming the notice jumps at once.
		splash.findViewById(R.id.age_tag).performClick();
		idle(3000);
		assertNull(jumpedTo(splash));
		dialog().tvConfirm.performClick();
		assertEquals(CommonSdk.TARGET_ACTIVITY, jumpedTo(splash));
	}

	PrivacyDialog page(int type) {
		sdk.showPrivacy(type);
		// showPrivacy posts to the UI thread, so the dialog exists only after idle(0).
		idle(0);
		return (PrivacyDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void pagesFallBackToTheSplashTypePrefixAndThePersonalRowNeedsConsentAndSwitch() {
		// A plain activity is enough, because showPrivacy only needs mActivity for its UI thread.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		sdk.init(activity, new RelativeLayout(activity));
		sdk.setSplashType(2);
		sdk.adOpen = true;
		PrivacyDialog page = page(1);
		assertEquals("http://games.example/privacy/ql_pry.php?pkg=com.jallerel.oppo_oppo", url(page));
		// The personal row needs both stored consent and isSwitchOpen, which follows adOpen; here
		// consent is still missing.
		assertEquals(View.GONE, page.ll_personal.getVisibility());
		sdk.setPrivacy();
		assertEquals(View.VISIBLE, page(1).ll_personal.getVisibility());
		sdk.adOpen = false;
		page = page(1);
		assertEquals(View.GONE, page.ll_personal.getVisibility());
		// The switch still toggles while its row is hidden, turning the personal flag from its
		// default of true to false.
		page.switcher.performClick();
		assertFalse(sdk.getPersonal());
		sdk.setSplashType(1);
		// The splash type picks the page prefix, so changing it changes the prefix of both the
		// user page and the feedback page.
		assertEquals("http://games.example/privacy/kw_usr.php?pkg=com.jallerel.oppo_oppo", url(page(0)));
		assertEquals("http://games.example/privacy/kw_feedback.php?pkg=com.jallerel.oppo_oppo", url(page(-1)));
	}

	@Test
	public void colouredToasts() {
		List<Consumer<String>> toasts = List.of(sdk::showYellowToast, sdk::showBlueToast, sdk::showGreenToast, sdk::showRedToast);
		int[] colors = {Color.YELLOW, Color.BLUE, Color.GREEN, Color.RED};
		for (int i = 0; i < colors.length; i++) {
			toasts.get(i).accept("toast" + i);
			idle(0);
			TextView view = (TextView) ShadowToast.getLatestToast().getView();
			assertEquals("toast" + i, view.getText().toString());
			// The background is a ColorDrawable holding exactly the requested colour, while the
			// text colour is fixed separately.
			assertEquals(colors[i], ((ColorDrawable) view.getBackground()).getColor());
		}
	}
}
