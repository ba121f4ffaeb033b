/*
 * accept takes any Object and returns nothing; results flow one way.
 */
package consumers;

/** Takes a value (androidx.core Consumer role). */
public interface ValueConsumer {
    void accept(Object value);
}
