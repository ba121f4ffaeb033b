// Stand-in for Moloco SDK: the error reporting service (reports nothing here).
package com.moloco.sdk.internal.error;

public interface ErrorReportingService {
}
