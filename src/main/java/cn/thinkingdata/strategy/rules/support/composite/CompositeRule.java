/*
 * Base of the rule groups. addRule checks each member and records its condition method in a list
 * kept parallel to the members. check runs member i either by evaluating a nested group or by
 * invoking that method with the context. Subclasses only decide how the results of check combine.
 */
package cn.thinkingdata.strategy.rules.support.composite;

import cn.thinkingdata.strategy.rules.annotation.Rule;
import cn.thinkingdata.strategy.rules.annotation.WhenCondition;
import cn.thinkingdata.strategy.rules.api.RuleContext;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * A group of rules checked in insertion order. A member is either a CompositeRule or a @Rule
 * object, checked through its @WhenCondition method (inherited ones count).
 */
public abstract class CompositeRule {
    private final ArrayList<Object> rules = new ArrayList<>();
    // The @WhenCondition method of each member, null for composite members.
    private final ArrayList<Method> conditions = new ArrayList<>();

    public abstract boolean evaluate(RuleContext context);

    public void addRule(Object rule) {
        Method condition = null;
        if (!(rule instanceof CompositeRule)) {
            if (rule.getClass().isAnnotationPresent(Rule.class)) {
                // getMethods lists public methods, inherited ones included, in no fixed order, so
                // with several annotated methods the one used is not defined.
                for (Method method : rule.getClass().getMethods()) {
                    if (method.isAnnotationPresent(WhenCondition.class)) {
                        condition = method;
                        break;
                    }
                }
            }
            if (condition == null) {
                throw new IllegalArgumentException("Not a rule: " + rule.getClass().getName());
            }
        }
        rules.add(rule);
        conditions.add(condition);
    }

    protected final int size() {
        return rules.size();
    }

    protected final boolean check(int index, RuleContext context) {
        Object rule = rules.get(index);
        if (rule instanceof CompositeRule) {
            return ((CompositeRule) rule).evaluate(context);
        }
        try {
            return (Boolean) conditions.get(index).invoke(rule, context);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
            return false;
        }
    }
}
