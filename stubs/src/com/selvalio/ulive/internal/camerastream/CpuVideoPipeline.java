// Stands in for the live-streaming SDK's com.selvalio.ulive.internal.camerastream.CpuVideoPipeline (the SDK
// is not served): the video pipeline with CPU filters; the filter is kept, not run.
package com.selvalio.ulive.internal.camerastream;

import com.selvalio.ulive.filter.UVideoCPUFilter;
import com.selvalio.ulive.internal.AVOptions;

final class CpuVideoPipeline extends VideoPipeline {

    private UVideoCPUFilter filter;

    CpuVideoPipeline(AVOptions options) {
        super(options);
    }

    void setFilter(UVideoCPUFilter filter) {
        this.filter = filter;
    }

    UVideoCPUFilter getFilter() {
        return filter;
    }

    void clearFilter() {
        filter = null;
    }
}
