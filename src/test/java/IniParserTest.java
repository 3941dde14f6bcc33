/*
 * Parses an in-memory UTF-8 ini with a BOM, CRLF ends and no final newline, checking that each
 * getter falls back to its default for a missing section or key.
 */
import static org.junit.Assert.*;

import mmae.util.IniParser;

import org.junit.Test;

public class IniParserTest {
	@Test
	public void readsValuesWithDefaultsForWhatIsMissing() throws Exception {
		byte[] ini = "\ufeff[A]\r\nAN=9\r\nN=42\r\nS= 名字 \r\nF=fAlSe\r\nT=no\r\nZ=\r\n[B]\r\nK=17".getBytes("UTF-8");
		IniParser p = new IniParser(ini, 0, ini.length);
		// AN=9 comes before N=42, so a lookup of N must match the whole key and not a suffix.
		assertEquals("key inside another key", 42, p.getInt("A", "N", 1));
		assertEquals("last entry, no line break", 17, p.getInt("B", "K", 1));
		assertEquals("名字", p.getString("A", "S", "d"));
		assertEquals("d", p.getString("C", "S", "d"));
		assertEquals(1, p.getInt("A", "Q", 1));
		assertEquals("empty value", 1, p.getInt("A", "Z", 1));
		assertEquals("", p.getString("A", "Z", "d"));
		assertFalse(p.getBoolean("A", "F", true));
		assertTrue(p.getBoolean("A", "T", false));
		// Any present value except a case-insensitive false reads as true, so both no and an empty
		// value count as true.
		assertTrue("present but empty", p.getBoolean("A", "Z", false));
		assertFalse(p.getBoolean("A", "Q", false));
		assertTrue(p.getBoolean("C", "F", true));
	}
}
