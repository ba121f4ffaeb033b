/*
 * Combines its members with AND through the base class's check, walking them in the order addRule
 * received them.
 */
package cn.thinkingdata.strategy.rules.support.composite;

import cn.thinkingdata.strategy.rules.api.RuleContext;

/**
 * AND group: stops at the first member that fails, so later members (which may write rows) never
 * run. An empty group passes.
 */
public class UnitRuleGroup extends CompositeRule {
    @Override
    public boolean evaluate(RuleContext context) {
        for (int i = 0; i < size(); i++) {
            if (!check(i, context)) {
                return false;
            }
        }
        return true;
    }
}
