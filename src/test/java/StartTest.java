/*
 * Checks startup: the splash screen with its credit line, the title, the eight-item main menu
 * cycling in both directions, and that pausing then resuming keeps the menu selection and
 * schedules no second FieldMover.
 */
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class StartTest {
	@Test
	public void splashTitleAndMainMenu() throws Exception {
		Phone phone = new Phone();
		Gymnastics2004_N40 app = phone.app;
		assertEquals(0, app.screen);
		assertTrue(phone.text.contains("Brought to you by"));
		phone.toMenu();
		assertNotNull(app.imgintro);
		assertEquals(2, app.screen);
		assertEquals(1, app.selectno);
		assertTrue(phone.text.contains("Start2play"));
		String[] items = {"Start2play", "Game2play", "How2play", "Sound ON", "Top Score", "Hall of Fame", "About", "Exit"};
		// i % 8 + 1 follows the wrap: the eighth RIGHT goes from item 8 back to 1.
		for (int i = 1; i <= 8; i++) {
			phone.move(Phone.RIGHT);
			assertEquals(i % 8 + 1, app.selectno);
			assertTrue(phone.text.contains(items[i % 8]));
		}
		phone.move(Phone.LEFT);
		assertEquals(8, app.selectno);
		assertTrue(phone.text.contains("Exit"));
		phone.move(Phone.LEFT);
		assertEquals(7, app.selectno);

		// Paused, as for a call, and resumed: the menu stays as it was and no second timer starts.
		MIDletAccess access = MIDletBridge.getMIDletAccess(app);
		access.pauseApp();
		access.startApp();
		phone.settle();
		// stopTimer finds nothing to cancel, so startApp after the pause scheduled no new
		// FieldMover.
		assertFalse(phone.stopTimer());
		assertEquals(2, app.screen);
		assertEquals(7, app.selectno);
	}
}
