/*
 * Subclass of row_fav that binds its child views and click handlers once inflation finishes. Each
 * constructor registers the row on its own notifier. The first onFinishInflate fires that notifier
 * and runs onViewChanged, which finds the text views and the swipe layout and attaches the remove
 * and open handlers. The static build methods call onFinishInflate themselves for rows made in
 * code. Remove asks for confirmation, then clears the favourite flag, saves the item and refreshes
 * FavoriteActivity; a tap opens the details screen at the item's place in its category.
 */
package com.mellevia.azkari.modules.Favorite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.mellevia.azkari.R;
import com.mellevia.azkari.Utils.Utils;
import com.mellevia.azkari.db.tables.Azkar;
import com.mellevia.azkari.db.tables.Category;
import com.mellevia.azkari.modules.Azkar_details.AzkarDetailsActivity_;
import com.mellevia.azkari.modules.base.BaseActivity;

import java.util.List;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class row_fav_
    extends row_fav
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so later calls skip binding.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public row_fav_(Context context) {
        super(context);
        init_();
    }

    public row_fav_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public row_fav_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * For rows created in code, where no inflater calls onFinishInflate, so the views are bound
     * here.
     */
    public static row_fav build(Context context) {
        row_fav_ instance = new row_fav_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Binding happens before the superclass call, so the superclass already sees the fields
        // set.
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this row's notifier just long enough to register, then restores the previous
        // one so the surrounding setup is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static row_fav build(Context context, AttributeSet attrs) {
        row_fav_ instance = new row_fav_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static row_fav build(Context context, AttributeSet attrs, int defStyleAttr) {
        row_fav_ instance = new row_fav_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        sectionView = ((TextView) hasViews.internalFindViewById(R.id.tvSection));
        categoryView = ((TextView) hasViews.internalFindViewById(R.id.tvCategory));
        swipeLayout = ((SwipeLayout) hasViews.internalFindViewById(R.id.swip_layout));
        {
            View view = hasViews.internalFindViewById(R.id.ll_remove);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        final row_fav rowFav = row_fav_.this;
                        // Closes the swiped row with animation before the dialog opens.
                        rowFav.swipeLayout.close(true);
                        // getContext() must be a BaseActivity for the dialog and a
                        // FavoriteActivity for the refresh below, so this row only works inside
                        // the favourites screen.
                        Utils.showConfermDialog((BaseActivity) getContext(),
                                () -> {
                                    // The item is unfavourited and written back through addAzkar,
                                    // then the list is queried again so the row drops out.
                                    rowFav.azkar.setB_favourite(false);
                                    Azkar.addAzkar(rowFav.azkar);
                                    ((FavoriteActivity)getContext()).updateList();
                                },getResources().getString(R.string.delete_alarm),
                                getResources().getString(R.string.want_to_delete_alarm),
                                3);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.rowFav);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // The category is looked up again on each tap; with no category, or an
                        // empty category, the tap does nothing.
                        Category category = Category.getById(azkar.getI_category_id());
                        if (category != null) {
                            List<Azkar> list = Azkar.getAllByCategoryId(category.getI_category_id());
                            if (list == null || list.isEmpty())
                                return;

                            // The item is matched by its id; if it is not found in its category the
                            // details screen opens at index 0.
                            int index = 0;
                            // The loop has no break, so if ids repeat the last match wins; for ids
                            // 7, 9 and 12 and a tapped id of 9, the index is 1.
                            for (int i = 0; i < list.size(); i++) {
                                if (azkar.getI_azkar_id().equals(list.get(i).getI_azkar_id())) {
                                    index = i;
                                }
                            }

                            AzkarDetailsActivity_
                                    .intent(getContext())
                                    .category(category)
                                    .index(index)
                                    .start();
                        }
                    }

                }
                );
            }
        }
    }

}
