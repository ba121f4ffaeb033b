/*
 * Receives one reflected member per call; fields and constructors fit the type too.
 */
package app.reflect;

import java.lang.reflect.AccessibleObject;

/** Takes the reflected members (setters) of a bean class one by one. */
public interface MemberConsumer {
    void accept(AccessibleObject member);
}
