// Stand-in for BidMachine's protobuf models: watermark payload types.
package io.bidmachine.protobuf.rendering;

public enum WatermarkPayloadType {
    PAYLOAD_BID_ID
}
