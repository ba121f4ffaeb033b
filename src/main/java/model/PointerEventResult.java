/*
 * Immutable pairing of one raw input event with the per-pointer changes derived from it; because
 * the map is a LinkedHashMap, its changes iterate in insertion order.
 */
package model;

import input.InputEvent;

import java.util.LinkedHashMap;

import pointer.PointerChange;
import pointer.PointerKey;

/** An input event turned into per-pointer changes (Compose InternalPointerEvent). */
public final class PointerEventResult {
    public final LinkedHashMap<PointerKey, PointerChange> changes;
    public final InputEvent event;

    public PointerEventResult(LinkedHashMap<PointerKey, PointerChange> changes, InputEvent event) {
        this.changes = changes;
        this.event = event;
    }
}
