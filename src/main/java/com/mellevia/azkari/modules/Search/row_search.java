/*
 * Row view for one search result. bindViews shows the category's name and the name of the section
 * that its section id points to, and keeps the category for the row's click handling.
 */
package com.mellevia.azkari.modules.Search;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellevia.azkari.R;
import com.mellevia.azkari.db.tables.Category;
import com.mellevia.azkari.db.tables.Sections;
import com.mellevia.recycleview.ViewBinder;

import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.ViewById;

@EView
public class row_search extends LinearLayout implements ViewBinder<Category> {

    @ViewById(R.id.tvSection)
    TextView sectionView;
    @ViewById(R.id.tvCategory)
    TextView categoryView;


    /**
     * Set by each bindViews call; null until the first bind.
     */
    Category category;
    Context context;

    public row_search(Context context) {
        super(context);
        Init(context);
    }

    public row_search(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Init(context);
    }

    public row_search(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Init(context);
    }

    private void Init(Context context) {
        this.context = context;


    }

    @Override
    public void bindViews(Category category, int position) {
        this.category = category;
        // Resolves the section name through the category's section id on every bind; for example,
        // a category with section id 3 shows section 3's name.
        sectionView.setText(Sections.getById(category.getI_section_id()).getS_section_name());
        categoryView.setText(category.getS_category_name());


    }
}
