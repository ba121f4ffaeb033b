/*
 * VALUE is the single Unit instance; every use is the same object.
 */
package core;

import kotlin.Unit;

/** The "no value" result of the merged callbacks (Kotlin's Unit). */
public final class Done {
    public static final Unit VALUE = Unit.INSTANCE;
}
