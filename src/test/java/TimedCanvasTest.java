/*
 * Checks that startLoop calls onTick repeatedly on its own thread and that setting running stops
 * it: after a 30 ms grace, the count must not change over another 50 ms.
 */
import static org.junit.Assert.*;

import mmae.ui.TimedCanvas;

import org.junit.BeforeClass;
import org.junit.Test;

public class TimedCanvasTest {
	@BeforeClass
	public static void emulator() {
		Emulator.start();
	}

	@Test
	public void ticksUntilRunningIsSet() throws Exception {
		final int[] ticks = new int[1];
		TimedCanvas canvas = new TimedCanvas() {
			public void onTick() {
				ticks[0]++;
			}
		};
		canvas.startLoop(5);
		assertTrue(Emulator.waitFor(() -> ticks[0] >= 3));
		canvas.running = true;
		Thread.sleep(30);
		int stopped = ticks[0];
		Thread.sleep(50);
		assertEquals(stopped, ticks[0]);
	}
}
