/*
 * Implementers report which commands they support, validate a raw parameter map, and strip the
 * scheme from command URLs.
 */
package commands;

import java.util.HashMap;

/**
 * A set of commands that the JS bridge sends to native code through "nativestorage://" URLs.
 */
public interface NativeCommandHandler {
    boolean validateParams(String commandName, HashMap params);

    boolean isSupported(String commandName);

    String stripScheme(String url);
}
