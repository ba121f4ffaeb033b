/*
 * Supplies a one-entry route table that maps the strategy plugin path to a descriptor string
 * naming its plugin class, cache flag and type.
 */
package cn.thinkingdata.module.routes;

import java.util.Map;

import mapping.MapBuilder;

public class StrategyModuleRouter {
    public static Map<String, String> getRouterMap() {
        Map<String, String> routerMap = MapBuilder.mapOf(
                "/thingkingdata/plugin/strategy",
                "{name=cn.thinkingdata.strategy.plugin.StrategyPlugin, needCache=true, type=1}"
        );
        return routerMap;
    }
}
