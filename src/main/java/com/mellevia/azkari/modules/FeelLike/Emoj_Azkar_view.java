/*
 * Page view for one Emoj_azkar that shows its text in detailsView. SetData replaces a null or
 * empty text with an empty string. detailsView is filled by the subclass when inflation finishes,
 * so SetData works only after that.
 */
package com.mellevia.azkari.modules.FeelLike;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellevia.azkari.R;
import com.mellevia.azkari.db.tables.Emoj_azkar;

import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.ViewById;

@EView
public class Emoj_Azkar_view extends LinearLayout {
    /**
     * Set by Init, which every constructor calls.
     */
    Context context;

    @ViewById(R.id.tv_details)
    TextView detailsView;

    public Emoj_Azkar_view(Context context) {
        super(context);
        Init(context);
    }

    public Emoj_Azkar_view(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Init(context);
    }

    public Emoj_Azkar_view(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Init(context);
    }

    private void Init(Context context) {
        this.context = context;
    }

    @SuppressLint("SetTextI18n")
    public void SetData(Emoj_azkar emoj_azkar) {
        // TextUtils.isEmpty is true for both null and "", so both cases keep this empty default.
        String txt = "";
        if (!TextUtils.isEmpty(emoj_azkar.getS_azkar()))
            txt = emoj_azkar.getS_azkar();
        detailsView.setText(txt);
    }
}
