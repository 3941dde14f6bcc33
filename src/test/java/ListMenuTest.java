/*
 * Drives ListMenu with raw key codes, acting as its listener to record the chosen index. One test
 * uses a 2x2 grid holding three items to check navigation and a blank cell, the other an inactive
 * six-item, three-row column for manual and timed scrolling.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class ListMenuTest implements MenuListener {
	int chosen = -1;

	public void onSelect(ListMenu menu, int type, int index) {
		chosen = index;
	}

	@BeforeClass
	public static void bank() {
		Emulator.start();
	}

	@Test
	public void gameKeysMoveAndChooseButNotABlankCell() {
		ListMenu menu = new ListMenu(new String[] {"a", "b", "c"}, 0, 0, 2, 2);
		menu.setListener(this);
		menu.resetSelection();
		// From index 0: -14 goes right to 1, -12 down to 3, -13 left to 2, -11 up to 0, and 54
		// (the '6' key) right again to 1.
		int[] moves = {-14, -12, -13, -11, 54};
		int[] expected = {1, 3, 2, 0, 1};
		for (int i = 0; i < moves.length; i++) {
			menu.handleKey(moves[i]);
			assertEquals(expected[i], menu.getSelectedIndex());
		}
		// Each of these codes selects the current item, index 1.
		int[] choose = {-16, -20, 8};
		for (int i = 0; i < choose.length; i++) {
			chosen = -1;
			menu.handleKey(choose[i]);
			assertEquals(1, chosen);
		}
		// '8' moves down to cell 3, which has no item, so selecting it fires no callback.
		menu.handleKey(56);
		assertEquals(3, menu.getSelectedIndex());
		chosen = -1;
		menu.handleKey(53);
		assertEquals("the blank fourth cell chooses nothing", -1, chosen);
	}

	@Test
	public void inactiveMenuScrollsToItsLastRowAndAutoScrollStopsOnAKey() {
		// Six items with three visible rows make 6 - 3 = 3 the highest scrollRow.
		ListMenu menu = new ListMenu(new String[] {"1", "2", "3", "4", "5", "6"}, 0, 0, 3, 1);
		menu.active = false;
		for (int i = 0; i < 5; i++)
			menu.handleKey(-12);
		assertEquals("stops when the last row shows", 3, menu.scrollRow);
		menu.handleKey(50);
		assertEquals(2, menu.scrollRow);
		menu.handleKey(-11);
		menu.handleKey(-11);
		menu.handleKey(-11);
		assertEquals(0, menu.scrollRow);

		menu.scrolling = true;
		// The first 11 ticks change nothing; by tick 16 a whole row has scrolled with the offset
		// back to 0, and 12 ticks later it is 4 pixels into the next row.
		for (int i = 0; i < 11; i++)
			menu.updateScroll();
		assertEquals("waits its delay", 0, menu.scrollOffset);
		for (int i = 0; i < 5; i++)
			menu.updateScroll();
		assertEquals(1, menu.scrollRow);
		assertEquals(0, menu.scrollOffset);
		for (int i = 0; i < 12; i++)
			menu.updateScroll();
		assertEquals(4, menu.scrollOffset);
		// A key ends auto-scroll and clears the partial offset but still applies its own one-row
		// move.
		menu.handleKey(-12);
		assertFalse(menu.scrolling);
		assertEquals(0, menu.scrollOffset);
		assertEquals("the key still scrolls once", 2, menu.scrollRow);
	}
}
