/*
 * Stand-in for the phone's Nokia UI API class com.nokia.mid.sound.Sound, which no registry
 * serves. It stands for the phone's speaker: it takes the tune and does nothing with it, so no sound
 * is played.
 */
package com.nokia.mid.sound;

public class Sound {
	public static final int FORMAT_TONE = 1;

	public Sound(byte[] data, int type) {
	}

	public void play(int loop) {
	}

	public void stop() {
	}
}
