/*
 * Runs the whole MIDlet in the headless emulator: waits for the canvas, checks its menu and hero,
 * paints into an off-screen image, confirms the loop drives the menu, then walks the menu with
 * keys and exits.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

public class GameStartTest {
	@Test
	public void startsShowsMenuAndExitsFromLastItem() throws Exception {
		Emulator.start();
		final GameMIDlet midlet = (GameMIDlet) MIDletBridge.getCurrentMIDlet();
		assertTrue(Emulator.waitFor(() -> Display.getDisplay(midlet).getCurrent() instanceof GameCanvas));
		final GameCanvas canvas = (GameCanvas) Display.getDisplay(midlet).getCurrent();
		assertSame(GameResources.mainMenu, canvas.menu.items);
		assertEquals(120, canvas.hero.hp);
		Image screen = Image.createImage(176, 220);
		canvas.paint(screen.getGraphics());
		assertEquals("the hero", GameCharacterTest.ORANGE, GameCharacterTest.pixel(screen, 48, 87));
		assertEquals("the menu's box", 0, GameCharacterTest.pixel(screen, 43, 113));
		canvas.menu.scrolling = true;
		// A growing scrollDelay shows that onTick is calling updateScroll.
		assertTrue("loop ticks updateScroll", Emulator.waitFor(() -> canvas.menu.scrollDelay > 3));

		DisplayAccess keys = MIDletBridge.getMIDletAccess().getDisplayAccess();
		// 56 is the '8' key, which moves down one item and also stops the auto-scroll.
		keys.keyPressed(56);
		assertTrue(Emulator.waitFor(() -> canvas.menu.getSelectedIndex() == 1));
		assertFalse("a key stops scrolling", canvas.menu.scrolling);
		for (int i = 0; i < 3; i++)
			keys.keyPressed(56);
		assertTrue(Emulator.waitFor(() -> canvas.menu.getSelectedIndex() == 4));
		// 53 is the '5' key, which selects; at index 4, the last of the five items, that is the
		// exit entry.
		keys.keyPressed(53);
		assertTrue("退出游戏 ends the MIDlet", Emulator.waitFor(() -> MIDletBridge.getCurrentMIDlet() != midlet));
		assertTrue(canvas.running);
	}
}
