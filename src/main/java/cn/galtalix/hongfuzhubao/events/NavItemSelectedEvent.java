/*
 * Carries one navigation item position, fixed at construction, and the class is marked deprecated.
 */
package cn.galtalix.hongfuzhubao.events;

/**
 * 导航栏项目选择事件
 */
@Deprecated
public class NavItemSelectedEvent {

    private int itemPosition;

    public NavItemSelectedEvent(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public int getItemPosition() {
        return itemPosition;
    }
}
