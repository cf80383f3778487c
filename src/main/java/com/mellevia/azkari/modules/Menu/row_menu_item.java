/*
 * Shows one side-menu entry and reports taps on it. Each constructor casts the context to
 * HomeActivity and keeps its menu click listener, so these rows can only be created inside a
 * HomeActivity. bindViews stores the item and shows its name and icon. A tap on the row passes the
 * stored item to that listener.
 */
package com.mellevia.azkari.modules.Menu;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellevia.azkari.R;
import com.mellevia.azkari.modules.Home.HomeActivity;
import com.mellevia.recycleview.ViewBinder;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.ViewById;

@EView
public class row_menu_item extends LinearLayout implements ViewBinder<MenuItem> {
    @ViewById(R.id.tv_item)
    TextView textView;
    @ViewById(R.id.iv_item)
    ImageView iconView;

    MenuItem item;
    SideMenuItemClick clickListener;
    int position;
    Context context;

    public row_menu_item(Context context) {
        super(context);
        Init(context);
    }

    private void Init(Context context) {
        this.context = context;
        // The listener is fetched once at construction. A context of any other type makes
        // construction throw ClassCastException.
        clickListener = ((HomeActivity) context).getmenuItemClickListener();
    }

    public row_menu_item(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Init(context);
    }

    public row_menu_item(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Init(context);
    }

    @Override
    public void bindViews(MenuItem item, int position) {
        // The stored item is what btn_item reports, so a reused row reports the item it was bound
        // to last.
        this.position = position;
        this.item = item;
        textView.setText(item.getName());
        iconView.setImageResource(item.getIcon());
    }

    /**
     * The click on rowMenu is wired in row_menu_item_. Before bindViews runs, item is null and the
     * listener receives null.
     */
    @Click(R.id.rowMenu)
    public void btn_item() {
        clickListener.clickMenuItem(item);
    }

}
