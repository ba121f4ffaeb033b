// Stand-in for Moloco SDK: an ad error, and the error of a failed ad creation.
package com.moloco.sdk.publisher;

public class MolocoAdError {
    public static class AdCreateError {
    }
}
