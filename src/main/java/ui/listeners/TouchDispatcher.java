/*
 * One touch listener shared by several kinds of view, with the handler chosen by the type code
 * fixed at construction. Types 0, 1, 3 and 4, and any other value, cast the stored target to the
 * class their handler expects and return that static method's result. Type 2 drags a log view
 * itself. A target that does not match its type makes onTouch throw ClassCastException.
 */
package ui.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.bytedance.sdk.openadsdk.common.sz;
import com.zalnoren.view.debug.ZalnoRenDraggableLogView;
import com.unity3d.ads.adplayer.AndroidWebViewContainer;
import com.vungle.ads.internal.NativeAdInternal;
import com.yandex.div.core.view2.divs.DivActionBinder;
import com.yandex.div.core.view2.divs.DivSelectBinder;

import java.util.ArrayList;

import selection.SelectInputHost;

public final class TouchDispatcher implements View.OnTouchListener
{
    /**
     * Codes 0 to 4 select a case. Any other value goes to the default branch, which treats the
     * target as NativeAdInternal.
     */
    public final int type;
    public final Object target;
    
    public TouchDispatcher(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }
    
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        final Object target = this.target;
        switch (this.type) {
            case 0: {
                return DivActionBinder.g((ArrayList)target, view, motionEvent);
            }
            case 1: {
                return DivSelectBinder.a((SelectInputHost)target, view, motionEvent);
            }
            case 2: {
                final ZalnoRenDraggableLogView zalnoRenDraggableLogView = (ZalnoRenDraggableLogView)target;
                // MotionEvent action codes: 0 is down, 1 is up and 2 is move. Anything else, such
                // as cancel, returns false.
                switch (motionEvent.getAction()) {
                    default: {
                        return false;
                    }
                    case 2: {
                        // The new position is the left/top recorded at touch-down plus the
                        // finger's travel in screen coordinates. For example, lastX 40 with a move
                        // from raw 100 to 130 gives x 70.
                        final int x = zalnoRenDraggableLogView.lastX + (int)(motionEvent.getRawX() - zalnoRenDraggableLogView.downX);
                        final int y = zalnoRenDraggableLogView.lastY + (int)(motionEvent.getRawY() - zalnoRenDraggableLogView.downY);
                        final int maxX = ((View)zalnoRenDraggableLogView.getParent()).getWidth() - zalnoRenDraggableLogView.getWidth();
                        final int maxY = ((View)zalnoRenDraggableLogView.getParent()).getHeight() - zalnoRenDraggableLogView.getHeight();
                        // Keeps the view inside its parent. If the view is wider than the parent,
                        // maxX is negative and left becomes 0.
                        final int left = Math.max(0, Math.min(x, maxX));
                        final int top = Math.max(0, Math.min(y, maxY));
                        zalnoRenDraggableLogView.layout(left, top, zalnoRenDraggableLogView.getWidth() + left, zalnoRenDraggableLogView.getHeight() + top);
                        return true;
                    }
                    case 1: {
                        return true;
                    }
                    case 0: {
                        // Down records the start point and the current left/top, which the move
                        // branch reads; a move with no prior down uses whatever values they last
                        // held.
                        zalnoRenDraggableLogView.downX = motionEvent.getRawX();
                        zalnoRenDraggableLogView.downY = motionEvent.getRawY();
                        zalnoRenDraggableLogView.lastX = zalnoRenDraggableLogView.getLeft();
                        zalnoRenDraggableLogView.lastY = zalnoRenDraggableLogView.getTop();
                        return true;
                    }
                }
            }
            case 3: {
                return sz.c((sz)target, view, motionEvent);
            }
            case 4: {
                return AndroidWebViewContainer.a((AndroidWebViewContainer)target, view, motionEvent);
            }
            default: {
                return NativeAdInternal.a((NativeAdInternal)target, view, motionEvent);
            }
        }
    }
}
