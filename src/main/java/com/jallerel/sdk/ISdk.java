package com.jallerel.sdk;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Contract every platform ad/analytics backend implements. Callers go through this type, so a
 * backend may ignore calls it has no use for, as OppoAds does with initVivoSdk.
 */
public interface ISdk {

	/**
	 * 初始化sdk
	 */
	void initSdk();

	/**
	 * 初始化广告
	 */
	void initAd();

	/**
	 * 初始化vivoSdk
	 */
	void initVivoSdk();

	/**
	 * 初始化
	 *
	 * @param activity           activity
	 * @param mBannerContainer 广告布局
	 */
	void init(Activity activity, RelativeLayout mBannerContainer);

	/**
	 * 评分
	 */
	void rate();

	/**
	 * 展示隐私
	 */
	void showPrivacy(int type);

	/**
	 * 隐藏banner
	 */
	void hideBanner();

	/**
	 * 展示banner
	 */
	void showBanner();

	/**
	 * 改变banner位置
	 *
	 * @param b 顶部还是底部
	 */
	void changeBannerPosition(boolean b);

	/**
	 * 获取companyInfo
	 *
	 * @return 获取companyInfo
	 */
	String getCompanyInfo();

	/**
	 * 意见反馈
	 */
	void showFeedback();

	/**
	 * 退出
	 */
	void esc();

	/**
	 * 获取pry url
	 *
	 * @return pry url
	 */
	String getPryUrl();

	/**
	 * 获取use url
	 *
	 * @return use url
	 */
	String getUsrUrl();

	/**
	 * 设置政策
	 */
	void setPrivacy();

	/**
	 * 得到隐私
	 *
	 * @return the privacy
	 */
	boolean getPrivacy();

	/**
	 * 获取个性化开关
	 *
	 * @return boolean 获取个性化开关
	 */
	boolean getPersonal();

	/**
	 * 设置个性化
	 *
	 * @param personal 个性化
	 */
	void setPersonal(boolean personal);

	/**
	 * 得到分包名
	 *
	 * @return String 得到分包名
	 */
	String getPackageName();

	/**
	 * 设置banner开关
	 *
	 * @param bannerOpen banner开关
	 */
	void setBannerOpen(boolean bannerOpen);

	/**
	 * 显示黄色吐司
	 *
	 * @param text text
	 */
	void showYellowToast(String text);

	/**
	 * 显示蓝色吐司
	 *
	 * @param text text
	 */
	void showBlueToast(String text);

	/**
	 * 事件显示绿色Toast
	 *
	 * @param text text
	 */
	void showGreenToast(String text);

	/**
	 * 事件显示红色Toast
	 *
	 * @param text text
	 */
	void showRedToast(String text);

	/**
	 * 展示插屏
	 *
	 * @return 返回是否展示
	 */
	boolean showInterAd();

	/**
	 * 显示视频广告
	 *
	 * @return 是否有视频广告
	 */
	boolean showRewardAd();

	/**
	 * 设置闪屏型
	 *
	 * @param i i
	 */
	void setSplashType(int i);

	/**
	 * 得到闪屏类型
	 *
	 * @return 闪屏类型
	 */
	int getSplashType();

	/**
	 * 设置视频回调
	 *
	 * @param closeListen videoCallBack
	 */
	void setVideoCallback(VideoCallBack closeListen);

	/**
	 * 得到频道
	 *
	 * @return 频道
	 */
	String getChannel();

	/**
	 * 设置企业信息
	 *
	 * @param s s
	 */
	void setCompanyInfo(String s);

	/**
	 * 是否OPPO
	 *
	 * @return 是否OPPO
	 */
	boolean isOppo();

	/**
	 * umeng事件
	 *
	 * @param eventId   eventId
	 */
	void onEvent(String eventId);

	/**
	 * umeng事件
	 *
	 * @param eventId   eventId
	 * @param propName  propName
	 */
	void onEvent(String eventId, String propName);

	/**
	 * resume
	 */
	void onResume();

	/**
	 * pause
	 */
	void onPause();

	/**
	 * umeng退出
	 *
	 * @param that 组件
	 */
	void onUmengExit(Context that);

	/**
	 * 是否有广告
	 *
	 * @return 是否有广告
	 */
	boolean isAdOpen();

	/**
	 * 是否有视频广告
	 *
	 * @return 是否有视频广告
	 */
	boolean isRewardOpen();

	/**
	 * 是否banner开放
	 *
	 * @return banner
	 */
	boolean isBannerOpen();

	/**
	 * 是否开启评论
	 *
	 * @return 是否开启评论
	 */
	boolean isCommentOpen();

	/**
	 * 开关是否打开
	 *
	 * @return 开关是否打开
	 */
	boolean isSwitchOpen();
}
