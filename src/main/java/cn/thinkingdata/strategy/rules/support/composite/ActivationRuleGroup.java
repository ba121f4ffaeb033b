/*
 * Evaluates members in order and stops at the first that passes, so members after it are never
 * checked, and a group with no members returns false.
 */
package cn.thinkingdata.strategy.rules.support.composite;

import cn.thinkingdata.strategy.rules.api.RuleContext;

/** OR group: true at the first member that passes; an empty group is false. */
public class ActivationRuleGroup extends CompositeRule {
    @Override
    public boolean evaluate(RuleContext context) {
        for (int i = 0; i < size(); i++) {
            if (check(i, context)) {
                return true;
            }
        }
        return false;
    }
}
