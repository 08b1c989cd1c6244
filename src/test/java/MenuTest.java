/*
 * Drives the MIDlet through Phone to check three main-menu paths: the two help texts, the sound
 * switch, and About followed by Exit. Each test starts from toMenu, moves the selection with LEFT
 * or RIGHT, and confirms with FIRE plus a tick, so the new screen is painted before phone.text is
 * read.
 */
import com.nokia.mid.sound.Sound;

import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

public class MenuTest {
	@Test
	public void helpPages() throws Exception {
		Phone phone = new Phone();
		Gymnastics2004_N40 app = phone.app;
		phone.toMenu();
		// Game2play has 3 pages and How2play 4; the help page index starts at 0, so that many DOWN
		// presses leave helpPage at the last page, such as 3 for How2play, and one press past the
		// last page does not go further.
		int[] pages = {3, 4};
		for (int item = 2; item <= 3; item++) {
			phone.move(Phone.RIGHT);
			phone.key(Phone.FIRE);
			phone.tick();
			// The help screen number is selectno plus one, for example 3 for Game2play.
			assertEquals(item + 1, app.screen);
			assertTrue(phone.text.contains(item == 2 ? "Game2play" : "How2play"));
			for (int i = 0; i < pages[item - 2]; i++) {
				phone.key(Phone.DOWN);
			}
			assertEquals(pages[item - 2] - 1, app.helpPage);
			phone.tick();
			assertTrue(phone.text.contains(item == 2 ? "is executed perfectly!!" : "results in lower score."));
			phone.key(Phone.UP);
			assertEquals(pages[item - 2] - 2, app.helpPage);
			phone.key(Phone.FIRE);
			phone.tick();
			// FIRE on a help page returns to the menu with the selection unchanged, so the next
			// RIGHT reaches item 3.
			assertEquals(2, app.screen);
			assertEquals(item, app.selectno);
		}
	}

	/**
	 * Counts play calls so the test can see whether the game tried to make a sound.
	 */
	static class Tune extends Sound {
		int plays;

		Tune() {
			super(new byte[1], Sound.FORMAT_TONE);
		}

		public void play(int loop) {
			plays++;
		}
	}

	@Test
	public void soundToggle() throws Exception {
		Phone phone = new Phone();
		Gymnastics2004_N40 app = phone.app;
		phone.toMenu();
		// Three RIGHT moves from Start2play reach item 4, the sound switch.
		for (int i = 0; i < 3; i++) {
			phone.move(Phone.RIGHT);
		}
		assertTrue(phone.text.contains("Sound ON"));
		Tune tune = new Tune();
		// All four tune fields share one Tune, so a play from any of them is counted.
		app.one = app.two = app.three = app.four = tune;
		phone.key(Phone.FIRE);
		phone.tick();
		assertEquals(1, app.sound);
		assertTrue(phone.text.contains("Sound OFF"));
		// With sound set to 1, playsnd for tunes 1 to 4 plays none of them.
		for (int i = 1; i <= 4; i++) {
			app.playsnd(i);
		}
		assertEquals(0, tune.plays);
		phone.key(Phone.FIRE);
		phone.tick();
		assertTrue(phone.text.contains("Sound ON"));
		app.playsnd(2);
		assertEquals(1, tune.plays);
	}

	@Test
	public void aboutAndExit() throws Exception {
		Phone phone = new Phone();
		Gymnastics2004_N40 app = phone.app;
		phone.toMenu();
		// Two LEFT moves from item 1 wrap round to 8 and then to 7, About.
		phone.move(Phone.LEFT);
		phone.move(Phone.LEFT);
		phone.key(Phone.FIRE);
		phone.tick();
		assertEquals(7, app.screen);
		assertTrue(phone.text.contains("About"));
		phone.key(Phone.FIRE);
		phone.tick();
		assertEquals(2, app.screen);
		phone.move(Phone.RIGHT);
		assertTrue(phone.text.contains("Exit"));
		phone.key(Phone.FIRE);
		phone.tick();
		// Exit ends the MIDlet, so the bridge no longer holds this instance.
		assertNotSame(app, MIDletBridge.getCurrentMIDlet());
	}
}
