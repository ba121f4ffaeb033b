/*
 * Describes four native storage commands for a command dispatcher: it reports whether a name is in
 * the supported list, checks that the parameter map holds the keys a command needs, and trims the
 * scheme prefix off a url.
 */
package ad.bridge;

import commands.NativeCommandHandler;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class NativeCommandSet implements NativeCommandHandler {
    /**
     * Fixed-size list backed by an array; isSupported matches names exactly and case-sensitively.
     */
    public static final List supportedCommands = Arrays.asList("readFile", "writeFile", "readDefaults", "writeDefaults");

    @Override // commands.NativeCommandHandler
    public final boolean validateParams(String commandName, HashMap params) {
        // Write commands need both path and data, and read commands need only path; names outside
        // the four pass, so isSupported must be checked to reject them. E.g. writeFile with only
        // path fails, readFile with path passes. A null name throws NullPointerException in the
        // string switch.
        switch (commandName) {
            case "writeFile":
            case "writeDefaults":
                if (!params.containsKey("path") || !params.containsKey("data")) {
                    return false;
                }
                break;
            case "readFile":
            case "readDefaults":
                return params.containsKey("path");
            default:
                return true;
        }
        return true;
    }

    @Override // commands.NativeCommandHandler
    public final boolean isSupported(String commandName) {
        return supportedCommands.contains(commandName);
    }

    // Drops the 16-character "nativestorage://" prefix.
    @Override // commands.NativeCommandHandler
    public final String stripScheme(String url) {
        return url.substring(16);
    }
}
