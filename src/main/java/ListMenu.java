/*
 * Draws a grid of text items, cols per row and rows visible at once starting from scrollRow, with
 * an optional title bar, border and a blinking cursor image on the selected cell. handleKey moves
 * the selection and scroll position on an active menu and reports confirm keys to the listener; an
 * inactive menu only scrolls. updateScroll, called once per tick while scrolling is set, slides
 * the text up in 4-pixel steps and advances scrollRow one row per cellHeight. getSelectedIndex
 * combines scrollRow with the selected cell to give an item index.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import mmae.util.TextUtil;

/**
 * ListMenu - 列表菜单类
 * 支持分页、滚动、选择等功能的菜单系统
 */
public final class ListMenu {
	public String[] items;   // 菜单项内容
	public int x;            // 菜单X坐标
	public int y;            // 菜单Y坐标
	public int rows;         // 显示行数
	public int cols;         // 列数
	
	MenuListener listener;    // 菜单监听器

	public int cellWidth;   // 单元格宽度
	public int cellHeight;  // 单元格高度
	
	/**
	 * Index of the highlighted cell within the visible grid, not within items; stays -1 until
	 * resetSelection.
	 */
	int selected = -1;        // 当前选中项
	int pageRow;              // 当前页行偏移
	int scrollRow;           // 滚动行偏移
	int totalRows;           // 总行数
	public boolean active = true;    // 是否激活
	public boolean drawBorder = true; // 是否绘制边框
	public boolean darkTitle = true; // 标题是否深色
	public String title = null;      // 标题文字
	private int blinkTick;           // 闪烁计数器
	public int indent;               // 缩进偏移
	static Image cursorImage;        // 光标图片
	public boolean scrolling;       // 是否正在滚动
	int scrollOffset;               // 滚动偏移
	int scrollDelay;                // 滚动延迟

	/**
	 * 构造函数
	 * @param items 菜单项数组
	 * @param x 起始X坐标
	 * @param y 起始Y坐标
	 * @param rows 显示行数
	 * @param cols 列数
	 */
	public ListMenu(String[] items, int x, int y, int rows, int cols) {
		this.items = items;
		this.x = x;
		this.y = y;
		this.rows = rows;
		this.cols = cols;
		cellWidth = 32;
		cellHeight = 18;
		// cursorImage is static, so every menu shares it and each construction fetches it again.
		cursorImage = GameResources.imageLoader.getImage("/h.i");
		// Rounds up: 5 items in 2 columns gives 5 / 2 = 2, and 2 * 2 < 5 raises it to 3.
		totalRows = this.items.length / this.cols;
		if (totalRows * this.cols < this.items.length)
			totalRows++;
	}

	/** 重置选择状态 */
	public final void resetSelection() {
		pageRow = 0;
		selected = 0;
		scrollRow = 0;
	}

	/**
	 * 触发选择事件
	 * @param type 事件类型
	 * @param index 选中索引
	 */
	protected final void fireSelect(int type, int index) {
		if (listener != null)
			listener.onSelect(this, type, index);
	}

	/**
	 * 设置监听器
	 * @param listener 菜单监听器
	 */
	public final void setListener(MenuListener listener) {
		this.listener = listener;
	}

