/*
 * Shows the stored favourite azkar in a list whose rows use the row_fav layout. Every onResume
 * reloads the favourites from Azkar.getAllFav() and rebuilds the list. Rows call updateList to
 * refresh it after an item is removed, and the back icon leads to the base onBackPressed.
 */
package com.mellevia.azkari.modules.Favorite;

import com.mellevia.azkari.R;
import com.mellevia.azkari.db.tables.Azkar;
import com.mellevia.azkari.modules.base.BaseActivity;
import com.mellevia.recycleview.ReadyListView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_favorite)
public class FavoriteActivity extends BaseActivity{


    @ViewById(R.id.rlv_items)
    ReadyListView itemList;

    List<Azkar> favorites = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        initCategoryList();
    }

    /**
     * Gives the list a fresh query result and then notifies the adapter, so a removed favourite
     * disappears without redoing the list setup.
     */
    public void updateList() {
        itemList.setData(Azkar.getAllFav());
        itemList.getCycleAdapter().notifyDataSetChanged();
    }

    /**
     * Runs on every resume, so an item unfavourited on another screen is gone on return; create()
     * comes only after the row layout, data and layout manager are set.
     */
    private void initCategoryList() {
        favorites = new ArrayList<>();
        favorites.addAll(Azkar.getAllFav());
        itemList.setRowItemResId(R.layout.row_fav);
        itemList.setData(favorites);
        itemList.setLayOutManagetType(ReadyListView.ManagerType.LINEAR, 0, 1, false);
        itemList.create();
    }

    // Events functions
    @Click(R.id.iv_back)
    public void iv_back() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
