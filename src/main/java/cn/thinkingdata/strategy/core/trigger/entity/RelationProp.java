/*
 * Holds the name and declared type of one relation property, as plain fields.
 */
package cn.thinkingdata.strategy.core.trigger.entity;

/** A property whose value must match between the events a trigger counts together. */
public class RelationProp {
    public String columnName;
    // varchar, timestamp, integer, bigint, double or decimal
    public String columnType;
}
