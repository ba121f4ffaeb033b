// Stand-in for Moloco SDK: an ad error, and the error of a failed ad creation.
package com.moloco.sdk.publisher;

public class MolocoAdError {
    public final String description;

    public MolocoAdError(String description) {
        this.description = description;
    }

    public static class AdCreateError {
        public final String description;

        public AdCreateError(String description) {
            this.description = description;
        }
    }
}
