/*
 * Identifies the five side-menu entries, each carrying a fixed int from 0 to 4.
 */
package com.mellevia.azkari.modules.Menu;

public enum MenuType {

    MASBAHA(0),
    FillLike(1),
    favorite(2),
    Setting(3),
    About(4);
    private int mIntValue;

    MenuType(int value) {
        mIntValue = value;
    }

    public final int getValue() {
        return mIntValue;
    }
}
