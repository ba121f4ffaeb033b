/*
 * A HashMap from String keys to String values, adding nothing.
 */
package app.device;

import java.util.HashMap;

public final class StringMap extends HashMap<String, String> {
}
