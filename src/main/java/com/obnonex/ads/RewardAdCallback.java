package com.obnonex.ads;

import android.os.Bundle;

/**
 * 事件回调添加部分核心方法，不是所有都添加
 */
public interface RewardAdCallback {
    /**
     * 异常回调
     */
    void onError(int code, String message);

    /**
     * 奖励验证
     */
    void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

    /**
     * 广告关闭
     */
    void onAdClose();

    /**
     * 展示广告
     */
    void onAdShow();

    /**
     * 广告点击
     */
    void onAdVideoBarClick();

    /**
     * 奖励发放
     */
    void onRewardArrived(boolean isSuccess, int rewardType, Bundle extra);

    /**
     * 跳过视频
     */
    void onSkippedVideo();

    /**
     * 视频播放完毕
     */
    void onVideoComplete();

    /**
     * 视频播放异常
     */
    void onVideoError();
}
