/*
 * Robolectric tests of OppoAds over an AndroidLauncher that is created but not set up, so its GL
 * view is never built. Stubbed ad and game-center classes expose static flags (noFill, loginFails,
 * unverified) that force failures; reset clears them after each test. Main-looper tasks run only
 * when idle is called, which makes each posted UI step visible in order. Log counts under the
 * SDK's tag show whether an ad was actually shown.
 */
package com.jallerel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.heytap.msp.mobad.api.MobAdManager;
import com.jallerel.oppo.R;
import com.nearme.game.sdk.GameCenterSDK;
import com.sun.net.httpserver.HttpServer;
import com.umeng.analytics.MobclickAgent;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import net.lanvivik.superfish.AndroidLauncher;
import net.lanvivik.superfish.Game;
import net.lanvivik.superfish.Stages.StageGame;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * OppoAds as GameApplication builds it, over the game activity (built by Robolectric
 * without its GL setup; init gets the banner container as onCreate hands it).
 */
@RunWith(RobolectricTestRunner.class)
public class OppoAdsJobsTest {
	/**
	 * The singleton that the application built at startup; every test uses this same instance.
	 */
	final OppoAds sdk = (OppoAds) CommonSdk.getInstance();
	AndroidLauncher game;
	RelativeLayout container;

	/**
	 * Each call builds a fresh activity and container and calls init again, which the game-center
	 * tests rely on to log in again.
	 */
	void start() {
		game = Robolectric.buildActivity(AndroidLauncher.class).get();
		container = new RelativeLayout(game);
		sdk.init(game, container);
	}

	static void idle(long seconds) {
		ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
	}

	static long logged(String msg) {
		return ShadowLog.getLogsForTag("oppoAds").stream().filter(l -> l.msg.equals(msg)).count();
	}

	@After
	public void reset() {
		MobAdManager.noFill = false;
		GameCenterSDK.loginFails = false;
		GameCenterSDK.unverified = false;
	}

