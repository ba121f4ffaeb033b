// Stand-in for AppLovin MAX SDK: a loaded ad (unit id, format, network, placement, revenue).
package com.applovin.mediation;

public interface MaxAd {
    String getNetworkName();

    double getRevenue();

    MaxAdFormat getFormat();

    String getAdUnitId();

    String getPlacement();

    String getNetworkPlacement();

    // The ad the stand-in ads hand back.
    class Impl implements MaxAd {
        public final String adUnitId;
        public final MaxAdFormat format;
        public String networkName = "AppLovin";
        public String placement;
        /**
         * The same revenue for every ad here.
         */
        public double revenue = 0.001;

        public Impl(String adUnitId, MaxAdFormat format) {
            this.adUnitId = adUnitId;
            this.format = format;
        }

        public String getNetworkName() { return networkName; }
        public double getRevenue() { return revenue; }
        public MaxAdFormat getFormat() { return format; }
        public String getAdUnitId() { return adUnitId; }
        public String getPlacement() { return placement; }
        /**
         * Always null here; MAX gives the network's own placement id.
         */
        public String getNetworkPlacement() { return null; }
    }
}
