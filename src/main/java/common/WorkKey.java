package common;

/** Identity of a piece of work, as execution listeners are told it. */
public abstract class WorkKey {
}
