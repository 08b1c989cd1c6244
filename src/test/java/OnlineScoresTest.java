/*
 * Checks online score submission and the Hall of Fame against a ScoreServer over HTTP on
 * 127.0.0.1. Before each test a free port is found and handed to the MIDlet through its
 * Score-Server JAD attribute, and the menu is reached. The server is started inside each test, so
 * noServer can first meet a refused connection; stop shuts down whichever server a test started.
 */
import java.net.ServerSocket;
import java.util.Arrays;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OnlineScoresTest {
	int port;
	ScoreServer server;
	Phone phone;
	Gymnastics2004_N40 app;

	@Before
	public void start() throws Exception {
		// Port 0 has the system pick a free port; the socket is closed again so ScoreServer can
		// bind that port later.
		ServerSocket free = new ServerSocket(0);
		port = free.getLocalPort();
		free.close();
		phone = new Phone("Score-Server: 127.0.0.1:" + port);
		app = phone.app;
		phone.toMenu();
	}

	@After
	public void stop() {
		if (server != null) {
			server.server.stop(0);
		}
	}

	/** The texts of the current form. */
	String form() {
		// Assumes that every item of the current form is a StringItem; any other item would fail
		// the cast.
		Form form = (Form) app.display.getCurrent();
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < form.size(); i++) {
			text.append(((StringItem) form.get(i)).getText());
		}
		return text.toString();
	}

	/** Yes on the submit prompt, a name, and OK on "Submit Points". */
	void submit(String name) throws Exception {
		phone.key(Phone.FIRE);
		phone.name(name);
		assertEquals(11, app.screen);
		assertEquals(app.subPts, app.display.getCurrent());
		phone.command("OK");
		// Ten ticks give the submission time to finish before the caller checks the screen.
		phone.ticks(10);
	}

	@Test
	public void submitPoints() throws Exception {
		server = new ScoreServer(port);
		phone.single(1, 2);
		submit("Jo Ann");
		assertEquals(2, app.screen);
		assertEquals(app.intro, app.display.getCurrent());
		// The space in the name arrives as an underscore, and a forward salto-1 vault with two
		// digits scores 2 × 128 = 256 in the single-vault table.
		assertArrayEquals(new Object[] {"Jo_Ann", 256}, server.tables.get("Gymnastics_N40_Sing").get(0));

		phone.course(1);
		submit("Cy");
		assertEquals(2, app.screen);
		// The course total is scaled by 100/73 in integer arithmetic: 1080 × 100 / 73 = 1479.
		assertArrayEquals(new Object[] {"Cy", 1080 * 100 / 73}, server.tables.get("Gymnastics_N40_Comp").get(0));
	}

	/** Hall of Fame from the main menu, with the course chosen by a key. */
	void hallOfFame(int key) throws Exception {
		// LEFT is pressed until Hall of Fame, item 6, is selected, wherever the menu stands.
		while (app.selectno != 6) {
			phone.move(Phone.LEFT);
		}
		phone.key(Phone.FIRE);
		phone.tick();
		assertEquals(6, app.screen);
		// While hof is 0, one more FIRE is needed before the course choice takes a key.
		if (app.hof == 0) {
			phone.key(Phone.FIRE);
			phone.tick();
		}
		// DOWN picks the single-vault table (ctype 1) and UP picks the complete course.
		phone.key(key);
		phone.key(Phone.FIRE);
		phone.tick();
		assertEquals(12, app.screen);
		phone.ticks(10);
	}

	@Test
	public void hallOfFame() throws Exception {
		server = new ScoreServer(port);
		// The course entries are added lowest first, so the expected listing shows that the server
		// sorts them highest first.
		server.table("Gymnastics_N40_Comp").addAll(Arrays.asList(new Object[] {"Bob", 980}, new Object[] {"Ann", 1234}));
		server.table("Gymnastics_N40_Sing").add(new Object[] {"Cy", 512});
		hallOfFame(Phone.DOWN);
		assertEquals(1, app.ctype);
		// Scores are shown in hundredths: 512 becomes 5.12.
		assertEquals("Top 10 scores\n1. Cy - 5.12\n", form());
		phone.command("Back");
		assertEquals(2, app.screen);
		assertEquals(app.intro, app.display.getCurrent());
		hallOfFame(Phone.UP);
		assertEquals("Top 10 scores\n1. Ann - 12.34\n2. Bob - 9.80\n", form());
	}

	@Test
	public void noServer() throws Exception {
		phone.single(1, 1);
		submit("Al");
		// No server is bound yet, so the submission ends on the Connection Failed form, which
		// offers Try Again.
		assertEquals("Connection Failed\n", form());
		server = new ScoreServer(port);
		phone.command("Try Again");
		phone.ticks(10);
		assertEquals(2, app.screen);
		assertArrayEquals(new Object[] {"Al", 128}, server.tables.get("Gymnastics_N40_Sing").get(0));

		// With the server stopped, the Hall of Fame request fails and shows a Connection Error
		// alert over the menu screen.
		server.server.stop(0);
		hallOfFame(Phone.UP);
		assertEquals(2, app.screen);
		assertEquals("Connection Error", ((Alert) app.display.getCurrent()).getTitle());
		// The alert is not dismissed by a tick, so the test polls until the intro is current
		// again.
		Phone.await(() -> app.display.getCurrent() == app.intro);
	}
}
