// Stand-in for BidMachine SDK internals (obfuscated names kept): the API request's result listener.
package io.bidmachine;

import apierror.ApiError;

public interface H0_2 {
    void j(AdResponse response);

    void m(ApiError error);
}
