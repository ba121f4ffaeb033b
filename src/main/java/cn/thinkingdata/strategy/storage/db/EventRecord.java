/*
 * Plain data holder mirroring the columns of a counted event: owning app, client, task and
 * trigger, plus the key and numeric value counted.
 */
package cn.thinkingdata.strategy.storage.db;

/** One row of t_event: an event counted towards a trigger, with its value and relation props. */
public class EventRecord {
    public long id;
    public String appId;
    public String clientUid;
    public String taskId;
    public int triggerId;
    public String key;
    public double num;
    // Relation props of the counted event, as JSON text.
    public String event;
    // When the event was counted (ms), as stored in event_time.
    public long eventTime;
}
