// Stands in for the live-streaming SDK's com.selvalio.ulive.internal.camerastream.GpuVideoPipeline (the SDK
// is not served): the video pipeline with GPU filters; the filter is kept, not run.
package com.selvalio.ulive.internal.camerastream;

import com.selvalio.ulive.filter.UVideoGPUFilter;
import com.selvalio.ulive.internal.AVOptions;

final class GpuVideoPipeline extends VideoPipeline {

    private UVideoGPUFilter filter;

    GpuVideoPipeline(AVOptions options) {
        super(options);
    }

    void setFilter(UVideoGPUFilter filter) {
        this.filter = filter;
    }

    UVideoGPUFilter getFilter() {
        return filter;
    }

    void clearFilter() {
        filter = null;
    }
}
