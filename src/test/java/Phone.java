import java.awt.Graphics2D;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.ui.DisplayRepaintListener;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.MutableImage;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;
import org.microemu.device.j2se.J2SEMutableImage;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Runs the MIDlet in MicroEmulator without a window, as its headless start does, on a 128x128
 * screen with record stores in memory. The test takes the place of the MIDlet's 90 ms timer: the
 * task that startApp schedules is cancelled, and tick() runs a FieldMover step instead. Each
 * repaint the emulator serves paints the current canvas onto an off-screen image, and the strings
 * drawn by the last one are kept in text.
 */
class Phone {
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT1 = -6, SOFT2 = -7;

	Gymnastics2004_N40 app;
	Common emulator;
	List<String> text = new ArrayList<String>();

	private final EmulatorContext context = new EmulatorContext() {
		private final DisplayComponent screen = new DisplayComponent() {
			public void addDisplayRepaintListener(DisplayRepaintListener l) {
			}

			public void removeDisplayRepaintListener(DisplayRepaintListener l) {
			}

			public MutableImage getDisplayImage() {
				return null;
			}

			public void repaintRequest(int x, int y, int width, int height) {
				DisplayAccess da = MIDletBridge.getMIDletAccess().getDisplayAccess();
				if (da != null && da.getCurrent() instanceof Canvas) {
					J2SEMutableImage image = new J2SEMutableImage(128, 128);
					Graphics2D g = (Graphics2D) image.getImage().getGraphics();
					g.setClip(0, 0, 128, 128);
					final List<String> drawn = new ArrayList<String>();
					da.paint(new J2SEDisplayGraphics(g, image) {
						public void drawString(String str, int x, int y, int anchor) {
							drawn.add(str);
							super.drawString(str, x, y, anchor);
						}
					});
					text = drawn;
				}
			}
		};
		private final InputMethod inputMethod = new J2SEInputMethod();
		private final DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
		private final FontManager fontManager = new J2SEFontManager();

		public DisplayComponent getDisplayComponent() {
			return screen;
		}

		public InputMethod getDeviceInputMethod() {
			return inputMethod;
		}

		public DeviceDisplay getDeviceDisplay() {
			return deviceDisplay;
		}

		public FontManager getDeviceFontManager() {
			return fontManager;
		}

		public InputStream getResourceAsStream(String name) {
			return MIDletBridge.getCurrentMIDlet().getClass().getResourceAsStream(name);
		}

		public boolean platformRequest(String url) {
			return false;
		}
	};

	/** Starts the MIDlet, with these lines as its JAD attributes. */
	Phone(String... jad) throws Exception {
		List<String> params = new ArrayList<String>(Arrays.asList("--rms", "memory", "--appclassloader", "system",
				"--resizableDevice", "128", "128"));
		if (jad.length > 0) {
			File file = File.createTempFile("phone", ".jad");
			file.deleteOnExit();
			FileWriter out = new FileWriter(file);
			for (String line : jad) {
				out.write(line + "\n");
			}
			out.close();
			params.add("--propertiesjad");
			params.add(file.getPath());
		}
		params.add("Gymnastics2004_N40");
		emulator = new Common(context);
		emulator.initParams(params, new DeviceEntry("Default device", null, DeviceImpl.DEFAULT_LOCATION, true, false),
				J2SEDevice.class);
		restart();
	}

	/** Starts the MIDlet again in the same emulator, so its record stores are kept. */
	void restart() throws Exception {
		emulator.initMIDlet(true);
		app = (Gymnastics2004_N40) MIDletBridge.getCurrentMIDlet();
		assertTrue("the MIDlet scheduled no FieldMover", stopTimer());
		settle();
	}

