/*
 * Immutable value holding four connection flags that are set once in the constructor; equals and
 * hashCode use all four, so instances with the same flags are interchangeable, for example as map
 * keys.
 */
package app.network;

import strings.StringBuilders;

// Holds the state of the network connection.
public final class NetworkState {
    public final boolean isConnected;
    public final boolean isValidated;
    public final boolean isMetered;
    public final boolean isNotRoaming;

    public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof check also rejects null, so equals(null) returns false.
        if (!(o instanceof NetworkState)) {
            return false;
        }
        NetworkState other = (NetworkState) o;
        return isConnected == other.isConnected
                && isValidated == other.isValidated
                && isMetered == other.isMetered
                && isNotRoaming == other.isNotRoaming;
    }

    @Override
    public final int hashCode() {
        // Each flag contributes 0 or 1, folded in with multiplier 31. All true gives
        // ((1*31+1)*31+1)*31+1 = 30784, and all false gives 0.
        int result = isConnected ? 1 : 0;
        result = result * 31 + (isValidated ? 1 : 0);
        result = result * 31 + (isMetered ? 1 : 0);
        result = result * 31 + (isNotRoaming ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        return StringBuilders.appendAndFinish(new StringBuilder("NetworkState(isConnected=").append(isConnected)
                .append(", isValidated=").append(isValidated)
                .append(", isMetered=").append(isMetered)
                .append(", isNotRoaming="), isNotRoaming, ')');
    }

}
