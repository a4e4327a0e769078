// Stands in for the live-streaming SDK's com.selvalio.ulive.filter.UVideoGPUFilter (the SDK is not served).
package com.selvalio.ulive.filter;

public interface UVideoGPUFilter {
}
