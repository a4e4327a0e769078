// Stands in for the live-streaming SDK's com.selvalio.ulive.internal.utils.gles.EglUtils (the SDK is not
// served): no GL is driven here; the holder only records the context's life.
package com.selvalio.ulive.internal.utils.gles;

public class EglUtils {

    public static void createContext(EglContextHolder holder) {
        holder.created = true;
    }

    public static void releaseContext(EglContextHolder holder) {
        holder.created = false;
    }
}