	/** Cancels the FieldMover that the MIDlet scheduled, if there is one. */
	boolean stopTimer() throws Exception {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getClass().getName().equals("java.util.TimerThread")) {
				boolean found = false;
				Object queue = field(t, "queue");
				synchronized (queue) {
					for (TimerTask task : (TimerTask[]) field(queue, "queue")) {
						if (task instanceof Gymnastics2004_N40.FieldMover && field(task, "app") == app) {
							found = task.cancel();
						}
					}
				}
				if (found) {
					// Once the cancelled task is dropped, the timer's thread waits for no task, or
					// ends if the MIDlet's timer has been collected.
					await(() -> t.getState() == Thread.State.WAITING || !t.isAlive());
					return true;
				}
			}
		}
		return false;
	}

	private static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/**
	 * Waits, within a generous bound, until what the emulator has queued has run or the MIDlet has
	 * ended. Each round also runs what the round before queued, such as the paint after a setCurrent.
	 */
	void settle() throws InterruptedException {
		for (int i = 0; i < 5; i++) {
			CountDownLatch done = new CountDownLatch(1);
			app.display.callSerially(done::countDown);
			long end = System.currentTimeMillis() + 60000;
			while (!done.await(10, TimeUnit.MILLISECONDS) && MIDletBridge.getMIDletContext(app) != null) {
				assertTrue("the emulator's event queue stalled", System.currentTimeMillis() < end);
			}
		}
	}

	static void await(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 60000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("condition not reached");
			}
			Thread.sleep(5);
		}
	}

	void tick() throws InterruptedException {
		new Gymnastics2004_N40.FieldMover(app).run();
		settle();
	}

	void ticks(int n) throws InterruptedException {
		for (int i = 0; i < n; i++) {
			tick();
		}
	}

	/** Ticks until the condition holds, at most max ticks. */
	void until(BooleanSupplier condition, int max) throws InterruptedException {
		for (int i = 0; !condition.getAsBoolean(); i++) {
			if (i == max) {
				fail("not reached in " + max + " ticks");
			}
			tick();
		}
	}

	/** A key press, as the emulator hands it to the current displayable. */
	void key(int code) throws InterruptedException {
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(code);
		settle();
	}

	/** Picks the command with this label on the current displayable. */
	void command(String label) throws Exception {
		Displayable d = app.display.getCurrent();
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		for (Object c : (List<?>) commands.invoke(d)) {
			if (((Command) c).getLabel().equals(label)) {
				MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction((Command) c, d);
				settle();
				return;
			}
		}
		fail("no command " + label);
	}

	/** From the title, FIRE opens the main menu; the item labels are drawn once next is 2. */
	void toMenu() throws InterruptedException {
		until(() -> app.screen == 1, 100);
		tick();
		key(FIRE);
		until(() -> app.screen == 2 && app.next == 2, 10);
		tick();
	}

	/** LEFT or RIGHT on a menu, and the ticks until its new label is drawn. */
	void move(int key) throws InterruptedException {
		key(key);
		until(() -> app.next == 2, 10);
		tick();
	}

	/** The key that types this digit of a vault's code. */
	static int keyFor(int digit) {
		switch (digit) {
		case 2: return UP;
		case 4: return LEFT;
		case 6: return RIGHT;
		case 8: return DOWN;
		case 5: return FIRE;
		default: return '0' + digit;
		}
	}

	/**
	 * Plays the vault that the game canvas announces: FIRE starts the run, the first digits of the
	 * code are typed while the marker runs through the vault, and it ticks on until the score box
	 * is shown.
	 */
	void vault(int digits) throws InterruptedException {
		key(FIRE);
		type(digits);
	}

	void type(int digits) throws InterruptedException {
		for (int i = 0; app.hlt < 12; i++) {
			if (i == 400) {
				fail("the vault did not end");
			}
			if (app.jump >= 1 && app.keycnt >= 0 && app.keycnt < Math.min(digits, app.gencnt)) {
				key(keyFor(app.no_gen[app.keycnt]));
			}
			tick();
		}
	}

	/** From the main menu, Start2play and the mode choice: FIRE for the complete course, DOWN and FIRE for a single vault. */
	void mode(boolean single) throws InterruptedException {
		key(FIRE);
		tick();
		if (single) {
			key(DOWN);
			tick();
		}
		key(FIRE);
		tick();
	}

	/** On the single-vault screens: Forward or Inward, then the salto, 1 to 4. */
	void choose(int inward, int salto) throws InterruptedException {
		for (int i = 0; i < inward; i++) {
			key(DOWN);
			tick();
		}
		key(FIRE);
		tick();
		for (int i = 1; i < salto; i++) {
			key(DOWN);
			tick();
		}
		key(FIRE);
		tick();
	}

	/** From the main menu: a complete course with the first digits of each code typed, up to the submit prompt. */
	void course(int digits) throws InterruptedException {
		mode(false);
		for (int v = 0; v < 8; v++) {
			vault(digits);
			key(FIRE);
			tick();
		}
		until(() -> app.screen == 13, 40);
	}

	/** From the main menu: a single forward vault of this salto, up to the submit prompt. */
	void single(int salto, int digits) throws InterruptedException {
		mode(true);
		choose(0, salto);
		vault(digits);
		key(FIRE);
	}

	/** Types the name on the name form and presses OK. */
	void name(String name) throws Exception {
		app.name.setString(name);
		command("OK");
	}
}
