/*
 * Callback that receives the Sections item tapped on the home grid; HomeActivity implements it.
 */
package com.mellevia.azkari.modules.Home;

import com.mellevia.azkari.db.tables.Sections;

public interface homeItemClick {
    public void clickHomeItem(Sections section);

}
