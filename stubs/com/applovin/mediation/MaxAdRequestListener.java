// Stand-in for AppLovin MAX SDK: ad request listener (marker only here).
package com.applovin.mediation;

public interface MaxAdRequestListener {
}
