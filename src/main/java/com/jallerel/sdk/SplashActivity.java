/*
 * Splash screen that asks for privacy consent when none is recorded, then shows a portrait or
 * landscape splash ad and finally starts the activity named by OppoAds.TARGET_ACTIVITY. onCreate
 * queues a FETCH_SPLASH message for two seconds later, either at once or after consent. The
 * handler then builds the ad, or skips it when no splash id is set. Every exit path (ad failure,
 * ad dismissal, a load exception or the empty id) ends in toNextActivity. That method leaves only
 * once it has been called twice with no onPause in between, and it defers to the age prompt while
 * that prompt is open.
 */
package com.jallerel.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.heytap.msp.mobad.api.ad.LandSplashAd;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;
import com.jallerel.oppo.R;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity {
    private static final String TAG = "oppoAds";
    private static final int REQUEST_PERMISSIONS_CODE = 100;

    private ViewGroup mContainer;

    private SplashAd mSplashAd;
    private LandSplashAd mLandSplashAd;

    private ViewGroup health;
    private static final int FETCH_TIME_OUT = 3000;
    private String APP_TITLE = "超级里奥跑酷";
    private String APP_DESC = "一起来玩吧~";

    private List<String> mNeedRequestPMSList = new ArrayList<>();

    /**
     * Set by a toNextActivity call and cleared by onPause; the jump happens only when it is
     * already true.
     */
    boolean mCanJump = false;
    boolean usePortrait = true;
    Intent targetIntent;

    /**
     * True while the age prompt is open, so a finished splash waits for the prompt's confirm
     * button instead of leaving.
     */
    boolean isPause = false;
    /**
     * Set once the splash is ready to leave, so the age prompt's confirm button can do the jump
     * that was put off.
     */
    boolean hasFinish = false;

    static boolean hasInitAd;
    final static int FETCH_SPLASH = 1;

    /**
     * Bound to the main looper, so the delayed FETCH_SPLASH message builds the ad on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == FETCH_SPLASH) {
                fetchSplashAd();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        // Only exactly SCREEN_ORIENTATION_LANDSCAPE selects LandSplashAd in initSplashAd; any
        // other requested value keeps the portrait SplashAd.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            usePortrait = false;
        }
        setContentView(R.layout.activity_splash_ad);
        APP_TITLE = getResources().getString(R.string.app_name);

        mContainer = this.findViewById(R.id.splash_ad_container);
        health = findViewById(R.id.health);
        TextView tv_company = findViewById(R.id.tv_company);
        // An empty company string hides the label.
        if (OppoAds.getInstance().getCompanyInfo().equals("")) {
            tv_company.setVisibility(View.GONE);
        } else {
            tv_company.setVisibility(View.VISIBLE);
            tv_company.setText(OppoAds.getInstance().getCompanyInfo());
        }

        // Opening the age prompt holds back the exit. If the splash finished in the meantime,
        // confirming starts the target activity and finishes this one.
        findViewById(R.id.age_tag).setOnClickListener(view -> {
            isPause = true;
            new CommonDialog(this, OppoAds.getInstance())
                    .setAgePrompt()
                    .setConfirmClick(view1 -> {
                        isPause = false;
                        if (hasFinish) {
                            startActivity(targetIntent);
                            finish();
                        }

                    }).show();
        });

        Class clazz = null;
        try {
            clazz = Class.forName(OppoAds.TARGET_ACTIVITY);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Built once here and reused by both jump paths.
        targetIntent = new Intent(this, clazz);
        TextView title = findViewById(R.id.title);
        title.setText(getText(R.string.app_name));
        // Without recorded consent, the SDK is initialised only after the user accepts, and
        // declining kills the process. In both branches the ad fetch runs two seconds after this
        // point or after acceptance.
        if (!OppoAds.getInstance().getPrivacy()) {
            new CommonDialog(this, OppoAds.getInstance())
                    .setPrivacyDialog()
                    .setConfirmClick(view -> {
                        OppoAds.getInstance().setPrivacy();
                        OppoAds.getInstance().initSdk();
                        handler.sendEmptyMessageDelayed(FETCH_SPLASH, 2000);
                    })
                    .setCancelClick(view -> android.os.Process.killProcess(android.os.Process.myPid()))
                    .show();
        } else {
            handler.sendEmptyMessageDelayed(FETCH_SPLASH, 2000);
        }
        hideStatusBar();
    }

    void hideStatusBar() {
        View decorView = getWindow().getDecorView();
        // 在onWindowFocusChanged中也会调用
        decorView.setSystemUiVisibility(
                // 布局内容就会显示在statusBar上方
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE|
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|

                        // 没有顶部间距，全屏
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN|
                        View.SYSTEM_UI_FLAG_LOW_PROFILE|

                        // 沉浸模式， 从prompts中滑出来
                        // sticky模式, 手动可以关闭  immersive模式手动无法关闭
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        hideStatusBar();
    }

    void fetchSplashAd() {
        if (OppoAds.splashId.equals("")) {
            dismissContainer();
        } else {
            initSplashAd();
        }
    }

    /**
     * 初始化广告
     */
    void initSplashAd() {
        try {
            SplashAdParams splashAdParams = new SplashAdParams.Builder()
                    // 设置开屏广告拉取超时时间
                    .setFetchTimeout(FETCH_TIME_OUT)
                    // 设置开屏广告配色风格的标题
                    .setTitle(APP_TITLE)
                    // 设置开屏广告配色风格的描述
                    .setDesc(APP_DESC)
                    .build();
            // Results of either ad object arrive through mSplashAdListener, whose failure and
            // dismiss callbacks both lead to dismissContainer.
            if (usePortrait) {
                mSplashAd = new SplashAd(this, OppoAds.splashId, mSplashAdListener, splashAdParams);
            } else {
                mLandSplashAd = new LandSplashAd(this, OppoAds.splashId, mSplashAdListener, splashAdParams);
            }
        } catch (Exception e) {
            Log.w(TAG, "", e);
            toNextActivity();
        }
    }

    /**
     * 跳转到下一个页面
     */
    private void dismissContainer() {
        // Posted to the UI thread because it is reached from ad SDK callbacks as well as from the
        // handler.
        this.runOnUiThread(() -> {
            mContainer.setVisibility(View.GONE);
            toNextActivity();
        });

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed while the ad container is visible. Once the container is hidden, the
        // event passes on to onKeyDown, which also consumes back.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (mContainer.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 广告回调接口
     */
    private ISplashAdListener mSplashAdListener = new ISplashAdListener() {
        @Override
        @Deprecated
        public void onAdFailed(String s) {
        }

        @Override
        public void onAdFailed(int errCode, String errMsg) {
            Log.d(TAG, "onAdFailed code:" + errCode + ",errMsg=" + errMsg);
            dismissContainer();
        }

        @Override
        public void onAdShow() {
            // Reports the oppo_splash event through OppoAds each time an ad is shown.
            OppoAds.getInstance().onEvent("oppo_splash");
            Log.e(TAG, "onAdShow");
        }

        @Override
        @Deprecated
        public void onAdShow(String message) {
            Log.e(TAG, "onAdShow:" + message);
        }

        @Override
        public void onAdClick() {
            Log.e(TAG, "onAdClick");
        }

        @Override
        public void onAdDismissed() {
            Log.e(TAG, "onAdDismissed");
            dismissContainer();
        }

    };

    @Override
    protected void onDestroy() {
        // Both ads are checked because initSplashAd creates only the one that matches the
        // orientation.
        if (mLandSplashAd != null) {
            mLandSplashAd.destroyAd();
        }
        if (mSplashAd != null) {
            mSplashAd.destroyAd();
        }
        super.onDestroy();
    }

    /**
     * Example: onResume calls this first and sets mCanJump, then the dismiss callback's call sets
     * hasFinish and starts the target. If the user leaves through the ad, onPause clears mCanJump.
     * The dismiss call then only sets the flag again, and the next onResume does the jump.
     */
    private void toNextActivity() {
        // 保证开屏页前后台切换后也能进入正在的主页面
        if (mCanJump) {
            hasFinish = true;
            // While the age prompt is open, the jump is left to its confirm button, which checks
            // hasFinish.
            if (!isPause) {
                startActivity(targetIntent);
                finish();
            }
        } else {
            mCanJump = true;
        }
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();
        toNextActivity();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
        mCanJump = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back and home presses that reach this method are consumed and never passed to the
    // superclass.
    if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
        return true;
    }
        return super.onKeyDown(keyCode, event);
    }
}
