/*
 * Stand-in for the phone's Nokia UI API class com.nokia.mid.ui.DeviceControl, which no registry
 * serves. It stands for the phone's backlight, which the emulator does not have: it does nothing.
 */
package com.nokia.mid.ui;

public class DeviceControl {
	public static void setLights(int num, int level) {
	}
}
