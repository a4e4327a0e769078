// Stands in for the live-streaming SDK's com.selvalio.ulive.UPosition (the SDK is not served): where a
// remote frame is drawn on the output.
package com.selvalio.ulive;

public class UPosition {
}
