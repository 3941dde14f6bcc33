/*
 * Opens /res.bin directly and checks name lookup (-1 when absent) and image decoding (null when
 * absent), and that non-image entries can be read as raw bytes through the static data,
 * dataOffsets and lengths arrays.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import mmae.util.ImageBank;

import org.junit.BeforeClass;
import org.junit.Test;

public class ImageBankTest {
	@BeforeClass
	public static void bank() {
		Emulator.start();
	}

	@Test
	public void findsEntriesDecodesImagesAndGivesTextData() throws Exception {
		ImageBank bank = new ImageBank("/res.bin", 4096);
		assertEquals(1, bank.indexOfName("/h.i"));
		assertEquals(-1, bank.indexOfName("/none"));
		Image cursor = bank.getImage("/h.i");
		assertEquals(8, cursor.getWidth());
		assertEquals(9, cursor.getHeight());
		assertNull(bank.getImage("/none"));

		int i = bank.indexOfName("/hero.ini");
		// The ini entry is stored as UTF-8 with a byte-order mark and CRLF line ends.
		String text = new String(ImageBank.data, ImageBank.dataOffsets[i], ImageBank.lengths[i], "UTF-8");
		assertTrue(text.startsWith("\ufeff[X]\r\n"));
		assertTrue(text.endsWith("SF=/hero.mid\r\n"));
	}
}
