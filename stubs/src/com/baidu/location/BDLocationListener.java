// Stands in for Baidu's location SDK interface com.baidu.location.BDLocationListener, the
// callback that receives location fixes.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