	/** 绘制菜单 */
	public final void paint(Graphics g) {
		g.setFont(FontHolder.font);
		// A title adds 20 pixels to the box height and pushes every item row down by the same
		// amount.
		int titleHeight = title == null ? 0 : 20;
		
		if (drawBorder) {
			g.setColor(0);
			int padding = 8;
			if (rows == 0 || cols == 0 || items == null)
				padding = 6;
			g.fillRect(x, y, cellWidth * cols + 8, cellHeight * rows + padding + titleHeight);
			g.setColor(0);
			g.drawRect(x, y, cellWidth * cols + 7, cellHeight * rows + padding - 1 + titleHeight);
			g.setColor(0xFFFFFF);
			g.drawRect(x + 1, y + 1, cellWidth * cols + 5, cellHeight * rows + padding - 3 + titleHeight);
		}
		
		if (title != null) {
			if (darkTitle)
				g.setColor(0);
			else
				g.setColor(0, 0, 100);
			g.fillRect(x + 3, y + 3, cellWidth * cols + 2, cellHeight - 1);
			g.setColor(0xFFFFFF);
			g.drawString(title, x + 6, y + 4, Graphics.TOP | Graphics.LEFT);
		}
		
		for (int row = 0; row < rows; row++) {
			for (int col = 0; col < cols; col++) {
				int cellX = x + cellWidth * col + 5;
				int cellY = y + cellHeight * row + 5;
				if (!active)
					cellX -= 3;
				if (selected == row * cols + col && active)
					g.setColor(0xFFFF64);
				else
					g.setColor(0xFFFFFF);
				// The item index adds the scrolled rows: with cols 2 and scrollRow 1, visible row
				// 0, column 1 shows items[3]; cells past the end stay blank.
				if (scrollRow * cols + row * cols + col < items.length)
					g.drawString(items[scrollRow * cols + row * cols + col], cellX + 11 + indent,
							cellY + titleHeight - scrollOffset, Graphics.TOP | Graphics.LEFT);
				if (selected == row * cols + col && active) {
					// Each paint of the selected cell bumps blinkTick, so the cursor's x offset
					// cycles 1, 2, 3, 0.
					if (blinkTick++ > 2)
						blinkTick = 0;
					TextUtil.drawImageAt(g, cursorImage, cellX - 3 + blinkTick + indent, cellY + titleHeight - scrollOffset);
				}
			}

		}

	}

	/** 获取当前选中项索引 */
	public final int getSelectedIndex() {
		if (items == null)
			return -1;
		if (items.length <= 0)
			return -1;
		else
			return scrollRow * cols + selected;
	}

	/**
	 * 处理按键输入
	 * @param key 按键码
	 */
	public final void handleKey(int key) {
		// Any key cancels an automatic scroll and snaps the text back to row alignment.
		scrollOffset = 0;
		scrolling = false;
		if (active) {
			switch (key) {
				case -16:
				case -20:
				case 8:
				case Canvas.KEY_NUM5:
					// The range check keeps a cursor on a blank trailing cell from firing; the
					// listener receives type 0 and the item index.
					if (getSelectedIndex() < 0 || getSelectedIndex() >= items.length)
						break;
					fireSelect(0, getSelectedIndex());
					break;

				case -14: // right
				case Canvas.KEY_NUM6:
					// Left and right step linearly through the visible cells, wrapping into the
					// next row without scrolling.
					if (selected < rows * cols - 1)
						selected++;
					break;

				case -13: // left
				case Canvas.KEY_NUM4:
					if (selected >= 1)
						selected--;
					break;

				case -11: // up
				case Canvas.KEY_NUM2:
					// Up first moves pageRow toward 0 and only then scrolls the list back;
					// selected moves up a row unless already in the top row.
					if (pageRow >= 1)
						pageRow--;
					else if (scrollRow >= 1)
						scrollRow--;
					if (selected >= cols)
						selected -= cols;
					break;

				case -12: // down
				case Canvas.KEY_NUM8:
					// With rows 3 and totalRows 5, down raises pageRow to 2, then scrollRow stops
					// at 2, leaving item row 4 on the bottom line.
					if (pageRow < rows - 1)
						pageRow++;
					else if (scrollRow < totalRows - pageRow - 1)
						scrollRow++;
					if (selected < (rows - 1) * cols)
						selected += cols;
					break;
			}
			return;
		}
		// An inactive menu only scrolls its text, stopping once the last row is visible at
		// totalRows-rows.
		switch (key) {
			case -11: // up
			case Canvas.KEY_NUM2:
				if (scrollRow > 0)
					scrollRow--;
				break;

			case -12: // down
			case Canvas.KEY_NUM8:
				if (scrollRow < totalRows - rows)
					scrollRow++;
				break;
		}
	}

	/** 更新滚动 */
	public final void updateScroll() {
		// The first 11 ticks only count scrollDelay; after that each tick shifts 4 pixels, so with
		// cellHeight 18 a row takes 5 ticks (4, 8, 12, 16, 20) before the delay restarts.
		if (scrolling && scrollDelay++ > 10) {
			scrollOffset += 4;
			if (scrollOffset >= cellHeight) {
				scrollOffset = 0;
				scrollRow++;
				scrollDelay = 0;
			}
			// Stops once scrollRow reaches totalRows - rows, when the last row is on screen.
			if (scrollRow >= totalRows - rows)
				scrolling = false;
		}
	}
}
