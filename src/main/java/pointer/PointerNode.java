/*
 * One node of a hit-path tree: it records which pointer ids reached its modifier, caches the
 * changes for those ids and lets its children do the same. updateCache updates the children first
 * and reports whether anything in the subtree changed. cancel and removeDetached also walk the
 * children through the EventBridge.
 */
package pointer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.ads.bridge.EventBridge;
import collection.ItemVector;
import common.PointerEventState;
import layout.Coordinates;

/**
 * A node of the pointer hit path (Compose HitPathTracker.Node role): the pointer-input modifier it serves, the
 * pointers that hit it, and its child nodes (an EventBridge of kind 27, the node-parent role).
 */
public final class PointerNode {
    public final InputModifier modifier;
    public final List<Long> pointerIds = new ArrayList<>();
    public final EventBridge children = new EventBridge(27);
    // The changes of this node's pointers at the last cache build.
    public Map<Object, Object> relevantChanges = new LinkedHashMap<>();
    public Coordinates coordinates;

    public PointerNode(InputModifier modifier) {
        this.modifier = modifier;
    }

    // True when this node's cache or a child's changed; a detached modifier always counts as changed.
    public boolean updateCache(LinkedHashMap<?, ?> changes, Coordinates parentCoordinates, PointerEventState event, boolean isInBounds) {
        // The children are updated before the attached check, so their caches stay current even
        // when this node's modifier is detached.
        boolean childChanged = children.buildCache(changes, parentCoordinates, event, isInBounds);
        if (!modifier.isAttached) {
            return true;
        }
        Map<Object, Object> relevant = new LinkedHashMap<>();
        for (Map.Entry<?, ?> change : changes.entrySet()) {
            // contains is a linear search on each change. A change is kept only when its key
            // equals one of the Long ids stored here.
            if (pointerIds.contains(change.getKey())) {
                relevant.put(change.getKey(), change.getValue());
            }
        }
        // Map equality compares keys and values, so the same pointers at a new position count as a
        // change. An empty cache and an empty result compare equal and give false.
        boolean changed = !relevant.equals(relevantChanges);
        relevantChanges = relevant;
        coordinates = parentCoordinates;
        return childChanged || changed;
    }

    // Children first, then this node's modifier.
    public void cancel() {
        ItemVector vector = (ItemVector) children.delegate;
        // Reads the delegate as an ItemVector and visits only the first size slots.
        for (int i = 0; i < vector.size; i++) {
            ((PointerNode) vector.items[i]).cancel();
        }
        modifier.onCancelPointerInput();
    }

    public void removeDetached() {
        children.removeDetachedNodes();
    }

    /** The pointer-input modifier node a hit-path node serves. */
    public static class InputModifier {
        public boolean isAttached = true;

        public void onCancelPointerInput() {
        }
    }
}
