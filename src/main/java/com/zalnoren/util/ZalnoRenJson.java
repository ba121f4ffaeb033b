/*
 * A TaskOwner subclass whose constructor creates an org.json JSONObject without storing it.
 */
package com.zalnoren.util;

import org.json.JSONObject;

import base.TaskOwner;

public class ZalnoRenJson extends TaskOwner
{

    public ZalnoRenJson()
    {
        new JSONObject();
    }


}
