/*
 * Stores path commands and replays them into a PathData on request.
 */
package app.buffers;

import java.util.ArrayList;
import java.util.List;

import graphics.core.PathData;
import graphics.trim.PathNode;

/** The path commands of a vector path (Compose PathParser role), turned into a path on demand. */
public final class NodeBuffer {
    public final List<PathNode> nodes;

    public NodeBuffer(int capacity) {
        nodes = new ArrayList<>(capacity);
    }

    // Appends the commands, in order, to the target path.
    public PathData toPath(PathData target) {
        for (PathNode node : nodes) {
            // Appends to the target's existing path without clearing it, so calling toPath twice
            // on one target adds the commands twice.
            node.addTo(target.internalPath);
        }
        return target;
    }
}
