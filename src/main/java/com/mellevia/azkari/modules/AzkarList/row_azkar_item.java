/*
 * Row view for one Category in the category grid. bindViews shows the category's name in the app
 * font and an icon picked from the type of the category's section. A tap on the card opens the
 * details screen for whichever category was bound last. titleText and icon are assigned by the
 * subclass row_azkar_item_ from the row's children.
 */
package com.mellevia.azkari.modules.AzkarList;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellevia.azkari.R;
import com.mellevia.azkari.app.MainApplication;
import com.mellevia.azkari.db.tables.Category;
import com.mellevia.azkari.db.tables.Sections;
import com.mellevia.azkari.modules.Azkar_details.AzkarDetailsActivity_;
import com.mellevia.recycleview.ViewBinder;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.ViewById;

@EView
public class row_azkar_item extends LinearLayout implements ViewBinder<Category> {
    /**
     * Set by every constructor through Init; cv_item uses getContext() instead.
     */
    Context context;
    @ViewById(R.id.tv_item)
    TextView titleText;
    @ViewById(R.id.iv_item)
    ImageView icon;
    /**
     * Rows are reused across items, so this holds the category from the latest bindViews, and that
     * is the one a click opens.
     */
    Category category;


    public row_azkar_item(Context context) {
        super(context);
        Init(context);
    }

    public row_azkar_item(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Init(context);
    }

    public row_azkar_item(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Init(context);
    }

    private void Init(Context context) {
        this.context = context;
    }

    @Override
    public void bindViews(Category data, int itemIndex) {
        category = data;
        titleText.setText(data.getS_category_name());
        titleText.setTypeface(MainApplication.droidkufi_regular);
        // Cleared first, so a reused row shows no icon of the previous category when the section is
        // missing or its type has no case.
        icon.setImageDrawable(null);
        // One section lookup per bind, keyed by the category's section id.
        Sections sections = Sections.getById(data.getI_section_id());
        if (sections == null)
            return;
        // Same type-to-drawable mapping as BindImage in AzkarDetailsActivity; a change to one
        // needs the same change in the other.
        switch (Sections.SectionType.mapIntToValue(sections.getI_section_type())) {
            case AZKARMORNING:
                icon.setImageResource(R.drawable.ic_azkar_sabah_masaa);
                break;
            case AZKARPRAYER:
                icon.setImageResource(R.drawable.ic_salah);
                break;
            case AZKARDEATH:
                icon.setImageResource(R.drawable.ic_marad);
                break;
            case AZKARTRAVEL:
                icon.setImageResource(R.drawable.ic_safar);
                break;
            case AZKARALHAJU:
                icon.setImageResource(R.drawable.ic_haj);
                break;
            case AZKARALSURUR:
                icon.setImageResource(R.drawable.ic_mehan);
                break;
            case AZKARPROTECTION:
                icon.setImageResource(R.drawable.ic_protection);
                break;
            case AZKARPERSONALLIFE:
                icon.setImageResource(R.drawable.ic_personal);
                break;
        }
    }

    @Click(R.id.cv_item)
    public void cv_item() {
        // No position extra is set, so the details screen opens on whatever its position field
        // defaults to.
        AzkarDetailsActivity_.intent(getContext()).category(category).start();
    }
}
