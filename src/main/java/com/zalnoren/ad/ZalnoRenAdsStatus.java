/*
 * Lists ad lifecycle states, each paired with a fixed integer code.
 */
package com.zalnoren.ad;

public enum ZalnoRenAdsStatus {
    Ad_None (0),              //广告不可用
    Ad_Ready (1),             //广告就绪
    Ad_Show (2),              //广告显示
    Ad_Close (3),             //广告关闭
    Ad_Failed (4),            //展示失败
    Ad_Try (5),               //尝试
    Ad_Click (6);             //广告被点击

    private final int _value;
    ZalnoRenAdsStatus(int value) {
        this._value = value;
    }

    /**
     * Returns the code given in the constructor, from 0 for Ad_None to 6 for Ad_Click.
     */
    public int getValue() {
        return _value;
    }
}
