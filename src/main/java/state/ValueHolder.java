/*
 * setValue only stores the value and never calls listener, so notifying is left to the caller.
 */
package state;

/**
 * A mutable value (Compose MutableState) and the listener told of changes to it, set by its owner.
 */
public class ValueHolder {
    public Object value;
    public Object listener;

    public void setValue(Object value) {
        this.value = value;
    }
}
