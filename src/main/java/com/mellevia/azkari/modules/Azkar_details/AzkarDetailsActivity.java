/*
 * Shows the azkar of one category as pages and counts recitations of the page shown. setupViews
 * loads the category's azkar into two pagers, showing one of them according to the vertical-pager
 * preference. bindItem resets the counter, progress, labels, favourite icon and section image
 * whenever a page is selected. Tapping the counter adds a recitation until the azkar's repeat
 * number is reached, then moves to the next page. Other handlers toggle the favourite, show
 * getS_sanad of the current azkar, change the stored text size and open the notification popup.
 */
package com.mellevia.azkari.modules.Azkar_details;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.duolingo.open.rtlviewpager.RtlViewPager;
import com.mellevia.azkari.R;
import com.mellevia.azkari.app.MainApplication;
import com.mellevia.azkari.db.tables.Azkar;
import com.mellevia.azkari.db.tables.Category;
import com.mellevia.azkari.db.tables.Sections;
import com.mellevia.azkari.modules.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import me.kaelaela.verticalviewpager.VerticalViewPager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_azkar_details)
public class AzkarDetailsActivity extends BaseActivity {


    @Extra
    Category category;
    @SystemService
    LayoutInflater inflater;
    List<Azkar> azkars = new ArrayList<>();
    /**
     * Index of the page to open first, then of the page shown: bindItem keeps it in step with
     * whichever pager moves.
     */
    @Extra
    int position = 0;
    /**
     * Azkar on the page shown, set by bindItem; the favourite, info and popup handlers read it.
     */
    Azkar currentAzkar;
    /**
     * Taps counted on the current page, reset to 0 by every bindItem.
     */
    int clickCount = 0;
    /**
     * Target count for the current page, from the azkar's getI_number.
     */
    int repeatCount = 0;
    int itemCount = 0;


    @ViewById(R.id.tv_title)
    TextView titleView;
    @ViewById(R.id.iv_fav)
    ImageView favIcon;
    @ViewById(R.id.iv_image)
    ImageView image;
    @ViewById(R.id.viewPager)
    RtlViewPager rtlPager;
    @ViewById(R.id.verticalViewPager)
    VerticalViewPager verticalPager;
    @ViewById(R.id.progressBar)
    ProgressBar progressBar;
    @ViewById(R.id.tv_currunt_count)
    TextView currentCount;
    @ViewById(R.id.tv_count_all_item)
    TextView totalCount;
    @ViewById(R.id.tv_count_item_click)
    TextView countClick;

    /**
     * Assigned in setupViews; the counter buzzes it for 100 ms on each counted tap.
     */
    Vibrator vibrator;

    /**
     * Both pagers are filled and the preference only decides which one is shown. A swipe moves only
     * the pager shown, and bindItem keeps position on its page; the counter moves both pagers.
     */
    @AfterViews
    final void setupViews() {
        if (category == null) {
            MainApplication.Toast("Not Found");
            finish();
            return;
        }

        if (MainApplication.sMyPrefs.isVerticalPager().get()) {
            rtlPager.setVisibility(View.GONE);
            verticalPager.setVisibility(View.VISIBLE);
        } else {
            rtlPager.setVisibility(View.VISIBLE);
            verticalPager.setVisibility(View.GONE);
        }

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);


