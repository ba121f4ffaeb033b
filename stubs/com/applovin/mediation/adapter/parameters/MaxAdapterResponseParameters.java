// Stand-in for AppLovin MAX adapter API: the adapter response parameters (marker only here).
package com.applovin.mediation.adapter.parameters;

public interface MaxAdapterResponseParameters {
}
