// Stand-in for ThinkingData core: keeps context/settings, loads the routed plugins, exposes the analytics provider.
package cn.thinkingdata.core;

import android.content.Context;

import cn.thinkingdata.core.router.plugin.TDPlugin;
import cn.thinkingdata.core.router.provider.IAnalyticsProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TDApp {
    private static final String[] ROUTERS = {
            "cn.thinkingdata.module.routes.RemoteConfigModuleRouter",
            "cn.thinkingdata.module.routes.StrategyModuleRouter"};

    public static Context context;
    public static TDSettings settings;
    public static final List<TDPlugin> plugins = new ArrayList<>();
    private static boolean pluginsLoaded;
    // Set by TDAnalytics.init.
    public static volatile IAnalyticsProvider analyticsProvider;

    public static IAnalyticsProvider getAnalyticsProvider() {
        return analyticsProvider;
    }

    public static void init(Context ctx, TDSettings s) {
        List<TDPlugin> toInit;
        synchronized (TDApp.class) {
            context = ctx;
            settings = s;
            if (!pluginsLoaded) {
                pluginsLoaded = true;
                for (String router : ROUTERS) loadRouter(router);
            }
            toInit = new ArrayList<>(plugins);
        }
        for (TDPlugin p : toInit) p.onInit(ctx, s);
    }

    private static void loadRouter(String routerName) {
        Map<?, ?> routes;
        try {
            routes = (Map<?, ?>) Class.forName(routerName).getMethod("getRouterMap").invoke(null);
        } catch (ReflectiveOperationException | LinkageError e) {
            return;
        }
        if (routes == null) return;
        for (Object v : routes.values()) {
            String s = String.valueOf(v);
            int i = s.indexOf("name=");
            if (i < 0) continue;
            int end = i + 5;
            while (end < s.length() && s.charAt(end) != ',' && s.charAt(end) != '}') end++;
            try {
                Object plugin = Class.forName(s.substring(i + 5, end).trim()).getDeclaredConstructor().newInstance();
                if (plugin instanceof TDPlugin) plugins.add((TDPlugin) plugin);
            } catch (ReflectiveOperationException | LinkageError e) {
                // absent plugin: skipped
            }
        }
    }
}
