/*
 * Runs the main screen: the constructor loads the hero and builds the main menu with this canvas
 * as its listener. Each TimedCanvas tick advances the menu's auto-scroll and repaints, keys go to
 * the menu, and the menu calls onSelect back. Paint clears to white and draws the hero before the
 * menu, so the menu lies on top.
 */
import javax.microedition.lcdui.Graphics;

import mmae.ui.TimedCanvas;
import mmae.util.TextUtil;

/**
 * GameCanvas - 游戏画布
 * 绘制主角与主菜单，把按键交给菜单，处理菜单选择
 */
public final class GameCanvas extends TimedCanvas implements MenuListener {
	GameMIDlet midlet;      // 所属MIDlet
	GameCharacter hero;     // 主角
	ListMenu menu;          // 主菜单

	public GameCanvas(GameMIDlet midlet) {
		this.midlet = midlet;
		hero = new GameCharacter("/hero.ini", 0);
		// At 40,110, with as many visible rows as there are items and one column, so every item
		// fits without scrolling.
		menu = new ListMenu(GameResources.mainMenu, 40, 110, GameResources.mainMenu.length, 1);
		// 单元格宽度容纳最宽的菜单项（文字从单元格内11像素处开始）
		for (int i = 0; i < menu.items.length; i++)
			menu.cellWidth = Math.max(menu.cellWidth, TextUtil.measureSmall(menu.items[i]) + 16);
		menu.resetSelection();
		menu.setListener(this);
	}

	/** 绘制画面 */
	public void paint(Graphics g) {
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, getWidth(), getHeight());
		hero.draw(g);
		menu.paint(g);
	}

	/** 每帧更新 */
	public void onTick() {
		menu.updateScroll();
		repaint();
	}

	/** 按键交给菜单 */
	protected void keyPressed(int keyCode) {
		menu.handleKey(keyCode);
		repaint();
	}

	/** 菜单选择：退出游戏结束MIDlet，其他画面不在此代码中 */
	public void onSelect(ListMenu source, int type, int index) {
		if (index == GameResources.mainMenu.length - 1) {
			// Setting running stops the TimedCanvas loop, as TimedCanvasTest shows, before the
			// MIDlet ends.
			running = true;
			midlet.notifyDestroyed();
		}
	}
}
