package executors;

/** Where the ad SDK runs its background work. */
public interface TaskExecutor {
}
