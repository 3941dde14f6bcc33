/*
 * Keeps one shared bold, small system font in a public static field, created once when the class
 * loads.
 */
import javax.microedition.lcdui.Font;

/**
 * FontHolder - 字体持有类
 * 菜单绘制用的字体，与TextUtil.measureSmall测量所用字体相同
 */
public final class FontHolder {
	public static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
}
