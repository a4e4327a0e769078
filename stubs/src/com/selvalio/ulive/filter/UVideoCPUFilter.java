// Stands in for the live-streaming SDK's com.selvalio.ulive.filter.UVideoCPUFilter (the SDK is not served).
package com.selvalio.ulive.filter;

public interface UVideoCPUFilter {
}
