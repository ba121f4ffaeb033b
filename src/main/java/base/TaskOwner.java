/*
 * recycle does nothing here; only overriding subclasses return anywhere.
 */
package base;

/**
 * Base of pooled helper objects; subclasses that go back to the pool override recycle().
 */
public class TaskOwner {
    public void recycle() {
    }
}
