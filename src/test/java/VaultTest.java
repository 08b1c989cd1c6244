/*
 * Plays vaults through Phone: the complete course of eight vaults set by cc, a single vault for
 * both directions and all four saltos, digits left over from a longer code, replays, and the pause
 * menu. Scores come from the number of digits typed, at 128 each forward and 142 each inward.
 */
import javax.microedition.lcdui.Form;

import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

public class VaultTest {
	/** The MIDlet, past the title and the main menu's Start2play, on the complete course or the single-vault choice. */
	static Phone mode(boolean single) throws Exception {
		Phone phone = new Phone();
		phone.toMenu();
		phone.mode(single);
		return phone;
	}

	@Test
	public void completeCourse() throws Exception {
		Phone phone = mode(false);
		Gymnastics2004_N40 app = phone.app;
		// Screen 10 is the game canvas, which announces the mode.
		assertEquals(10, app.screen);
		assertEquals(app.gameCanvas, app.display.getCurrent());
		assertTrue(phone.text.contains("Complete course"));
		int total = 0;
		for (int v = 0; v < 8; v++) {
			// type stops at the smaller of the digit limit and gencnt, so with a limit of 7 each
			// code here is typed in full.
			phone.vault(7);
			assertEquals(v, app.cci);
			assertEquals(app.cc[v][0], app.no_j);
			assertEquals(app.cc[v][1], app.ct);
			assertEquals(app.cc[v][2], app.l);
			assertEquals(app.l + 3, app.gencnt);
			// For example, a five-digit inward code gives 5 × 142 = 710.
			int score = app.gencnt * (app.ct == 0 ? 128 : 142);
			assertEquals(score, app.score);
			total += score;
			assertEquals(total, app.tscore);
			assertTrue(phone.text.contains("Current Vault Score"));
			phone.key(Phone.FIRE);
			phone.tick();
		}
		// The total is scaled by 100/73 in integer arithmetic and shown as whole units and
		// hundredths.
		assertEquals(total * 100 / 73, app.fscore);
		assertTrue(phone.text.contains("Total score : " + app.fscore / 100 + "." + app.fscore % 100));
		phone.until(() -> app.screen == 13, 40);
		assertEquals(app.intro, app.display.getCurrent());
	}

	@Test
	public void singleVault() throws Exception {
		for (int inward = 0; inward < 2; inward++) {
			for (int salto = 1; salto <= 4; salto++) {
				Phone phone = mode(true);
				Gymnastics2004_N40 app = phone.app;
				assertEquals(17, app.screen);
				phone.choose(inward, salto);
				assertEquals(10, app.screen);
				// no_j is inward × 4 + salto − 1; inward salto 3 gives 6.
				assertEquals(inward * 4 + salto - 1, app.no_j);
				assertEquals(inward, app.ct);
				assertEquals(salto, app.l);
				assertTrue(phone.text.contains(app.ctp[inward] + " " + app.jname[salto - 1]));
				phone.vault(7);
				assertEquals(salto + 3, app.gencnt);
				// For example, inward salto 4 gives 7 × 142 = 994.
				assertEquals((salto + 3) * (inward == 0 ? 128 : 142), app.tscore);
				phone.key(Phone.FIRE);
				// After a single vault, FIRE goes straight to the submit prompt.
				assertEquals(13, app.screen);
			}
		}
	}

	@Test
	public void digitLeftByALongerCodeScoresNothing() throws Exception {
		Phone phone = mode(true);
		Gymnastics2004_N40 app = phone.app;
		phone.choose(0, 1);
		phone.key(Phone.FIRE);
		// A 5-digit code played before left its last digit behind the 4 of this one.
		app.no_gen[4] = app.no_gen[3];
		phone.type(4);
		// 512 is 4 × 128: the fifth digit left in no_gen adds nothing.
		assertEquals(512, app.tscore);
	}

	@Test
	public void replayScoresNothing() throws Exception {
		Phone phone = mode(false);
		Gymnastics2004_N40 app = phone.app;
		// Two digits of the first course vault, which is forward, score 256.
		phone.vault(2);
		assertEquals(256, app.tscore);
		// The key '0' starts a replay (rep 1); the total is unchanged when it ends at rdy 0.
		phone.key('0');
		assertEquals(1, app.rep);
		phone.until(() -> app.rdy == 0, 200);
		assertEquals(256, app.tscore);
		phone.tick();
		assertTrue(phone.text.contains("Inward 1 Salto"));
		phone.key(Phone.FIRE);
		// FIRE then moves the course on to the second vault, cci 1.
		assertEquals(1, app.cci);

		phone = mode(true);
		Gymnastics2004_N40 single = phone.app;
		phone.choose(0, 1);
		phone.vault(3);
		phone.key('0');
		// The single vault replays and then reaches the prompt with its 384 unchanged.
		phone.until(() -> single.screen == 13, 200);
		assertEquals(384, single.tscore);
	}

