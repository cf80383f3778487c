/*
 * Screen listing every stored AzkarAlarm, reusing the favorites layout with its title replaced.
 * Once the views are ready, onAfterViewsInit sets the title and fills rlv_items from
 * AzkarAlarm.getAll; updateList later reloads the rows from the database and refreshes the
 * adapter.
 */
package com.mellevia.azkari.modules.Home;

import android.widget.TextView;

import com.mellevia.azkari.R;
import com.mellevia.azkari.db.tables.AzkarAlarm;
import com.mellevia.azkari.modules.base.BaseActivity;
import com.mellevia.recycleview.ReadyListView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_favorite)
public class NotificationsListActivity extends BaseActivity {
    @ViewById(R.id.rlv_items)
    public ReadyListView rlv_items;
    private List<AzkarAlarm> alarmList;
    @ViewById(R.id.tv_title)
    TextView titleView;

    @Override
    protected final void onAfterViewsInit() {
        super.onAfterViewsInit();
        titleView.setText(R.string.notifictios);
        // A fresh list is created before filling, so a repeated init does not duplicate rows.
        alarmList = new ArrayList<>();
        initAlarmList();
    }

    private void initAlarmList() {
        alarmList.addAll(AzkarAlarm.getAll());
        rlv_items.setRowItemResId(R.layout.row_notification);
        rlv_items.setData(alarmList);
        rlv_items.setLayOutManagetType(ReadyListView.ManagerType.LINEAR, 0, 1, false);
        rlv_items.create();
    }

    /**
     * Hands the adapter a new getAll result instead of alarmList, then redraws every row.
     */
    public void updateList() {
        rlv_items.setData(AzkarAlarm.getAll());
        rlv_items.getCycleAdapter().notifyDataSetChanged();
    }
}
