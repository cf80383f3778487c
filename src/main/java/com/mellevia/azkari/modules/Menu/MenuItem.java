/*
 * Holds one side-menu entry: the display name, a drawable resource id for the icon, and the
 * MenuType that identifies the entry when it is tapped.
 */
package com.mellevia.azkari.modules.Menu;

public class MenuItem {
    String name;
    /**
     * A drawable resource id, passed to setImageResource by row_menu_item.
     */
    int icon;
    MenuType menuType;

    public MenuItem(String name, int icon, MenuType menuType) {
        this.name = name;
        this.icon = icon;
        this.menuType = menuType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public MenuType getMenuType() {
        return menuType;
    }

    public void setMenuType(MenuType menuType) {
        this.menuType = menuType;
    }
}
