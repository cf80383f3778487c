/*
 * Lists categories that match the search field's text and refreshes the list when the keyboard's
 * search action fires. The same categories list is handed to the list view once and later refilled
 * in place, so the adapter sees the new rows after a notify.
 */
package com.mellevia.azkari.modules.Search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.mellevia.azkari.R;
import com.mellevia.azkari.db.tables.Category;
import com.mellevia.azkari.modules.base.BaseActivity;
import com.mellevia.recycleview.ReadyListView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_search)
public class SearchActivity extends BaseActivity {


    @ViewById(R.id.rlv_items)
    ReadyListView itemList;
    @ViewById(R.id.edtSearch)
    EditText searchEdit;
    List<Category> categories = new ArrayList<>();

    /**
     * Called once the views are bound, so searchEdit and itemList are set here.
     */
    @AfterViews
    final void setupViews() {
        initCategoryList();

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for any other action leaves
                // it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                    return true;
                }
                return false;
            }
        });


    }

    private void performSearch() {
        // Clears and refills the list object that was given to setData rather than replacing it,
        // since the adapter holds that reference.
        categories.clear();
        categories.addAll(Category.getAll(searchEdit.getText().toString() + ""));
        itemList.getCycleAdapter().notifyDataSetChanged();
        itemList.getmRecyclerView().getAdapter().notifyDataSetChanged();
        hideKeyboard(this);

    }

    private void initCategoryList() {
        categories.addAll(Category.getAll(searchEdit.getText().toString() + ""));
        itemList.setRowItemResId(R.layout.row_search);
        itemList.setData(categories);
        itemList.setLayOutManagetType(ReadyListView.ManagerType.LINEAR, 0, 1, false);
        itemList.create();
    }

    @Click({R.id.iv_back})
    public void iv_back() {
        onBackPressed();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