	@Test
	public void remoteSwitchesComeFromTheServerAtTheSetUrl() throws Exception {
		byte[] json = "{\"com.jallerel.oppo1\":\"1\",\"com.jallerel.oppo1_comment\":\"0\"}".getBytes();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18739), 0);
		server.createContext("/app/switches.json", exchange -> {
			exchange.sendResponseHeaders(200, json.length);
			exchange.getResponseBody().write(json);
			exchange.close();
		});
		server.start();
		try {
			start();
			// Both are set on first, so that reading the comment switch back as off proves the
			// server's JSON was applied.
			sdk.rewardOpen = true;
			sdk.commentOpen = true;
			sdk.initSdk();
			// the comment key is read last
			for (int i = 0; i < 200 && game.isModeC(); i++) Thread.sleep(25);
			assertFalse(game.isModeC());
			assertTrue(game.isAdOpen());
			assertTrue(game.isModeB());
		} finally {
			server.stop(0);
		}
	}

	RelativeLayout.LayoutParams bannerParams() {
		return (RelativeLayout.LayoutParams) container.getChildAt(0).getLayoutParams();
	}

	@Test
	public void bannerHiddenUntilShownAddedAtTheBottomMovedAndHidden() {
		start();
		game.initAd();
		// The ad loads during initAd, but the container stays INVISIBLE until showBanner; the
		// banner view is added with a bottom-alignment rule.
		idle(0);
		assertEquals(View.INVISIBLE, container.getVisibility());
		assertNotEquals(0, bannerParams().getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
		game.showBanner();
		idle(0);
		assertEquals(View.VISIBLE, container.getVisibility());
		// Moving the banner to the top must also clear the bottom rule, not just add the top one.
		sdk.changeBannerPosition(false);
		idle(0);
		assertNotEquals(0, bannerParams().getRule(RelativeLayout.ALIGN_PARENT_TOP));
		assertEquals(0, bannerParams().getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
		game.hideBanner();
		idle(0);
		assertEquals(View.INVISIBLE, container.getVisibility());
	}

	@Test
	public void bannerMovedToTheTopBeforeItLoadsKeepsOnlyTheTopRule() {
		start();
		// A position chosen before the banner exists has to apply when it loads, with no leftover
		// bottom rule.
		sdk.changeBannerPosition(false);
		game.initAd();
		idle(0);
		assertNotEquals(0, bannerParams().getRule(RelativeLayout.ALIGN_PARENT_TOP));
		assertEquals(0, bannerParams().getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
	}

	@Test
	public void interstitialOncePerMinuteAndAReadyAfterFailureShowsAtOnce() {
		// No fill during initAd makes the first load fail, so showInterAd has to reload; once the
		// reload succeeds, it shows right away even though the call returns false.
		MobAdManager.noFill = true;
		start();
		sdk.adOpen = true;
		game.initAd();
		idle(0);
		MobAdManager.noFill = false;
		assertFalse(sdk.showInterAd());
		idle(0);
		assertEquals(1, logged("interVideoAd show"));
		// reloaded after closing, but within the minute
		assertFalse(sdk.showInterAd());
		idle(0);
		assertEquals(1, logged("interVideoAd show"));
		// a minute later (the gate reads the wall clock)
		sdk.setInterLastTime(sdk.getInterLastTime() - 60000);
		game.gamePause(0, 1);
		idle(0);
		assertEquals(2, logged("interVideoAd show"));
	}

	@Test
	public void rewardVideoNotReadyToastsAndReloadsThenItsRewardRevivesOnTheGameThread() {
		MobAdManager.noFill = true;
		start();
		game.initAd();
		idle(0);
		MobAdManager.noFill = false;
		// Gdx.app is mocked so that the posted revive can be captured and run by hand.
		Gdx.app = mock(Application.class);
		Game vgame = mock(Game.class);
		StageGame stage = mock(StageGame.class);
		when(vgame.getStage()).thenReturn(stage);
		game.playVideoAd(vgame);
		idle(0);
		// The first attempt finds no loaded video, shows the not-ready toast and reloads; the
		// second attempt plays, and its reward only posts a runnable.
		assertEquals("视频还没加载好，请稍后再试!", ShadowToast.getTextOfLatestToast());
		game.playVideoAd(vgame);
		idle(0);
		ArgumentCaptor<Runnable> revive = ArgumentCaptor.forClass(Runnable.class);
		verify(Gdx.app).postRunnable(revive.capture());
		verify(vgame, never()).removeAllDialog();
		revive.getValue().run();
		verify(vgame).removeAllDialog();
		verify(stage).resurrection();
	}

	/**
	 * Confirming an error dialog kills the process; clearing the killed list lets the next check
	 * start fresh.
	 */
	void assertDialogEndsTheProcess(String title) {
		CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
		assertEquals(title, dialog.tvTitle.getText().toString());
		dialog.tvConfirm.performClick();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		ShadowProcess.clearKilledProcesses();
	}

	@Test
	public void gameCenterLoginAndItsFailureDialogsEndingTheProcess() {
		start();
		idle(0);
		// A successful login leaves exactly one entry with this message in the log.
		assertEquals(1, logged("oppoSdk message:18"));
		GameCenterSDK.loginFails = true;
		start();
		idle(0);
		assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
		assertDialogEndsTheProcess("登录失败");
		GameCenterSDK.loginFails = false;
		GameCenterSDK.unverified = true;
		start();
		idle(0);
		assertDialogEndsTheProcess("未实名认证");
	}

	@Test
	public void eventsReachUmengRateOpensItsPageAndExitGoesThroughTheGameCenter() {
		start();
		try (MockedStatic<MobclickAgent> umeng = mockStatic(MobclickAgent.class)) {
			game.enterMode("mode_fish");
			game.gamePause(2, 3);
			umeng.verify(() -> MobclickAgent.onEvent(game, "enter_mode", "mode_fish"));
			umeng.verify(() -> MobclickAgent.onEvent(game, "game_pause", "2_3"));
			game.rate();
			assertEquals("market://details?id=com.jallerel.oppo", shadowOf(game).getNextStartedActivity().getDataString());
			game.esc();
			// Exit is not immediate: it finishes and kills only after the posted step runs and
			// MobclickAgent.onKillProcess has been called.
			assertFalse(game.isFinishing());
			idle(0);
			umeng.verify(() -> MobclickAgent.onKillProcess(game));
			assertTrue(game.isFinishing());
			assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		}
	}

	@Test
	public void permissionPromptOpensTheBrandScreenElseTheAppDetails() {
		start();
		// A brand with its own permission screen gets its own intent; any other brand falls back
		// to the app-details settings for this package.
		ShadowBuild.setBrand("Xiaomi");
		OppoAds.showPermissionDialog(game, "存储");
		ShadowDialog.getLatestDialog().findViewById(R.id.king_settings).performClick();
		assertEquals("miui.intent.action.APP_PERM_EDITOR", shadowOf(game).getNextStartedActivity().getAction());
		ShadowBuild.setBrand("generic");
		OppoAds.showPermissionDialog(game, "存储");
		ShadowDialog.getLatestDialog().findViewById(R.id.king_settings).performClick();
		Intent details = shadowOf(game).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
		assertEquals("package:com.jallerel.oppo", details.getDataString());
	}
}
