package review;

/**
 * Empty target type of the "Empty" action's JSON parse; no field is read.
 */
public class Logger {
}
