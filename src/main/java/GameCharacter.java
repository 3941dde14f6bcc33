import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import mmae.util.ImageBank;
import mmae.util.IniParser;
import mmae.util.TextUtil;

/**
 * GameCharacter - 游戏精灵/角色类
 * 管理角色的属性、动画、位置和碰撞检测
 */
public final class GameCharacter {
	// 角色属性
	String name;         // 角色名称
	int level;           // 等级
	int energy;          // 精力/能量
	int money;           // 金钱
	int hp;              // 生命值
	int xp;              // 经验值
	int attack;          // 攻击力
	int defense;         // 防御力
	int state;           // 状态
	int type;            // 角色类型
	
	boolean dirty;
	boolean changed;

	// 精灵属性
	int frameWidth;      // 帧宽度
	int frameHeight;     // 帧高度
	int columns;         // 列数（水平帧数）
	int rows;            // 行数（垂直帧数）
	int stepSize;        // 移动步长
	public boolean active;  // 是否激活
	String imagePath;    // 图片路径
	String soundPath;    // 音效路径
	String label;
	
	// 位置和移动
	int moveX;           // 水平移动量
	int moveY;           // 垂直移动量
	int posX;            // 世界坐标X
	int posY;            // 世界坐标Y
	int frameIndex;      // 当前帧索引
	int facing;          // 朝向
	Image[] frames;      // 精灵帧数组

	// 碰撞检测
	int hitOffsetX;      // 碰撞框X偏移
	int hitOffsetY;      // 碰撞框Y偏移
	int hitWidth;        // 碰撞框宽度
	int hitHeight;       // 碰撞框高度

	/**
	 * 从配置文件名创建角色
	 * @param configFile 配置文件键名
	 * @param charType 角色类型
	 */
	public GameCharacter(String configFile, int charType) {
		int idx = GameResources.imageLoader.indexOfName(configFile);
		IniParser parser = new IniParser(ImageBank.data, ImageBank.dataOffsets[idx], ImageBank.lengths[idx]);
		
		type = charType;
		name = parser.getString("X", "NM", "NAME");
		level = parser.getInt("X", "LV", 1);
		energy = parser.getInt("X", "E", 10);
		money = parser.getInt("X", "MO", 10);
		hp = parser.getInt("X", "HP", 10);
		xp = parser.getInt("X", "XP", 10);
		parser.getInt("X", "MP", 10);
		parser.getInt("X", "XM", 10);
		attack = parser.getInt("X", "AK", 10);
		defense = parser.getInt("X", "DF", 10);
		frameWidth = parser.getInt("X", "WI", 24);
		frameHeight = parser.getInt("X", "HE", 24);
		columns = parser.getInt("X", "XR", 1);
		rows = parser.getInt("X", "RF", 1);
		stepSize = parser.getInt("X", "SZ", 4);
		active = parser.getBoolean("X", "IA", false);
		// The trailing comma makes the fourth field end with a separator like the other three, so
		// segments 1 to 4 are read the same way. For example, "2,3,10,6" gives an offset of (2,3)
		// and a 10x6 box.
		String hitData = parser.getString("X", "FR", "0,0,0,0") + ",";
		imagePath = parser.getString("X", "IM", "");
		soundPath = parser.getString("X", "SF", "");
		
		hitOffsetX = TextUtil.toInt(TextUtil.getSegment(hitData, 1, ","));
		hitOffsetY = TextUtil.toInt(TextUtil.getSegment(hitData, 2, ","));
		hitWidth = TextUtil.toInt(TextUtil.getSegment(hitData, 3, ","));
		hitHeight = TextUtil.toInt(TextUtil.getSegment(hitData, 4, ","));
		
		// Frames come from the shared cache keyed by imagePath, so characters with the same image
		// share one array. The count is columns*rows, so the 1x1 defaults give a single frame.
		frames = GameResources.loadCachedFrames(imagePath, 0, columns * rows, frameWidth, frameHeight);
		reset();
	}

	/** 重置角色状态 */
	public final void reset() {
		posX = posY = moveX = moveY = 0;
		facing = 1;
		changed = true;
		dirty = true;
	}

	/** 绘制角色 */
	public final void draw(Graphics g) {
		drawFrame(g, 0, 0);
	}

