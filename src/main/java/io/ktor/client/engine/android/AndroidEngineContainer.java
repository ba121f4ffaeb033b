package io.ktor.client.engine.android;

import ads.handlers.EngineContainer;

/** The Android engine's entry in the client factory's engine list. */
public final class AndroidEngineContainer implements EngineContainer {
}
