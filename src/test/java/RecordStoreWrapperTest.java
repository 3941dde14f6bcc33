/*
 * Exercises RecordStoreWrapper on the emulator's in-memory record store: an unopened wrapper gives
 * zero records and null reads, non-ASCII text survives a round trip, an unknown id reads null, and
 * a deleted store reopens empty.
 */
import static org.junit.Assert.*;

import mmae.util.RecordStoreWrapper;

import org.junit.BeforeClass;
import org.junit.Test;

public class RecordStoreWrapperTest {
	@BeforeClass
	public static void emulator() {
		Emulator.start();
	}

	@Test
	public void savesReadsCountsAndDeletes() {
		RecordStoreWrapper never = new RecordStoreWrapper();
		assertEquals(0, never.getRecordCount());
		assertNull(never.readString(1));

		RecordStoreWrapper save = new RecordStoreWrapper();
		save.openStore("save");
		int id = save.addString("存档 level 3");
		assertEquals("存档 level 3", save.readString(id));
		assertEquals(1, save.getRecordCount());
		assertNull(save.readString(id + 1));
		save.closeStore();

		RecordStoreWrapper.deleteStore("save");
		save.openStore("save");
		assertEquals("deleted store comes back empty", 0, save.getRecordCount());
		save.closeStore();
		RecordStoreWrapper.deleteStore("save");
	}
}
