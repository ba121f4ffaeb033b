// Stand-in for Moloco SDK: hands out the error reporting service, which reports nothing here.
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.error.ErrorReportingService;

public final class ErrorReportingLocator {
    private static final ErrorReportingService SERVICE = new ErrorReportingService() {
    };

    public static ErrorReportingService errorReportingService() {
        return SERVICE;
    }
}
