/*
 * A name and its mutable value; put in RuleContext overwrites value in place.
 */
package cn.thinkingdata.strategy.rules.api;

/** One named fact of a RuleContext. */
public class RuleItem {
    public final String name;
    public Object value;

    public RuleItem(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
