// Stand-in for Moloco SDK: the custom user-event builder (marker only here).
package com.moloco.sdk.internal.services.events;

public interface CustomUserEventBuilderService {
}
