/*
 * Checks how TrimPathNode cuts a path by trim start, end and offset, all fractions of the path's
 * total length. It draws through a callback and measures the bounds of the path it is handed. The
 * test path has two edges of 100 each, so fraction f sits at distance 200·f: along the first edge
 * up to 100, then down the second.
 */
package graphics.trim;

import static org.junit.Assert.assertEquals;

import android.graphics.RectF;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import graphics.core.Brush;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrimPathNodeTest {
    // Draws the path (0,0) -> (100,0) -> (100,100), 200 long, trimmed, and returns the bounds of what is drawn.
    private static RectF drawnBounds(float start, float end, float offset) {
        TrimPathNode node = new TrimPathNode();
        node.setNodes(Arrays.asList(new PathNode.MoveTo(0f, 0f), new PathNode.LineTo(100f, 0f), new PathNode.LineTo(100f, 100f)));
        node.setTrimStart(start);
        node.setTrimEnd(end);
        node.setTrimOffset(offset);
        node.setFill(new Brush());
        RectF bounds = new RectF();
        // The callback overwrites bounds on each call; the wrap case expects 0..100 on both axes,
        // which needs both pieces inside the one path handed over.
        node.draw((path, brush, alpha, style) -> path.internalPath.computeBounds(bounds, true));
        return bounds;
    }

    private static void assertBounds(float left, float top, float right, float bottom, RectF actual) {
        // The 0.01 tolerance absorbs float error from turning fractions into distances.
        assertEquals(left, actual.left, 0.01f);
        assertEquals(top, actual.top, 0.01f);
        assertEquals(right, actual.right, 0.01f);
        assertEquals(bottom, actual.bottom, 0.01f);
    }

    @Test
    public void aTrimmedPathCoversThePartBetweenStartAndEnd() {
        // 50..150: from (50,0) round the corner to (100,50).
        assertBounds(50f, 0f, 100f, 50f, drawnBounds(0.25f, 0.75f, 0f));
    }

    @Test
    public void theOffsetShiftsTheWindowRoundThePath() {
        // 0.25..0.5 shifted by 0.25 is 0.5..0.75: 100..150, the first half of the second edge.
        assertBounds(100f, 0f, 100f, 50f, drawnBounds(0.25f, 0.5f, 0.25f));
    }

    @Test
    public void aWindowPastTheEndWrapsToTheStart() {
        // 150..200 and 0..50.
        assertBounds(0f, 0f, 100f, 100f, drawnBounds(0.75f, 0.25f, 0f));
    }

    @Test
    public void theFullWindowDrawsTheWholePath() {
        // With offset 0.5 the window 0..1 becomes 0.5..1.5, which wraps past the end and covers
        // all 200 units.
        assertBounds(0f, 0f, 100f, 100f, drawnBounds(0f, 1f, 0.5f));
    }
}
