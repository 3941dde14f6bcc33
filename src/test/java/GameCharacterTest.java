/*
 * Checks GameCharacter against the bundled /hero.ini and sprite sheet: loaded stats and hit box,
 * bounded movement with frame cycling, hit-box point tests, facing changes, reset, and which
 * sprite group each draw call picks, read back by pixel colour.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class GameCharacterTest {
	static final int RED = 0xDC2828, GREEN = 0x28A028, ORANGE = 0xE69614, BLUE = 0x2850DC;

	@BeforeClass
	public static void bank() {
		Emulator.start();
	}

	/**
	 * Reads one pixel and drops the alpha byte so it can be compared with the RGB constants above.
	 */
	static int pixel(Image img, int x, int y) {
		int[] px = new int[1];
		img.getRGB(px, 0, 1, x, y, 1, 1);
		return px[0] & 0xFFFFFF;
	}

	@Test
	public void loadsTheConfig() {
		GameCharacter hero = new GameCharacter("/hero.ini", 3);
		assertEquals("勇者", hero.name);
		assertEquals(20, hero.energy);
		assertEquals(120, hero.hp);
		assertEquals(15, hero.attack);
		assertTrue(hero.active);
		assertArrayEquals(new int[] {2, 18, 12, 6},
				new int[] {hero.hitOffsetX, hero.hitOffsetY, hero.hitWidth, hero.hitHeight});
		assertEquals(8, hero.frames.length);
		assertEquals(16, hero.frames[0].getWidth());
	}

	@Test
	public void movesWithinLimitsCyclesFramesAndTurns() {
		GameCharacter hero = new GameCharacter("/hero.ini", 0);
		// Limits are 0..8 on both axes; the later calls show directions 3 and 4 each moving one
		// axis by 4.
		hero.moveLimited(2, 0, 0, 8, 8);
		assertEquals(1, hero.frameIndex);
		hero.moveLimited(2, 0, 0, 8, 8);
		hero.moveLimited(2, 0, 0, 8, 8);
		assertEquals("stops at the limit", 8, hero.posX);
		assertEquals("cycles through the rows", 0, hero.frameIndex);
		hero.moveLimited(1, 0, 0, 8, 8);
		assertEquals(0, hero.posY);
		hero.moveLimited(3, 0, 0, 8, 8);
		hero.moveLimited(4, 0, 0, 8, 8);
		assertEquals(4, hero.posX);
		assertEquals(4, hero.posY);

		// At posX 4, posY 4 the hit box spans x 6..18 and y 22..28 (offset 2,18, size 12x6), and
		// both edges are inclusive.
		assertTrue(hero.containsPoint(6, 22));
		assertTrue(hero.containsPoint(18, 28));
		assertFalse(hero.containsPoint(5, 22));
		assertFalse(hero.containsPoint(18, 29));

		hero.setFacing(2);
		assertEquals(2, hero.facing);
		hero.reverseFacing(2);
		assertEquals(4, hero.facing);
		hero.reverseFacing(9);
		assertEquals(4, hero.facing);
		hero.reset();
		assertEquals(0, hero.posX + hero.posY + hero.moveX + hero.moveY);
		assertEquals(1, hero.facing);
	}

	@Test
	public void drawsTheStateGroupAndTheFacingGroupOverItsShadow() {
		GameCharacter hero = new GameCharacter("/hero.ini", 0);
		Image img = Image.createImage(176, 120);
		hero.draw(img.getGraphics());
		assertEquals("fourth group at 40,75", ORANGE, pixel(img, 48, 87));
		hero.state = 1;
		hero.drawFrame(img.getGraphics(), 0, 10);
		assertEquals("second group at 110,85", GREEN, pixel(img, 118, 97));

		hero.posX = 10;
		hero.posY = 5;
		hero.setFacing(3);
		hero.drawWithShadow(img.getGraphics(), 100, 0);
		assertEquals("third group", BLUE, pixel(img, 118, 15));
		assertEquals("shadow on the hit box", 0, pixel(img, 118, 27));
		// With only two frames, which make one group, the draw falls back to that group's last
		// frame.
		hero.frames = new Image[] {hero.frames[0], hero.frames[1]};
		hero.drawFrame(img.getGraphics(), 0, 0);
		assertEquals("one group: its last frame", RED, pixel(img, 118, 87));
	}
}
