// Stand-in for InMobi SDK: the unified-id callback (marker only here).
package com.inmobi.unifiedId;

public interface InMobiUnifiedIdInterface {
}