	/**
	 * 绘制指定偏移的帧
	 * @param g 图形上下文
	 * @param offX X偏移
	 * @param offY Y偏移
	 */
	public final void drawFrame(Graphics g, int offX, int offY) {
		// 取第二行与第四行的当前帧
		int frameIdx = rows + frameIndex;
		int facingFrame = 3 * rows + frameIndex;
		// If the image holds fewer groups than that, the last frame is drawn instead.
		if (frameIdx >= frames.length) frameIdx = frames.length - 1;
		if (facingFrame >= frames.length) facingFrame = frames.length - 1;
		
		// In state 1, the second group is drawn at x 110. Otherwise the fourth group is drawn at x
		// 40, both at y 75 plus the offset.
		if (state == 1) {
			TextUtil.drawImageAt(g, frames[frameIdx], 90 + offX + 20, 50 + offY + 25);
		} else {
			TextUtil.drawImageAt(g, frames[facingFrame], 20 + offX + 20, 50 + offY + 25);
		}
	}

	/**
	 * 绘制带阴影的角色
	 * @param g 图形上下文
	 * @param offX X偏移
	 * @param offY Y偏移
	 */
	public final void drawWithShadow(Graphics g, int offX, int offY) {
		int shadowX = posX + offX + hitOffsetX;
		int shadowY = posY + offY + hitOffsetY;
		
		// 绘制椭圆阴影
		g.setColor(0);
		// The shadow ellipse uses the hit box, so it moves with hitOffset rather than with the
		// sprite's corner.
		g.fillArc(shadowX, shadowY, hitWidth, hitHeight, 0, 360);
		
		// 绘制角色（根据朝向）
		int frameIdx = (facing - 1) * rows + frameIndex;
		if (frameIdx >= frames.length) frameIdx = frames.length - 1;
		TextUtil.drawImageAt(g, frames[frameIdx], posX + offX, posY + offY);
	}

	/**
	 * 在限定范围内移动
	 * @param dir 移动方向（1上 2右 3下 4左）
	 * @param minX 最小X
	 * @param minY 最小Y
	 * @param maxX 最大X
	 * @param maxY 最大Y
	 */
	public final void moveLimited(int dir, int minX, int minY, int maxX, int maxY) {
		switch (dir) {
			case 1: // 上
				// Bounds are checked before the step, so the total can pass a limit by up to
				// stepSize-1. For example, moveY=2, minY=0 and stepSize 4 end at -2.
				if (moveY > minY) { moveY -= stepSize; step(dir); }
				break;
			case 2: // 右
				if (moveX < maxX) { moveX += stepSize; step(dir); }
				break;
			case 3: // 下
				if (moveY < maxY) { moveY += stepSize; step(dir); }
				break;
			case 4: // 左
				if (moveX > minX) { moveX -= stepSize; step(dir); }
				break;
		}
	}

	/**
	 * 执行移动步骤
	 * @param dir 移动方向
	 */
	public final void step(int dir) {
		// The animation frame cycles through 0..rows-1 on every step, whatever the direction. A
		// step does not change facing.
		frameIndex++;
		if (frameIndex >= rows) frameIndex = 0;
		
		switch (dir) {
			case 1: posY -= stepSize; break;  // 上
			case 2: posX += stepSize; break;  // 右
			case 3: posY += stepSize; break;  // 下
			case 4: posX -= stepSize; break;  // 左
		}
	}

	/** 检测点是否在角色碰撞框内 */
	public final boolean containsPoint(int x, int y) {
		// Both edges are inclusive, so the box covers hitWidth+1 by hitHeight+1 points.
		if (x >= posX + hitOffsetX && y >= posY + hitOffsetY
				&& x <= posX + hitOffsetX + hitWidth && y <= posY + hitOffsetY + hitHeight)
			return true;
		return false;
	}

	/** 设置朝向 */
	public final void setFacing(int dir) {
		switch (dir) {
			case 1: facing = 1; break; // 上
			case 2: facing = 2; break; // 右
			case 3: facing = 3; break; // 下
			case 4: facing = 4; break; // 左
		}
	}

	/** 反向朝向（与给定方向相反） */
	public final void reverseFacing(int dir) {
		switch (dir) {
			// Values outside 1 to 4 leave facing unchanged.
			case 1: facing = 3; break; // 原上 → 下
			case 2: facing = 4; break; // 原右 → 左
			case 3: facing = 1; break; // 原下 → 上
			case 4: facing = 2; break; // 原左 → 右
		}
	}
}
