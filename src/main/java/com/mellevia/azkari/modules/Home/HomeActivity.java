/*
 * Home screen with a grid of sections, a locale-aware slide-out side menu and rescheduling of
 * stored alarms. After views are bound, initViews builds the menu and then fills the grid from
 * Sections.getAll. Rows reach clickHomeItem and menu entries reach clickMenuItem through the
 * listener getters. The menu field is shared by the menu button, back handling and menu items,
 * which all toggle it through menuClicked. Every onResume walks all AzkarAlarm rows and hands each
 * one to Alarm with its own PendingIntent.
 */
package com.mellevia.azkari.modules.Home;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.mellevia.azkari.R;
import com.mellevia.azkari.alarm.Alarm;
import com.mellevia.azkari.alarm.AlarmReceiver;
import com.mellevia.azkari.app.MainApplication;
import com.mellevia.azkari.db.tables.AzkarAlarm;
import com.mellevia.azkari.db.tables.Sections;
import com.mellevia.azkari.modules.About.AboutUsActivity_;
import com.mellevia.azkari.modules.AzkarList.AzkarListActivity_;
import com.mellevia.azkari.modules.Favorite.FavoriteActivity_;
import com.mellevia.azkari.modules.FeelLike.FeelLikeActivity_;
import com.mellevia.azkari.modules.Menu.MenuItem;
import com.mellevia.azkari.modules.Menu.SideMenuItemClick;
import com.mellevia.azkari.modules.Mesbaha.MesbahaActivity_;
import com.mellevia.azkari.modules.Settings.SettingsActivity_;
import com.mellevia.azkari.modules.base.BaseActivity;
import com.mellevia.recycleview.ReadyListView;
import com.special.ResideMenu.ResideMenu;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_home)
public class HomeActivity extends BaseActivity implements homeItemClick,SideMenuItemClick{
    @ViewById(R.id.rlv_items)
    ReadyListView sectionListView;
    ResideMenu menu;
    /**
     * Filled in initHomeList by appending the getAll results, so existing entries are kept, not
     * replaced.
     */
    List<Sections>sections=new ArrayList<>();
    @AfterViews
    final void initViews(){
      initSideMenu();
        initHomeList();
    }

    private void initHomeList() {
        sections.addAll(Sections.getAll());
        sectionListView.setRowItemResId(R.layout.row_home);
        sectionListView.setData(sections);
        sectionListView.setLayOutManagetType(ReadyListView.ManagerType.GRID,2,1,false);
        sectionListView.create();
    }

    private void initSideMenu() {
        // For Arabic the layout goes into the other constructor slot, matching menuClicked, which
        // opens from the right for Arabic and from the left otherwise.
        if(MainApplication.ISlocaleArabic(HomeActivity.this))
            menu = new ResideMenu(this, -1, R.layout.slidmenu);
        else
        menu = new ResideMenu(this,  R.layout.slidmenu,-1);
        menu.setBackground(R.color.menu_bg);
        menu.attachToActivity(this);
        menu.setScaleValue(0.6f);
        menu.setShadowVisible(false);
        // Arabic disables left swipes and other locales right swipes, mirroring the open
        // directions chosen in menuClicked.
        if(MainApplication.ISlocaleArabic(HomeActivity.this))
            menu.setSwipeDirectionDisable(ResideMenu.DIRECTION_LEFT);
        else
        menu.setSwipeDirectionDisable(ResideMenu.DIRECTION_RIGHT);
        menu.setMenuListener(new ResideMenu.OnMenuListener() {
            @Override
            public void openMenu() {
                // Context.getColor(int) exists only from API 23, hence the M check; older devices
                // keep their current status bar color on open and close.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    HomeActivity.this.getWindow().setStatusBarColor(HomeActivity.this.getColor(R.color.menu_bg));
            }
            @Override
            public void closeMenu() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    HomeActivity.this.getWindow().setStatusBarColor(HomeActivity.this.getColor(R.color.colorAccent));
                }
            }
        });
    }

    @Click(R.id.iv_menu)
    public void ic_menu() {
        menuClicked();
    }

    @Override
    public void clickHomeItem(Sections section) {
        // Opens the azkar list for the tapped section, handing the section to the intent builder.
        AzkarListActivity_.intent(this).sections(section).start();
    }
    @Override
    public void clickMenuItem(MenuItem item) {
        // menuClicked toggles, so when the menu is open this closes it before the chosen screen
        // starts.
        menuClicked();
        // A menu type without a case here only toggles the menu.
        switch (item.getMenuType()){
            case MASBAHA:
                MesbahaActivity_.intent(this).start();
                break;
            case FillLike:
                FeelLikeActivity_.intent(this).start();
                break;
            case favorite:
                FavoriteActivity_.intent(this).start();
                break;
            case Setting:
                SettingsActivity_.intent(this).start();
                break;
            case About:
                AboutUsActivity_.intent(this).start();
                break;
        }
    }

    /**
     * Closes an open menu; otherwise opens it from the right for Arabic locales and from the left
     * for all others.
     */
    private void menuClicked() {
        if(menu.isOpened())
            menu.closeMenu();
        else {
            if (MainApplication.ISlocaleArabic(HomeActivity.this))
                menu.openMenu(ResideMenu.DIRECTION_RIGHT);
            else
                menu.openMenu(ResideMenu.DIRECTION_LEFT);
        }
    }
    @Override
    public void onBackPressed() {
        // Back first closes an open menu; only when the menu is closed does the default back
        // handling run.
        if(menu.isOpened())
            menuClicked();
        else
            super.onBackPressed();
    }

    /**
     * Both getters return this activity; row_home_item casts its context to HomeActivity and calls
     * gethomeItemClickListener.
     */
    public homeItemClick gethomeItemClickListener() {
        return this;
    }
    public SideMenuItemClick getmenuItemClickListener() {
        return this;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Alarms are rescheduled on every resume, including each return from another screen.
        initAlarms();
    }

    private void initAlarms() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        for (AzkarAlarm azkarAlarm:AzkarAlarm.getAll()){
                int alarmId = azkarAlarm.getI_pk_id();
            Intent alarmIntent = new Intent(HomeActivity.this, AlarmReceiver.class);
            alarmIntent.putExtra("id",alarmId);
            // The alarm id is the request code, so each alarm gets its own PendingIntent; with
            // flags 0 an existing matching one is returned unchanged.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(HomeActivity.this, alarmId, alarmIntent, 0);
            Calendar calendar = Calendar.getInstance();
                // The Calendar starts at the current time and is then moved to the stored alarm
                // time.
                calendar.setTime(azkarAlarm.getDt_alarm());
            // An alarm with id -1 is skipped; the later ones are still scheduled.
            if (alarmId == -1 || pendingIntent == null || calendar == null) continue;
             new Alarm(calendar, alarmManager, pendingIntent, alarmId, true);
        }
    }
}
