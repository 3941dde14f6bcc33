/*
 * Checks GameResources caching: a second load of the same path with other split sizes returns the
 * first array, clearCache forces a new split, a bank image loads, and a missing file gives null.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class GameResourcesTest {
	@BeforeClass
	public static void bank() {
		Emulator.start();
	}

	@Test
	public void cachesFramesPerKeyUntilCleared() {
		Image[] frames = GameResources.loadCachedFrames("/hero.png", 0, 8, 16, 24);
		assertEquals(8, frames.length);
		assertSame(frames, GameResources.loadCachedFrames("/hero.png", 0, 2, 8, 8));
		GameResources.clearCache();
		assertNotSame(frames, GameResources.loadCachedFrames("/hero.png", 0, 8, 16, 24));
		assertEquals(9, GameResources.loadImage("/h.i").getHeight());
		assertNull(GameResources.tryCreateImage("/missing.png"));
	}
}
