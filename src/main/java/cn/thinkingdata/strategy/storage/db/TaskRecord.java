/*
 * Plain fields of one stored task, identified by app, client uid and task id.
 */
package cn.thinkingdata.strategy.storage.db;

/** A row of t_task: one strategy task of a user (raw_data is stored gzip+Base64). */
public class TaskRecord {
    public String appId;
    public String clientUid;
    public String taskId;
    public String rawData;
    public long taskVersion;
}
