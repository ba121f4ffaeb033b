package com.zalnoren.ad.data;

import com.alibaba.fastjson2.annotation.JSONField;

/**
 * 广告配置单元 对应后台广告表参数
 *
 */
public class ZalnoRenAdParamUnit {
    /**
     * key值
     */
    @JSONField(name = "Value")
    public String Value;

    /**
     * 用于非AP版本的值（备用）
     */
    @JSONField(name = "OtherValue")
    public String OtherValue;

    /**
     * 测试值
     */
    @JSONField(name = "TestValue")
    public String TestValue;

    /**
     * 当前广告的请求开关  1 开启  0 关闭
     */
    @JSONField(name = "Requests")
    public int Requests;

    /**
     * 刷新配置数据的间隔
     */
    @JSONField(name = "Delay")
    public double Delay;
}
