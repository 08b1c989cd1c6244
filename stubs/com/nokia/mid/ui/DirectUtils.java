/*
 * Stand-in for the phone's Nokia UI API class com.nokia.mid.ui.DirectUtils, which no registry
 * serves: its DirectGraphics draws on the MIDP Graphics it is given.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DirectUtils {
	public static DirectGraphics getDirectGraphics(final Graphics g) {
		return new DirectGraphics() {
			public void drawImage(Image img, int x, int y, int anchor, int manipulation) {
				int transform = Sprite.TRANS_NONE;
				if (manipulation == 90) {
					transform = Sprite.TRANS_ROT270;
				} else if (manipulation == 180) {
					transform = Sprite.TRANS_ROT180;
				} else if (manipulation == 270) {
					transform = Sprite.TRANS_ROT90;
				} else if (manipulation == 8192) {
					transform = Sprite.TRANS_MIRROR;
				}
				g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, x, y, anchor);
			}

			public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int argbColor) {
				int color = g.getColor();
				setARGBColor(argbColor);
				g.fillTriangle(x1, y1, x2, y2, x3, y3);
				g.setColor(color);
			}

			public void setARGBColor(int argbColor) {
				g.setColor(argbColor & 0xFFFFFF);
				// MIDP colours have no alpha; the emulator's own graphics keep it. Its class is reached
				// by reflection, as the emulator's MIDlet class loader holds a copy of it of its own.
				try {
					((java.awt.Graphics) g.getClass().getMethod("getGraphics").invoke(g))
							.setColor(new java.awt.Color(argbColor, true));
				} catch (Exception e) {
					// other graphics keep the colour without its alpha
				}
			}
		};
	}
}
