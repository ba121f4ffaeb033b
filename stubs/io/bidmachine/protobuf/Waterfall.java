// Stand-in for BidMachine's protobuf models: a waterfall's ad unit (id and price) and result status.
package io.bidmachine.protobuf;

public final class Waterfall {
    public static final class Configuration {
        public static final class AdUnit {
            private final String adUnitId;
            private final double price;

            /**
             * Built straight from its values here; protobuf messages are made through a builder.
             */
            public AdUnit(String adUnitId, double price) {
                this.adUnitId = adUnitId;
                this.price = price;
            }

            public String getAdUnitId() {
                return adUnitId;
            }

            public double getPrice() {
                return price;
            }
        }
    }

    public static final class Result {
        public static final class AdUnit {
            public enum Status {
                STATUS_SKIPPED
            }
        }
    }
}
