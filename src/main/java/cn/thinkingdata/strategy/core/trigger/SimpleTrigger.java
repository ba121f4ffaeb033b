/*
 * A trigger that uses the period built by the base class unchanged and evaluates the shared
 * ruleGroup, writing a log line before and after.
 */
package cn.thinkingdata.strategy.core.trigger;

import logging.Logger;

import cn.thinkingdata.strategy.core.period.Period;
import cn.thinkingdata.strategy.core.task.StrategyTask;
import cn.thinkingdata.strategy.rules.api.RuleContext;

import org.json.JSONObject;

public final class SimpleTrigger extends AbstractTrigger {
    /**
     * May return null when the base constructor could not build a period.
     */
    @Override
    public final Period resolvePeriod() {
        return this.period;
    }

    /**
     * The result comes only from ruleGroup; both log lines carry triggerId so the start and end of
     * one check can be paired.
     */
    @Override
    public final boolean evaluate(RuleContext ruleContext) {
        StringBuilder sb = new StringBuilder("TriggerID：");
        sb.append(this.triggerId);
        sb.append("------start trigger rules------");
        Logger.log(sb.toString());
        boolean result = this.ruleGroup.evaluate(ruleContext);
        StringBuilder sb2 = new StringBuilder("TriggerID：");
        sb2.append(this.triggerId);
        sb2.append("------end trigger rules------result is ");
        sb2.append(result);
        Logger.log(sb2.toString());
        return result;
    }

    public SimpleTrigger(StrategyTask strategyTask, JSONObject triggerJson, int triggerType, int triggerId) {
        super(strategyTask, triggerJson, triggerType, triggerId);
    }
}
