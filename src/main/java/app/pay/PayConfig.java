/*
 * A plain mutable holder: a loaded flag, products by pay id, and the raw config. PayConfigHolder
 * treats a null map as having no products.
 */
package app.pay;

import com.alibaba.fastjson2.JSONObject;
import com.zalnoren.pay.ZalnoRenPayData;

import java.util.HashMap;

/**
 * The pay products read from the config ("Pay" section) once, by pay id; the registered pay modules share them.
 */
public final class PayConfig {
    public boolean loaded;
    public HashMap<Integer, ZalnoRenPayData> payDataMap;
    public JSONObject config;
}
