/*
 * Fills the menu screen's list with five fixed entries: masbaha, feelings, favorites, settings and
 * about. Each entry has a label, an icon and a MenuType. Once the views are bound, AfterView
 * builds the list and hands it to a CycleAdapter that draws each entry with the row_menu_item
 * layout. Taps are handled by the rows, not by this fragment.
 */
package com.mellevia.azkari.modules.Menu;

import android.support.v7.widget.RecyclerView;

import com.mellevia.azkari.R;
import com.mellevia.azkari.modules.base.BaseFragment;
import com.mellevia.recycleview.CycleAdapter;
import com.mellevia.recycleview.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.menu)
public class MenuFragment extends BaseFragment {
    @ViewById(R.id.rv_menu)
    RecyclerView recyclerView;

    CycleAdapter adapter ;
    List<MenuItem> menuItems;
    /**
     * Runs after recyclerView is bound. It runs again each time the view is recreated, rebuilding
     * both the list and the adapter.
     */
    @AfterViews
    public void AfterView(){
        initData();
    }

    private void initData() {
        menuItems = new ArrayList<>();
        menuItems.add(new MenuItem("المسبحة",R.drawable.ic_mesbahaa, MenuType.MASBAHA));
        menuItems.add(new MenuItem("بماذا تشعر",R.drawable.ic_feeling, MenuType.FillLike));
        menuItems.add(new MenuItem("المفضلة",R.drawable.ic_fav1, MenuType.favorite));
        menuItems.add(new MenuItem("الإعدادات",R.drawable.ic_setting, MenuType.Setting));
        menuItems.add(new MenuItem("عن التطبيق",R.drawable.ic_about, MenuType.About));

        // setHasFixedSize tells the RecyclerView its own size does not depend on the adapter's
        // contents. Removing the item animator stops change animations.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new CycleAdapter();
        adapter.setRowItemResId(R.layout.row_menu_item);
        // Rows appear in the order of menuItems.
        adapter.setData(menuItems);
        recyclerView.setAdapter(adapter);
    }

}
