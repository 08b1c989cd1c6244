/*
 * Stand-in for the phone's Nokia UI API interface com.nokia.mid.ui.DirectGraphics, which no
 * registry serves: only the members that the MIDlet calls. DirectUtils hands out the drawing one.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

public interface DirectGraphics {
	/** manipulation 0, 90, 180 or 270 rotates counter-clockwise; 8192 flips horizontally. */
	void drawImage(Image img, int x, int y, int anchor, int manipulation);

	void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int argbColor);

	void setARGBColor(int argbColor);
}
