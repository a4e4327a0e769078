// Stands in for the live-streaming SDK's com.selvalio.ulive.USize (the SDK is not served): a width and height.
package com.selvalio.ulive;

public class USize {

    public final int width;
    public final int height;

    public USize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
