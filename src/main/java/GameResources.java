/*
 * Holds static state shared across the game: the image loader other code reads images through,
 * fixed menu, shop, item and sword text tables with parallel price and damage arrays, and a small
 * cache of sliced sprite frames keyed by image name. loadCachedFrames searches the first
 * loadedCount slots for the key and, on a miss, slices the source image with TextUtil.splitImage
 * into the next free slot; clearCache empties every slot. imageLoader must be assigned before
 * loadImage or a cache miss, since both call it directly.
 */
import javax.microedition.lcdui.Image;

import mmae.util.ImageBank;
import mmae.util.TextUtil;

/**
 * GameResources - 游戏资源管理类
 * 管理游戏的所有静态数据、资源加载和缓存
 */
public final class GameResources {
	public static ImageBank imageLoader;  // 图片资源加载器
	public static int sessionLimit = 55000;
	public static int frameRate = 30;       // 帧率
	
	// 游戏常量
	static char copyrightSign = 169;      // 版权符号 ©
	static final String[] mainMenu = {"新的历程", "旧的回忆", "游戏帮助", "关于游戏", "退出游戏"};
	static final String[] soundOnLabels = {"音乐:开", "振动:开"};
	static final String[] soundOffLabels = {"音乐:关", "振动:关"};
	static final String[] menuTabs = {"状态", "物品", "系统"};
	static final String[] statLabels = {"等 级:", "生命值:", "金 钱:", "经验值:", "武 器:", "攻击力:", "防御力:"};
	static final String[] pauseMenu = {"保存游戏", "继续上次", "音乐:", "振动:", "回主菜单"};
	static final String[] battleMenu = {"攻击", "防御", "物品", "撤退"};
	static final String[] shopItems = {"奶酪-20元", "汉堡-50元", "火腿-100元", "圣水-400元",
		"回城符-500元", "魔剑符-600元", "镇山符-700元", "霹雳符-800元", "日月符-1000元", "必杀符-2000元"};
	static final String[] shopDescriptions = {"奶酪5个2元", "汉堡5个2元", "火腿2个2元", "圣水1个2元",
		"回城符1个2元", "魔剑符1个2元", "镇山符1个2元", "霹雳符1个2元", "日月符1个2元", "必杀符1个2元"};
	static final String[] itemNames = {"奶酪", "汉堡", "火腿", "圣水", "回城符", "魔剑符", "镇山符",
		"霹雳符", "日月符", "必杀符"};
	/**
	 * Prices line up index by index with itemNames, shopItems and skillNames, so index 3 is 圣水 at
	 * 400.
	 */
	static int[] itemPrices = {20, 50, 100, 400, 500, 600, 700, 800, 1000, 2000};
	static final String[] skillNames = {"补30点生命值", "补60点生命值", "补100点生命值", "补满生命值",
		"迅速回城", "攻击力300", "攻击力400", "攻击力500", "攻击力650", "攻击力999"};
	static final String[] yesNo = {"是", "否"};
	static final String[] swordNames = {"铁剑", "青铜剑", "黄金剑", "圣剑"};
	/**
	 * swordDamage and swordValues pair by index with swordNames, so 黄金剑 at index 2 has damage 200
	 * and value 120.
	 */
	static final int[] swordDamage = {30, 100, 200, 450};
	static final int[] swordValues = {30, 60, 120, 400};
	static final String[] tradeOptions = {"购买物品", "卖出物品"};
	static int loadedCount;       // 已加载数量
	/**
	 * loadedKeys and imageCache are parallel: slot i of each belongs to the same key, and
	 * loadedCount is the number of filled slots.
	 */
	static String[] loadedKeys = new String[10];  // 缓存的资源键
	static Image[][] imageCache = new Image[10][12];  // 缓存的图片数组

	/** 清空缓存 */
	public static final void clearCache() {
		// Both arrays are dropped before System.gc() so the old frame arrays are unreferenced from
		// here while the collector runs; afterwards every load is a miss.
		loadedKeys = null;
		imageCache = null;
		System.gc();
		loadedKeys = new String[10];
		imageCache = new Image[10][12];
		loadedCount = 0;
	}

	/**
	 * 加载并缓存帧图片
	 * @param imageKey 图片资源键
	 * @param start 起始索引
	 * @param count 帧数
	 * @param frameWidth 帧宽度
	 * @param frameHeight 帧高度
	 * @return 帧图片数组
	 */
	public static final Image[] loadCachedFrames(String imageKey, int start, int count, int frameWidth, int frameHeight) {
		int cacheIdx = -1;
		
		// 查找缓存中是否已存在
		for (int i = 0; i < loadedCount; i++) {
			// Only slots below loadedCount are compared, so unfilled null keys are never passed to
			// compareTo.
			if (imageKey.compareTo(loadedKeys[i]) == 0) {
				cacheIdx = i;
				break;
			}
		}
		
		if (cacheIdx == -1) {
			// 缓存未命中，加载并缓存
			loadedKeys[loadedCount] = imageKey;
			Image sourceImage = imageLoader.getImage(imageKey);
			// start, count and frame size only matter on a miss; a later call with the same key
			// returns the earlier slice even if those arguments differ.
			imageCache[loadedCount] = TextUtil.splitImage(sourceImage, start, count, frameWidth, frameHeight);
			loadedCount++;
			// loadedCount has already been incremented, so loadedCount - 1 is the slot just
			// filled.
			return imageCache[loadedCount - 1];
		}
		
		// 缓存命中
		return imageCache[cacheIdx];
	}

	/** 加载图片资源 */
	public static final Image loadImage(String imageName) {
		return imageLoader.getImage(imageName);
	}

	/** 创建图片（静默失败） */
	public static final Image tryCreateImage(String imagePath) {
		try {
			// Any exception from Image.createImage, such as a missing resource, becomes null, so
			// callers must check the result.
			return Image.createImage(imagePath);
		} catch (Exception ex) {
			return null;
		}
	}
}
