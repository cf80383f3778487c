/*
 * Cover image view for one Emoj. SetData looks up a drawable whose resource name equals the
 * emoji's name and shows it in coverImage. The lookup uses Resources.getIdentifier with the app's
 * own package, so a name must match a drawable resource name exactly.
 */
package com.mellevia.azkari.modules.FeelLike;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mellevia.azkari.R;
import com.mellevia.azkari.db.tables.Emoj;

import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.ViewById;

@EView
public class Emoj_view extends RelativeLayout {
    /**
     * Set in Init by every constructor; getDrawableFromResourceByKey reads the package name and
     * resources from it.
     */
    Context context;

    @ViewById(R.id.image_cover)
    ImageView coverImage;

    public Emoj_view(Context context) {
        super(context);
        Init(context);
    }

    public Emoj_view(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Init(context);
    }

    public Emoj_view(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Init(context);
    }

    private void Init(Context context) {
        this.context = context;
    }



    @SuppressLint("SetTextI18n")
    public void SetData(Emoj emoj) {
        coverImage.setImageResource(getDrawableFromResourceByKey(emoj.getEmoj_name()));
    }

    /**
     * getIdentifier returns 0 when no drawable of that name exists in this package.
     */
    private int getDrawableFromResourceByKey(String key) {
        String packageName = context.getPackageName();
        int resId;
        resId = context.getResources().getIdentifier(key, "drawable", packageName);
        return resId;
    }



}
