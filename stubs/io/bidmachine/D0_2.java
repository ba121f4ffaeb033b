// Stand-in for BidMachine SDK internals (obfuscated name kept): the base of O_2.
package io.bidmachine;

public class D0_2 {
}
