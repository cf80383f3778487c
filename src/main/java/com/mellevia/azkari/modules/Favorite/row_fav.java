/*
 * Row view for one favourite azkar. bindViews stores the item, shows its category name in the
 * section line and its own name below it. The stored azkar is what the remove and open click
 * handlers in row_fav_ act on.
 */
package com.mellevia.azkari.modules.Favorite;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.mellevia.azkari.R;
import com.mellevia.azkari.db.tables.Azkar;
import com.mellevia.azkari.db.tables.Category;
import com.mellevia.recycleview.ViewBinder;

import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.ViewById;

@EView
public class row_fav extends LinearLayout implements ViewBinder<Azkar> {

    @ViewById(R.id.tvSection)
    TextView sectionView;

    @ViewById(R.id.tvCategory)
    TextView categoryView;

    @ViewById (R.id.swip_layout)
    SwipeLayout swipeLayout;

    /**
     * Set by Init, which every constructor calls.
     */
    Context context;
    /**
     * Last item bound; it stays null until bindViews runs, and the click handlers read it.
     */
    Azkar azkar;

    public row_fav(Context context) {
        super(context);
        Init(context);
    }

    public row_fav(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Init(context);
    }

    public row_fav(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Init(context);
    }

    private void Init(Context context) {
        this.context = context;
    }

    @Override
    public void bindViews(Azkar azkar, int position) {
        this.azkar = azkar;
        // The category is looked up by the item's category id; when none matches, the section line
        // shows an empty string instead of failing.
        Category category = Category.getById(azkar.getI_category_id());
        sectionView.setText(category != null ? category.getS_category_name() : "");
        categoryView.setText(azkar.getS_azkar_name());
    }
}
