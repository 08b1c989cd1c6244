/*
 * Checks the local top score tables: the submit prompt, name entry, the rule that a score must
 * reach the table, and separate tables for single vaults (str1, scr1) and the complete course
 * (str, scr). It also checks the Top Score screen's drawn text and that the tables come back
 * unchanged after a restart in the same emulator.
 */
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TopScoreTest {
	/** No on the submit prompt: the name form, or the main menu for a score that cannot enter the first three. */
	static boolean asksName(Phone phone) throws Exception {
		// SOFT2 answers the submit prompt on screen 13.
		phone.key(Phone.SOFT2);
		if (phone.app.display.getCurrent() == phone.app.nameForm) {
			return true;
		}
		assertEquals(2, phone.app.screen);
		assertEquals(phone.app.intro, phone.app.display.getCurrent());
		return false;
	}

	@Test
	public void nameEntryAndTopScore() throws Exception {
		Phone phone = new Phone();
		Gymnastics2004_N40 app = phone.app;
		phone.toMenu();
		phone.single(1, 3);
		assertEquals(13, app.screen);
		// SOFT1 opens the name form with yes set; Cancel returns to the menu.
		phone.key(Phone.SOFT1);
		assertEquals(app.nameForm, app.display.getCurrent());
		assertTrue(app.yes);
		phone.command("Cancel");
		assertEquals(2, app.screen);

		String[] names = {"Ann", "Bob", "Cy"};
		// At 128 per digit on a forward salto-1 vault, 3, 2 and 4 digits score 384, 256 and 512.
		int[] digits = {3, 2, 4};
		for (int i = 0; i < 3; i++) {
			phone.single(1, digits[i]);
			assertTrue(asksName(phone));
			// An empty name is refused and the name form stays current.
			phone.name("");
			assertEquals(app.nameForm, app.display.getCurrent());
			phone.name(names[i]);
			assertEquals(2, app.screen);
		}
		assertArrayEquals(new int[] {512, 384, 256, 0}, app.scr1);
		phone.single(1, 1);
		// One digit gives 128, below 256, the lowest of the three stored scores, so no name is
		// asked.
		assertEquals(128, app.tscore);
		assertTrue(!asksName(phone));
		// Salto 2 with five digits gives 5 × 128 = 640, which goes to the top and pushes the
		// others down.
		phone.single(2, 5);
		assertTrue(asksName(phone));
		phone.name("Dee");
		assertArrayEquals(new String[] {"Dee", "Cy", "Ann", "Bob"}, app.str1);
		// The stored record uses the same separators that restartGame reads.
		assertEquals("Dee@640/Cy*512~Ann^384(Bob)256", app.save1.gameData);

		// The complete course keeps its own table, of fscore.
		for (int d = 2; d <= 4; d++) {
			phone.course(d);
			assertTrue(asksName(phone));
			phone.name("C" + d);
		}
		phone.course(1);
		assertTrue(!asksName(phone));
		// Seven digits covers the codes of this course in full, giving the highest course total,
		// so Top goes first.
		phone.course(7);
		assertTrue(asksName(phone));
		phone.name("Top");
		assertEquals("Top", app.str[0]);
		assertEquals(app.fscore, app.scr[0]);
		assertEquals("C4", app.str[1]);
		assertEquals("Dee", app.str1[0]);

		for (int i = 0; i < 4; i++) {
			phone.move(Phone.RIGHT);
		}
		phone.key(Phone.FIRE);
		phone.tick();
		assertEquals(5, app.screen);
		// DOWN is pressed until the single-vault table, sc 2, is chosen.
		while (app.sc != 2) {
			phone.key(Phone.DOWN);
		}
		phone.key(Phone.FIRE);
		phone.tick();
		assertEquals(26, app.screen);
		// The screen draws its title, the table name and three name and score pairs, with scores
		// in hundredths.
		assertEquals(java.util.Arrays.asList("Top Score", "Single Vault", "Dee", "6.40", "Cy", "5.12", "Ann", "3.84"), phone.text);
		phone.key(Phone.FIRE);
		phone.tick();
		assertEquals(2, app.screen);

		String[] str = app.str.clone(), str1 = app.str1.clone();
		int[] scr = app.scr.clone(), scr1 = app.scr1.clone();
		// The record stores live in the emulator's memory and survive the restart, so the tables
		// load back unchanged.
		phone.restart();
		assertArrayEquals(str, phone.app.str);
		assertArrayEquals(scr, phone.app.scr);
		assertArrayEquals(str1, phone.app.str1);
		assertArrayEquals(scr1, phone.app.scr1);
	}
}
