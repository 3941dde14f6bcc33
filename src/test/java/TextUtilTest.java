/*
 * Checks TextUtil's helpers: splitting delimited strings, parsing ints, decoding UTF-8 by hand,
 * wrapping text to a pixel width, drawing outlined text and cutting a sprite sheet into frames.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import mmae.util.TextUtil;

import org.junit.BeforeClass;
import org.junit.Test;

public class TextUtilTest {
	@BeforeClass
	public static void emulator() {
		Emulator.start();
	}

	@Test
	public void segmentsAndNumbers() {
		// Segment numbers start at 1; 0, or one past the last segment, returns the whole string.
		assertEquals("a", TextUtil.getSegment("a,bb,c", 1, ","));
		assertEquals("bb", TextUtil.getSegment("a,bb,c", 2, ","));
		assertEquals("c", TextUtil.getSegment("a,bb,c", 3, ","));
		assertEquals("a,bb,c", TextUtil.getSegment("a,bb,c", 4, ","));
		assertEquals("a,bb,c", TextUtil.getSegment("a,bb,c", 0, ","));
		// toInt trims spaces and gives 0 for a blank string.
		assertEquals(0, TextUtil.toInt("  "));
		assertEquals(-42, TextUtil.toInt(" -42 "));
	}

	/**
	 * The timeout makes a decoder that stops advancing fail instead of hanging the run.
	 */
	@Test(timeout = 5000)
	public void decodesOneTwoAndThreeByteCharacters() {
		byte[] utf8 = {'x', (byte) 0xC3, (byte) 0xA9, (byte) 0xE4, (byte) 0xB8, (byte) 0xAD, 'z'};
		assertEquals("xé中z", TextUtil.decodeUtf8(utf8, 0, utf8.length));
		assertEquals("", TextUtil.decodeUtf8(utf8, 0, 0));
		// Cutting after byte 5 leaves only two of the three bytes of 中, and that partial character
		// is dropped.
		assertEquals("cut off sequence at the end", "xé", TextUtil.decodeUtf8(java.util.Arrays.copyOf(utf8, 5), 0, 5));
	}

	@Test
	public void wrapsAtTheWidthAndAtNewlines() {
		// The width of 'a' lets the wrap limit below be set in whole characters.
		int w = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL).charWidth('a');
		assertArrayEquals(new String[] {"ab", "cd"}, TextUtil.wrapText("ab\ncd", 1000));
		assertArrayEquals(new String[] {"aa", "aaa", "a"}, TextUtil.wrapText("aaaaaa", 3 * w));
	}

	@Test
	public void outlinesTextWithTheFillOnTop() {
		Image img = Image.createImage(40, 20);
		TextUtil.drawOutlinedString(img.getGraphics(), "I", 10, 2, 255, 0, 0, 0, 0, 255);
		int[] px = new int[40 * 20];
		img.getRGB(px, 0, 40, 0, 0, 40, 20);
		int fill = -1;
		for (int i = 0; i < px.length && fill < 0; i++)
			if ((px[i] & 0xFFFFFF) == 0x0000FF)
				fill = i;
		assertTrue("fill drawn", fill >= 0);
		// Red is the outline and blue the fill: the first blue pixel in scan order has red just
		// left of it and directly above (one row is 40 pixels), so the fill lies over the outline.
		assertEquals("outline left of the fill", 0xFF0000, px[fill - 1] & 0xFFFFFF);
		assertEquals("outline above the fill", 0xFF0000, px[fill - 40] & 0xFFFFFF);
	}

	@Test
	public void splitsLeftToRightThenDownMakingWhiteTransparent() {
		// An 8x4 sheet of four 4x2 blocks, red and green on top, blue and near-white below, with
		// one pure white pixel in the top-left corner.
		Image sheet = Image.createImage(8, 4);
		Graphics g = sheet.getGraphics();
		int[] colours = {0xFF0000, 0x00FF00, 0x0000FF, 0xF8F8F8};
		for (int i = 0; i < 4; i++) {
			g.setColor(colours[i]);
			g.fillRect(i % 2 * 4, i / 2 * 2, 4, 2);
		}
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, 1, 1);
		// Asks for four 4x2 frames; they come out left to right and then down, matching the colour
		// order.
		Image[] frames = TextUtil.splitImage(sheet, 0, 4, 4, 2);
		int[] px = new int[1];
		for (int i = 0; i < 3; i++) {
			frames[i].getRGB(px, 0, 1, 1, 1, 1, 1);
			assertEquals(0xFF000000 | colours[i], px[0]);
		}
		// The 0xF8F8F8 block comes out fully transparent like the pure white pixel, so the white
		// test is not an exact 0xFFFFFF match.
		frames[3].getRGB(px, 0, 1, 1, 1, 1, 1);
		assertEquals(0, px[0] >>> 24);
		frames[0].getRGB(px, 0, 1, 0, 0, 1, 1);
		assertEquals(0, px[0] >>> 24);
	}
}
