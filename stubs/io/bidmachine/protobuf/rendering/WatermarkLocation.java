// Stand-in for BidMachine's protobuf models: watermark locations.
package io.bidmachine.protobuf.rendering;

public enum WatermarkLocation {
    LOCATION_TOP_LEFT, LOCATION_TOP_CENTER, LOCATION_TOP_RIGHT, LOCATION_BOTTOM_CENTER, LOCATION_BOTTOM_RIGHT
}
