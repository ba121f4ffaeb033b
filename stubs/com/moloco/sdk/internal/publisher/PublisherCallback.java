// Stand-in for Moloco SDK: a publisher callback (marker only here).
package com.moloco.sdk.internal.publisher;

public interface PublisherCallback {
}
