// Stands in for the live-streaming SDK's com.selvalio.ulive.internal.utils.gles.EglContextHolder (the SDK is
// not served): holds whether a GL context was made.
package com.selvalio.ulive.internal.utils.gles;

public class EglContextHolder {

    public boolean created;
}
