// Stand-in for BidMachine's protobuf models: watermark algorithms.
package io.bidmachine.protobuf.rendering;

public enum WatermarkAlgorithm {
    ALGORITHM_VISIBLE
}
