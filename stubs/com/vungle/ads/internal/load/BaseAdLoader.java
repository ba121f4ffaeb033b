// Stand-in for Vungle SDK: an ad loader.
package com.vungle.ads.internal.load;

public class BaseAdLoader {
}
