/*
 * Grid row view for one Sections item on the home screen. Each constructor takes its click
 * listener from the hosting HomeActivity. bindViews stores the section, sets its name in the app's
 * font and picks an icon by section type. A tap on cv_item passes the stored section back to that
 * listener.
 */
package com.mellevia.azkari.modules.Home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellevia.azkari.R;
import com.mellevia.azkari.app.MainApplication;
import com.mellevia.azkari.db.tables.Sections;
import com.mellevia.recycleview.ViewBinder;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.ViewById;

@EView
public class row_home_item extends LinearLayout implements ViewBinder<Sections> {
    @ViewById(R.id.tv_item)
    TextView titleView;
    @ViewById(R.id.iv_item)
    ImageView iconView;
    Sections section;
    Context context;
    homeItemClick clickListener;

    public row_home_item(Context context) {
        super(context);
        Init(context);
    }

    public row_home_item(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Init(context);
    }

    public row_home_item(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Init(context);
    }

    private void Init(Context context) {
        this.context = context;
        // The cast requires the context to be a HomeActivity, such as HomeActivity_; any other
        // context throws ClassCastException while the row is built.
        clickListener = ((HomeActivity) context).gethomeItemClickListener();
    }

    @Override
    public void bindViews(Sections section, int pos) {
        // The section is kept so that cv_item reports the row's current item after the row is
        // rebound.
        this.section = section;
        titleView.setText(section.getS_section_name());
        titleView.setTypeface(MainApplication.droidkufi_regular);
        Sections.SectionType type=Sections.SectionType.mapIntToValue(section.getI_section_type());
        // Section types without a case leave the icon as it was.
        switch (type){
            case AZKARMORNING:
                iconView.setImageResource(R.drawable.ic_azkar_sabah_masaa);
                break;
            case AZKARPRAYER:
                iconView.setImageResource(R.drawable.ic_salah);
                break;
            case AZKARDEATH:
                iconView.setImageResource(R.drawable.ic_marad);
                break;
            case AZKARTRAVEL:
                iconView.setImageResource(R.drawable.ic_safar);
                break;
            case AZKARALHAJU:
                iconView.setImageResource(R.drawable.ic_haj);
                break;
            case AZKARALSURUR:
                iconView.setImageResource(R.drawable.ic_mehan);
                break;
            case AZKARPROTECTION:
                iconView.setImageResource(R.drawable.ic_protection);
                break;
            case AZKARPERSONALLIFE:
                iconView.setImageResource(R.drawable.ic_personal);
                break;
        }

    }

    @Click(R.id.cv_item)
    public void cv_item() {
        // section is null until bindViews has run at least once.
        clickListener.clickHomeItem(section);
    }

}
