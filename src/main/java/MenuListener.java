/**
 * MenuListener - 菜单监听器接口
 * 接收ListMenu的选择事件
 */
public interface MenuListener {
	/**
	 * 菜单项被选中
	 * @param menu 触发事件的菜单
	 * @param type 事件类型
	 * @param index 选中索引
	 */
	void onSelect(ListMenu menu, int type, int index);
}
