/*
 * Lists the categories of one section in a grid under the section's name. The section comes in as
 * an extra. setupViews runs once the views are bound: it sets the title, then initCategoryList
 * loads the section's categories and hands them to the grid with the row_azkar row layout.
 */
package com.mellevia.azkari.modules.AzkarList;

import android.widget.TextView;

import com.mellevia.azkari.R;
import com.mellevia.azkari.app.MainApplication;
import com.mellevia.azkari.db.tables.Category;
import com.mellevia.azkari.db.tables.Sections;
import com.mellevia.azkari.modules.base.BaseActivity;
import com.mellevia.recycleview.ReadyListView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_azkar_list)
public class AzkarListActivity extends BaseActivity {

    @ViewById(R.id.tv_title)
    TextView titleView;
    @ViewById(R.id.rlv_items)
    ReadyListView itemsList;
    @Extra
    Sections section;
    List<Category> categories = new ArrayList<>();

    @AfterViews
    final void setupViews() {
        // section must already hold the sections extra here, because it is dereferenced with no
        // null check.
        titleView.setText(section.getS_section_name());
        titleView.setTypeface(MainApplication.droidkufi_regular);

        initCategoryList();
    }

    private void initCategoryList() {
        // Appends rather than replaces, so a second call would show each category twice.
        categories.addAll(Category.getAll(section.getI_id()));
        itemsList.setRowItemResId(R.layout.row_azkar);
        itemsList.setData(categories);
        itemsList.setLayOutManagetType(ReadyListView.ManagerType.GRID, 2, 1, false);
        itemsList.create();
    }


    @Click(R.id.iv_back)
    public void iv_back() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
