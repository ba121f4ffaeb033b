// Stand-in for the OM SDK (Appodeal build): the integration partner; its name and version are not kept.
package com.iab.omid.library.appodeal.adsession;

public final class Partner {
    private Partner(String name, String version) {
    }

    public static Partner createPartner(String name, String version) {
        return new Partner(name, version);
    }
}
