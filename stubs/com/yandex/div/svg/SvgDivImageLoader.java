// Stand-in for Yandex DivKit: the SVG image loader's cancel hook, which does nothing here.
package com.yandex.div.svg;

public class SvgDivImageLoader {
    public static void c() {
    }
}
