/*
 * Base of the vector tree: each subclass renders itself through calls on the given DrawScope.
 */
package graphics.trim;

import graphics.draw.DrawScope;

/** A node of a vector image's tree (Compose VNode role); each node draws itself into the scope. */
public abstract class DrawNode {
    public abstract void draw(DrawScope scope);
}
