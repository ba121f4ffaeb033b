/*
 * The identity fields are fixed at construction; the rest start empty and are filled in as the
 * task is evaluated.
 */
package taskkey;

import java.util.Date;

/**
 * Status record of one strategy task for one client, reset on each evaluation and reported
 * through ClockUtil.report.
 */
public class TaskKey {
    public final String appId;
    public final String taskId;
    public final String ownerId;
    public String pushId;
    public String expGroupId;
    public Date triggerTime;
    public Date finishTime;
    /**
     * -1 until a status is assigned.
     */
    public int status = -1;
    public int pushMode;

    public TaskKey(String appId, String taskId, String ownerId) {
        this.appId = appId;
        this.taskId = taskId;
        this.ownerId = ownerId;
    }
}
