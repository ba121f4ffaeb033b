/*
 * Keeps the facts as a list of named items searched linearly, so each name appears at most once
 * when set through put, and a lookup of an absent name gives null.
 */
package cn.thinkingdata.strategy.rules.api;

import java.util.ArrayList;

/** The facts rules are evaluated against: one RuleItem per name. */
public class RuleContext {
    public final ArrayList<RuleItem> ruleItems = new ArrayList<>();

    /** Sets the fact; a null value removes it. */
    public void put(String name, Object value) {
        RuleItem item = findRule(name);
        if (value == null) {
            // When the name is absent too, nothing is removed, since the list never holds null
            // items.
            ruleItems.remove(item);
        } else if (item != null) {
            item.value = value;
        } else {
            ruleItems.add(new RuleItem(name, value));
        }
    }

    public Object get(String name) {
        RuleItem item = findRule(name);
        return item == null ? null : item.value;
    }

    /**
     * Same as put; getValue below likewise matches get.
     */
    public void putValue(String name, Object value) {
        put(name, value);
    }

    public Object getValue(String name) {
        return get(name);
    }

    public RuleItem findRule(String name) {
        for (RuleItem item : ruleItems) {
            if (item.name.equals(name)) {
                return item;
            }
        }
        return null;
    }
}
