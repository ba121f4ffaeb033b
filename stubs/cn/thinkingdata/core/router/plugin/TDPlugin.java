// Stand-in for ThinkingData core: a routed module plugin, started by TDApp.init.
package cn.thinkingdata.core.router.plugin;

import android.content.Context;

import cn.thinkingdata.core.TDSettings;

public interface TDPlugin {
    void onInit(Context context, TDSettings settings);
}
