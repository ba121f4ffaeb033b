/*
 * A TaskOwner subclass whose constructor creates a fastjson2 JSONObject without storing it.
 */
package com.zalnoren.util;

import com.alibaba.fastjson2.JSONObject;

import base.TaskOwner;

public class ZalnoRenFastJson extends TaskOwner
{
    public ZalnoRenFastJson()
    {
        new JSONObject();
    }
}
