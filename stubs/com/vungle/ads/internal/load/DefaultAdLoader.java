// Stand-in for Vungle SDK: the default ad loader.
package com.vungle.ads.internal.load;

public class DefaultAdLoader {
}
