/*
 * Integer codes that name each ad format. ZalnoRenAdBase joins a code with a list index to form
 * map keys such as "3_1", and adds the code to per-action message bases. The annotation is kept
 * only in source, so the codes are read as plain int constants.
 */
package com.zalnoren.ad;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/***
 * 广告类型
 *
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ZalnoRenAdsType {
    /**
     * Codes 0x01 to 0x11 cover the screen-level formats. All codes stay below 1000, so adding one
     * to a message base in ZalnoRenAdBase never reaches the next action's range.
     */
    public static final int AT_Banner_Top = 0x01;
    public static final int AT_Banner_Bottom = 0x02;
    public static final int AT_Interstitial = 0x03;
    public static final int AT_RewardVideo = 0x04;
    public static final int AT_Native = 0x05;
    public static final int AT_FullScreenVideo = 0x06;
    public static final int AT_Splash = 0x07;
    public static final int AT_Banner_Native = 0x08;
    public static final int AT_Banner_Native_Top = 0x09;
    public static final int AT_Interactive = 0x0B;/** 插屏奖励*/
    public static final int AT_Int_RewardVideo = 0x0C;/** 插屏视频加奖励*/
    public static final int AT_Native_Int = 0x0D;/** 插屏原生*/
    public static final int AT_IntGraphic = 0x0E;/** 过闪*/
    public static final int StarFavorSplash = 0x0F;/** 星标开屏*/
    public static final int CollapsibleBanner = 0x10;/** 可折叠冒泡banner*/
    public static final int CollapsibleBannerTop = 0x11;/** 可折叠冒泡banner Top*/
    /** 动效图标广告*/
    public static final int PicIcon = 0xC8;/** 图标*/
    public static final int FolderIcon = 0xC9;/** 文件夹*/
    public static final int GifIcon = 0xCA;/** gif*/
    public static final int AudioIcon = 0xCB;/** 音乐*/
    public static final int RewardedIcon = 0xCC;/** 激励广告*/
    public static final int Icon_AppLuck = 0x191;/** app幸运推封面*/
}
