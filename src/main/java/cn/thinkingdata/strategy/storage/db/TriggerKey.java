/*
 * Groups the three ids that select one task's trigger rows.
 */
package cn.thinkingdata.strategy.storage.db;

/** Key of the t_task_trigger rows of one task and client. */
public class TriggerKey {
    public String appId;
    public String clientUid;
    public String taskId;
}