	@Test
	public void courseTotalAfterTheLastVaultsReplay() throws Exception {
		Phone phone = mode(false);
		Gymnastics2004_N40 app = phone.app;
		// Four digits give 512, and each later vault scores nothing after its wrong first key.
		phone.vault(4);
		for (int v = 1; v < 8; v++) {
			phone.key(Phone.FIRE);
			phone.tick();
			phone.key(Phone.FIRE);
			// A key of no digit of this code takes the place of the last one typed, or of FIRE's 5.
			phone.key(app.ct == 0 ? '1' : Phone.UP);
			phone.type(0);
		}
		// The last vault is replayed before the total is shown, with fin set to 1 when it ends.
		phone.key('0');
		phone.until(() -> app.fin == 1, 200);
		phone.key(Phone.FIRE);
		phone.tick();
		// 512 × 100 / 73 = 701, drawn as 7.01.
		assertTrue(phone.text.contains("Total score : 7.01"));
		phone.until(() -> app.screen == 13, 40);
	}

	@Test
	public void pause() throws Exception {
		Phone phone = mode(false);
		Gymnastics2004_N40 app = phone.app;
		phone.vault(1);
		phone.key(Phone.FIRE);
		phone.key(Phone.FIRE);
		phone.ticks(4);
		int mx = app.mx;
		// SOFT2 pauses the game: while paused, a key does not change kv and ticks do not move mx;
		// a second SOFT2 resumes it.
		phone.key(Phone.SOFT2);
		assertTrue(app.checkPause);
		assertTrue(phone.text.contains("Game Paused"));
		int kv = app.kv;
		phone.key(kv == 2 ? Phone.DOWN : Phone.UP);
		phone.ticks(4);
		assertEquals(mx, app.mx);
		assertEquals(kv, app.kv);
		phone.key(Phone.SOFT2);
		phone.ticks(2);
		assertTrue(app.mx > mx);

		// SOFT1 opens the pause menu on screen 15, where Continue2play returns to the game canvas.
		phone.key(Phone.SOFT1);
		assertEquals(15, app.screen);
		phone.tick();
		assertTrue(phone.text.contains("Continue2play"));
		phone.key(Phone.FIRE);
		phone.tick();
		assertEquals(app.gameCanvas, app.display.getCurrent());

		// Hidden, as when a call comes in, the game canvas pauses by itself.
		phone.ticks(5);
		// Making another displayable current hides the canvas, and the next tick finds the game
		// paused.
		app.display.setCurrent(new Form("Call"));
		phone.settle();
		phone.tick();
		assertTrue(app.checkPause);
		app.display.setCurrent(app.gameCanvas);
		phone.key(Phone.SOFT2);
		assertEquals(false, app.checkPause);

		phone.key(Phone.SOFT1);
		phone.move(Phone.RIGHT);
		phone.move(Phone.RIGHT);
		// Two RIGHT moves on the pause menu reach Main Menu, whose first item now reads
		// Continue2play.
		assertTrue(phone.text.contains("Main Menu"));
		phone.key(Phone.FIRE);
		phone.tick();
		assertEquals(2, app.screen);
		assertTrue(phone.text.contains("Continue2play"));
		phone.key(Phone.FIRE);
		phone.tick();
		assertEquals(app.gameCanvas, app.display.getCurrent());

		phone.key(Phone.SOFT1);
		phone.move(Phone.RIGHT);
		assertTrue(phone.text.contains("New Game"));
		phone.key(Phone.FIRE);
		phone.tick();
		// New Game goes to screen 16 and clears the course: tscore 0, cci −1.
		assertEquals(16, app.screen);
		assertEquals(0, app.tscore);
		assertEquals(-1, app.cci);

		phone.key(Phone.FIRE);
		phone.tick();
		phone.key(Phone.SOFT1);
		// LEFT from the pause menu's first item wraps round to Exit, which ends the MIDlet.
		phone.move(Phone.LEFT);
		assertTrue(phone.text.contains("Exit"));
		phone.key(Phone.FIRE);
		phone.tick();
		assertNotSame(app, MIDletBridge.getCurrentMIDlet());
	}
}
