/*
 * Entry point: startApp fills GameResources.imageLoader before building the canvas, whose
 * constructor reads hero data, then shows the canvas and starts its loop at the configured frame
 * rate.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import mmae.util.ImageBank;

/**
 * GameMIDlet - 游戏入口
 * 加载资源包，显示游戏画布并启动其循环
 */
public final class GameMIDlet extends MIDlet {
	/** 启动：加载资源包并显示主菜单 */
	protected void startApp() {
		GameResources.imageLoader = new ImageBank("/res.bin", 4096);
		GameCanvas canvas = new GameCanvas(this);
		Display.getDisplay(this).setCurrent(canvas);
		canvas.startLoop(1000 / GameResources.frameRate);
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}
}
