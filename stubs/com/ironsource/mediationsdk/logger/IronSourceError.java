// Stand-in for ironSource SDK: an error.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
