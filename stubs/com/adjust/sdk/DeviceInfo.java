// Stand-in for com.adjust.sdk.DeviceInfo (Adjust SDK, not served): what the tracker reports about the device.
package com.adjust.sdk;

public class DeviceInfo {
}
