/*
 * Callback through which menu rows report the MenuItem that was tapped.
 */
package com.mellevia.azkari.modules.Menu;

public interface SideMenuItemClick {
    void clickMenuItem(MenuItem item);
}
