/*
 * Immutable value key over app id and template code. equals and hashCode are built from the same
 * two fields, so the key works in hash-based sets such as the timer's pending set.
 */
package cn.thinkingdata.remoteconfig.task;

import java.util.Objects;

/** The timer's key of one (app, template) pair; compared by value, so a new key removes a stored one. */
public final class TaskKey {
    public final String appId;
    public final String templateCode;

    public TaskKey(String appId, String templateCode) {
        this.appId = appId;
        this.templateCode = templateCode;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TaskKey)) {
            return false;
        }
        TaskKey other = (TaskKey) o;
        // Objects.equals treats two nulls as equal, so keys with the same missing field still
        // match.
        return Objects.equals(appId, other.appId) && Objects.equals(templateCode, other.templateCode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(appId, templateCode);
    }
}
