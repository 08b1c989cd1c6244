/*
 * Checks the MIDlet's helper routines directly: hex decoding, code generation, sorting of score
 * tables and parsing of a saved table. One MIDlet, started once through Phone, is shared by all
 * tests.
 */
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class RulesTest {
	static Gymnastics2004_N40 app;

	@BeforeClass
	public static void start() throws Exception {
		app = new Phone().app;
	}

	@Test
	public void hexToBytes() {
		// Letter case does not matter, and FF becomes the signed byte -1.
		assertArrayEquals(new byte[] {31, 31, 10, -1}, Gymnastics2004_N40.hexToBytes("1F1f0aFF"));
		// With an odd number of characters, the last one is dropped: "abc" gives the single byte
		// 0xAB.
		assertArrayEquals(new byte[] {(byte) 0xAB}, Gymnastics2004_N40.hexToBytes("abc"));
	}

	@Test
	public void codes() {
		for (int type = 0; type < 2; type++) {
			for (int go = 1; go <= 4; go++) {
				// Forward codes (type 0) use only 2, 4, 6 and 8, inward codes use 1, 3, 7 and 9,
				// and go 4 also allows 5.
				String digits = (type == 0 ? "2468" : "1379") + (go == 4 ? "5" : "");
				boolean five = false;
				// ngen is random, so 300 runs are used to show that 5 turns up for go 4 and never
				// for go 1 to 3.
				for (int run = 0; run < 300; run++) {
					java.util.Arrays.fill(app.no_gen, 0);
					app.gameCanvas.ngen(type, go);
					int[] seen = new int[10];
					for (int i = 0; i < app.no_gen.length; i++) {
						int d = app.no_gen[i];
						// A code has go + 3 digits; no_gen is cleared before each run, so a
						// nonzero value past that length must come from ngen.
						if (i >= go + 3) {
							assertEquals(0, d);
							continue;
						}
						assertTrue(d + " in a code of type " + type + " go " + go, digits.indexOf('0' + d) >= 0);
						// No digit appears more than twice, and no digit follows itself.
						assertTrue(++seen[d] <= 2);
						if (i > 0) {
							assertNotEquals(app.no_gen[i - 1], d);
						}
						five |= d == 5;
					}
				}
				assertEquals(go == 4, five);
			}
		}
	}

	@Test
	public void sortingKeepsNamesWithScoresAndTiesInOrder() {
		int[] scores = {5, 9, 9, 1};
		String[] names = {"a", "b", "c", "d"};
		// Names move with their scores, highest first, and tied entries keep their order: b stays
		// before c.
		app.Sorting(scores, names);
		assertArrayEquals(new int[] {9, 9, 5, 1}, scores);
		assertArrayEquals(new String[] {"b", "c", "a", "d"}, names);
	}

	@Test
	public void savedTable() {
		// The saved string holds four name and score pairs, split by the characters @ / * ~ ^ ( ).
		app.restartGame("Ann@512/Bob*384~Cy^256(Dee)128");
		assertArrayEquals(new String[] {"Ann", "Bob", "Cy", "Dee"}, app.str);
		assertArrayEquals(new int[] {512, 384, 256, 128}, app.scr);
		// A store with no table, or a broken one, leaves the table as it was.
		app.restartGame(null);
		app.restartGame1("Ann-512");
		assertArrayEquals(new String[] {"Ann", "Bob", "Cy", "Dee"}, app.str);
		// str1 still holds D, E, F, G, the values it had before the broken string was read.
		assertArrayEquals(new String[] {"D", "E", "F", "G"}, app.str1);
	}
}
