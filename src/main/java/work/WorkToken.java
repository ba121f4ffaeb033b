package work;

/** The token a run of work is started with. */
public final class WorkToken {
}
