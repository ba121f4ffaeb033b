package com.zalnoren.view.debug;

import ui.listeners.TouchDispatcher;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Overlay holding a monospace log text that scrolls to its newest line. Dragging is handled by the touch
 * listener set on its scroll view.
 */
public class ZalnoRenDraggableLogView extends LinearLayout {
    public final TextView logText;
    public final ScrollView scrollView;
    public float downX, downY; // 按下时的坐标
    public int lastX, lastY;    // 上一次移动的坐标
    public static final int DEFAULT_FLAG = 0;

    public ZalnoRenDraggableLogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        // ARGB: alpha 0x80 is 128 of 255, about 50% black.
        setBackgroundColor(0x80000000); // 半透明背景

        // 初始化日志显示区域
        scrollView = new ScrollView(context);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        scrollView.setLayoutParams(params);

        logText = new TextView(context);
        logText.setTextColor(0xFFFFFFFF); // 白色文字
        logText.setTextSize(10); // 缩小字体
        logText.setTypeface(Typeface.MONOSPACE); // 等宽字体
        scrollView.addView(logText);
        addView(scrollView);

        // The drag listener goes on the scroll view: it covers this view and would take every touch.
        scrollView.setOnTouchListener(new TouchDispatcher(this, 2));
    }
}
