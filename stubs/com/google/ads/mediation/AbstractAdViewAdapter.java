// Stand-in for Google Mobile Ads mediation: the ad-view adapter base passed to native listener calls.
package com.google.ads.mediation;

public class AbstractAdViewAdapter {
}