        titleView.setText(category.getS_category_name());
        titleView.setTypeface(MainApplication.droidkufi_regular);
        // Both adapters wrap the same azkars list, so a page index means the same azkar in either
        // pager.
        azkars.addAll(Azkar.getAllByCategoryId(category.getI_category_id()));
        rtlPager.setAdapter(new ViewPager(this, azkars));
        // Keeps up to azkars.size() pages on each side of the current one, which with this list
        // keeps every page built.
        rtlPager.setOffscreenPageLimit(azkars.size());
        rtlPager.setCurrentItem(position);
        rtlPager.addOnPageChangeListener(new RtlViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                bindItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        verticalPager.setAdapter(new ViewPager(this, azkars));
        verticalPager.setOffscreenPageLimit(azkars.size());
        verticalPager.setCurrentItem(position);
        verticalPager.setOverScrollMode(VerticalViewPager.OVER_SCROLL_NEVER);
        verticalPager.addOnPageChangeListener(new VerticalViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                bindItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Explicit first bind, because both jumps above happen before the listeners exist.
        bindItem(position);
    }

    private void bindItem(int position) {
        // With no azkar, the state and labels stay unset and currentAzkar stays null.
        if (azkars == null || azkars.isEmpty())
            return;
        itemCount = azkars.size();
        this.position = position;
        clickCount = 0;
        currentAzkar = azkars.get(position);
        repeatCount = currentAzkar.getI_number();
        // Progress is clickCount over repeatCount as a percentage, truncated. It is 0 at bind;
        // when repeatCount is 0, 0/0 gives NaN, which the int cast turns into 0.
        progressBar.setProgress((int) (((double) clickCount / (double) repeatCount) * 100d));

        currentCount.setText(clickCount + "");
        countClick.setText(getTextItem(repeatCount));
        // One-based index joined to the total with the literal, so position 0 of 5 shows 1 and 5.
        totalCount.setText((position + 1) + " من " + itemCount);

        // BindFav also hands the azkar to Azkar.addAzkar, so every page bind does that, not only a
        // favourite toggle.
        BindFav();
        BindImage();
    }

    private void BindImage() {
        // Unlike the grid row, nothing clears image first, so a missing section or an unlisted
        // type leaves the previous page's image in place.
        Sections sections = Sections.getById(currentAzkar.getI_section_id());
        if (sections == null)
            return;
        switch (Sections.SectionType.mapIntToValue(sections.getI_section_type())) {
            case AZKARMORNING:
                image.setImageResource(R.drawable.ic_azkar_sabah_masaa);
                break;
            case AZKARPRAYER:
                image.setImageResource(R.drawable.ic_salah);
                break;
            case AZKARDEATH:
                image.setImageResource(R.drawable.ic_marad);
                break;
            case AZKARTRAVEL:
                image.setImageResource(R.drawable.ic_safar);
                break;
            case AZKARALHAJU:
                image.setImageResource(R.drawable.ic_haj);
                break;
            case AZKARALSURUR:
                image.setImageResource(R.drawable.ic_mehan);
                break;
            case AZKARPROTECTION:
                image.setImageResource(R.drawable.ic_protection);
                break;
            case AZKARPERSONALLIFE:
                image.setImageResource(R.drawable.ic_personal);
                break;
        }
    }

    /**
     * Fixed phrases for 1 and 2; any other number, including 0, is followed by the plural word,
     * e.g. 3 gives "3 مرات".
     */
    private String getTextItem(int number) {
        if (number == 1)
            return "مرة واحدة";
        else if (number == 2)
            return "مرتين";
        else
            return number + " مرات";
    }


    @Click(R.id.tv_currunt_count)
    public void tv_currunt_count() {
        // With repeatCount 3, taps one to three raise the count to 3 and the progress to 33, 66
        // and 100; the fourth tap advances the page.
        if (repeatCount == clickCount) {
            if (position == azkars.size() - 1) {
                MainApplication.Toast("لا يوجد المزيد", SweetAlertDialog.WARNING_TYPE);
            } else {
                // Both pagers are moved so the hidden one stays in step. Each one that changes
                // page fires bindItem, which sets position to the same value and resets clickCount
                // to 0.
                ++position;
                rtlPager.setCurrentItem(position);
                verticalPager.setCurrentItem(position);
            }
        } else {
            clickCount++;
            currentCount.setText(clickCount + "");
            progressBar.setProgress((int) (((double) clickCount / (double) repeatCount) * 100d));
            // Fires only on a counted tap, not when advancing or at the last page.
            vibrator.vibrate(100);
        }
    }

    @Click(R.id.iv_fav)
    public void iv_fav() {
        // Toggles in memory; BindFav then updates the icon and passes the azkar to Azkar.addAzkar.
        currentAzkar.setB_favourite(!currentAzkar.isB_favourite());
        BindFav();
    }

    private void BindFav() {
        if (currentAzkar.isB_favourite())
            favIcon.setImageResource(R.drawable.ic_love);
        else
            favIcon.setImageResource(R.drawable.ic_like);
        Azkar.addAzkar(currentAzkar);
    }

    @Click(R.id.iv_info)
    public void iv_info() {
        MainApplication.Toast(currentAzkar.getS_sanad(), SweetAlertDialog.NORMAL_TYPE);
    }

    @Click(R.id.tv_plus)
    public void tv_plus() {
        int size = MainApplication.sMyPrefs.TextSize().get();
        // No upper bound: each tap raises the stored size by one, then both pagers are refreshed,
        // the hidden one too.
        MainApplication.sMyPrefs.TextSize().put(++size);
        rtlPager.getAdapter().notifyDataSetChanged();
        verticalPager.getAdapter().notifyDataSetChanged();
        rtlPager.invalidate();
        verticalPager.invalidate();
    }

    @Click(R.id.tv_minus)
    public void tv_minus() {
        int size = MainApplication.sMyPrefs.TextSize().get();
        // The floor is checked by equality: 5 becomes 4, and a tap at 4 warns and returns before
        // any refresh.
        if (size == 4) {
            MainApplication.Toast("اصغر حجم للخط", SweetAlertDialog.WARNING_TYPE);
            return;
        } else
            MainApplication.sMyPrefs.TextSize().put(--size);
        rtlPager.getAdapter().notifyDataSetChanged();
        verticalPager.getAdapter().notifyDataSetChanged();
        rtlPager.invalidate();
        verticalPager.invalidate();
    }


    @Click(R.id.iv_back)
    public void iv_back() {
        onBackPressed();
    }

    @Click(R.id.imgNotification)
    public void imgNotification() {
        showPopup();
    }

    private void showPopup() {
        // The root of popup_add_notification must be a PopupAddNotification, or this cast throws;
        // a null parent means no layout params come from a parent.
        PopupAddNotification popupAddNotification = (PopupAddNotification) inflater.inflate(R.layout.popup_add_notification, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(popupAddNotification);
        AlertDialog me = builder.create();
        me.setCancelable(true);
        // Full width and wrap height, with a transparent window background, set on the created
        // dialog before show.
        me.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        me.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Passes the page shown, in whichever pager is in use.
        popupAddNotification.setData(me, category, position, -1);
        me.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
