/*
 * Stores an alarm that ties a zeker id and a category id to a Date and an on/off state, keyed by a
 * generated id. A lazily built DAO backs static helpers that insert or update an alarm, delete
 * one, list the alarms whose state is true, and fetch one by id. Equality and hashing go by that
 * id alone. The category object travels in JSON only and is not stored in the table, so alarms
 * read back from the database have it null until it is set.
 */
package com.mellevia.azkari.db.tables;

import android.os.Build;
import android.util.Log;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.DatabaseTable;
import com.mellevia.azkari.robospice.db.DatabaseHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "AzkarAlarm")
public class AzkarAlarm extends BaseTable<AzkarAlarm, Integer> implements Serializable {


    @JsonIgnore
    private static volatile Dao<AzkarAlarm, Integer> sDao;

    /**
     * generatedId: an alarm saved with a null id is inserted, and the database fills in this
     * field.
     */
    @JsonProperty("i_pk_id")
    @DatabaseField(columnName = "i_pk_id", generatedId = true)
    private Integer i_pk_id;

    @JsonProperty("fk_i_zeker_id")
    @DatabaseField(columnName = "fk_i_zeker_id")
    private int fk_i_zeker_id;

    public int getFk_i_category_id() {
        return fk_i_category_id;
    }

    public void setFk_i_category_id(int fk_i_category_id) {
        this.fk_i_category_id = fk_i_category_id;
    }

    @JsonProperty("fk_i_category_id")
    @DatabaseField(columnName = "fk_i_category_id")
    private int fk_i_category_id;


    @JsonProperty("dt_alarm")
    @DatabaseField(columnName = "dt_alarm")
    private Date dt_alarm;

    @JsonProperty("state")
    @DatabaseField(columnName = "state")
    private boolean state;


    /**
     * Has no DatabaseField, so the DAO neither writes nor reads it.
     */
    @JsonProperty("category")
    private Category category;


    public Integer getI_pk_id() {
        return i_pk_id;
    }

    public void setI_pk_id(Integer i_pk_id) {
        this.i_pk_id = i_pk_id;
    }

    public int getFk_i_zeker_id() {
        return fk_i_zeker_id;
    }

    public void setFk_i_zeker_id(int fk_i_zeker_id) {
        this.fk_i_zeker_id = fk_i_zeker_id;
    }

    public Date getDt_alarm() {
        return dt_alarm;
    }

    public void setDt_alarm(Date dt_alarm) {
        this.dt_alarm = dt_alarm;
    }


    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    @JsonIgnore
    public static Dao<AzkarAlarm, Integer> getDaoInstance() throws Exception {
        if (sDao == null) {
            synchronized (Favorites.class) {
                if (sDao == null)
                    sDao = (DatabaseHelper.getInstance()
                            .getDao(AzkarAlarm.class));
            }
        }
        return sDao;
    }

    /**
     * Builds an alarm holding only an id, which is enough for equals, delete or a lookup by key.
     */
    public AzkarAlarm(Integer i_pk_id) {
        this.i_pk_id = i_pk_id;
    }

    /**
     * No-argument constructor, which the ORM and Jackson need in order to build instances.
     */
    public AzkarAlarm() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AzkarAlarm that = (AzkarAlarm) o;
        // Two alarms with no id yet, as newly built and unsaved, are equal.
        return i_pk_id == null ? that.i_pk_id == null : i_pk_id.equals(that.i_pk_id);
    }

    /**
     * Hashes only the id, matching equals: id 5 gives Objects.hash(5) = 31 + 5 = 36. Before
     * KitKat, where Objects is missing, every alarm returns -1, which stays consistent with equals
     * but puts all alarms in one hash bucket.
     */
    @Override
    public int hashCode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) return Objects.hash(i_pk_id);
        else
            return -1;
    }

    /**
     * createOrUpdate inserts when the id is null or unknown and updates otherwise; errors are
     * printed and dropped.
     */
    public static void AddAlarm(AzkarAlarm alarm) {
        try {
            getDaoInstance().createOrUpdate(alarm);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes by the alarm's id; errors are printed and dropped.
     */
    public static void delete(AzkarAlarm put) {
        try {
            getDaoInstance().delete(put);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only alarms with state true, by ascending id; unlike getById, a failure yields an empty
     * list, not null.
     */
    public static List<AzkarAlarm> getAll() {
        try {
            QueryBuilder<AzkarAlarm, Integer> queryBuilder = getDaoInstance().queryBuilder();

            Where<AzkarAlarm, Integer> where = queryBuilder.where();

            where.eq("state", true);


            queryBuilder.orderBy("i_pk_id", true);
            Log.i("queryForTopics", queryBuilder.prepareStatementString());
            return queryBuilder.query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * First row with this id, or null when none exists or the query throws.
     */
    public static AzkarAlarm getById(int id) {
   try {
            QueryBuilder<AzkarAlarm, Integer> queryBuilder = getDaoInstance().queryBuilder();

            Where<AzkarAlarm, Integer> where = queryBuilder.where();
            where.eq("i_pk_id", id);
            Log.i("queryForTopics", queryBuilder.prepareStatementString());
            return queryBuilder.queryForFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
