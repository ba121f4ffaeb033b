/*
 * Orders layout nodes by how many parents they have, counted by walking getParentInfo up to the
 * root, and breaks ties by identity hash code. For example, a root has depth 0 and its child depth
 * 1, so the root sorts first.
 */
package k0;

import androidx.compose.ui.layout.LayoutInfo;

import java.util.Comparator;

/** R8-merged comparators; 1: layout nodes by depth in the tree, then by identity (a depth-sorted set's order). */
public final class C_2 implements Comparator<LayoutInfo> {
    public final int selector;

    public C_2(int selector) {
        this.selector = selector;
    }

    @Override
    public int compare(LayoutInfo a, LayoutInfo b) {
        switch (selector) {
            case 1: {
                int byDepth = Integer.compare(depth(a), depth(b));
                return byDepth != 0 ? byDepth : Integer.compare(System.identityHashCode(a), System.identityHashCode(b));
            }
            default:
                // Any other selector throws, so a comparator built with it fails on its first
                // comparison.
                throw new IllegalStateException("unknown comparator " + selector);
        }
    }

    private static int depth(LayoutInfo node) {
        int depth = 0;
        for (LayoutInfo parent = node.getParentInfo(); parent != null; parent = parent.getParentInfo()) {
            depth++;
        }
        return depth;
    }
}
