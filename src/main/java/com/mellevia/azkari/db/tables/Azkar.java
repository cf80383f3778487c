/*
 * Maps one Azkar row for both the ORM and JSON, keyed by an azkar_id that the caller assigns. A
 * lazily built DAO, shared by all instances, backs the static helpers: lookups by category, by
 * favourite flag and by id, plus an insert-or-replace. The category and favourite lookups sort by
 * ascending id. Each helper logs and swallows exceptions, and the query helpers then return null,
 * so callers must check for null as well as for an empty list.
 */
package com.mellevia.azkari.db.tables;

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
import java.util.List;

/**
 * ignoreUnknown lets JSON with extra keys be read without failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "Azkar")
public class Azkar implements Serializable {


    @JsonIgnore
    private static volatile Dao<Azkar, Integer> sDao;

    /**
     * Assigned by the caller, not generated; createOrUpdate looks this value up to choose between
     * update and insert.
     */
    @JsonProperty("azkar_id")
    @DatabaseField(id = true, columnName = "azkar_id")
    private Integer i_azkar_id;

    @JsonProperty("category_id")
    @DatabaseField(columnName = "category_id")
    private int i_category_id;

    @JsonProperty("section_id")
    @DatabaseField(columnName = "section_id")
    private int i_section_id;

    @JsonProperty("number")
    @DatabaseField(columnName = "number")
    private int i_number;

    @JsonProperty("azkar_name")
    @DatabaseField(columnName = "azkar_name")
    private String s_azkar_name;

    @JsonProperty("sanad")
    @DatabaseField(columnName = "sanad")
    private String s_sanad;

    @JsonProperty("fav")
    @DatabaseField(columnName = "fav")
    private boolean b_favourite;


    /**
     * Double-checked lazy DAO creation; sDao is volatile, so other threads see it whole.
     */
    @JsonIgnore
    public static Dao<Azkar, Integer> getDaoInstance() throws Exception {
        if (sDao == null) {
            synchronized (Azkar.class) {
                if (sDao == null)
                    sDao = (DatabaseHelper.getInstance()
                            .getDao(Azkar.class));
            }
        }
        return sDao;
    }

    public Integer getI_azkar_id() {
        return i_azkar_id;
    }

    public void setI_azkar_id(Integer i_azkar_id) {
        this.i_azkar_id = i_azkar_id;
    }

    public String getS_azkar_name() {
        return s_azkar_name;
    }

    public void setS_azkar_name(String s_azkar_name) {
        this.s_azkar_name = s_azkar_name;
    }

    public String getS_sanad() {
        return s_sanad;
    }

    public void setS_sanad(String s_sanad) {
        this.s_sanad = s_sanad;
    }

    public int getI_category_id() {
        return i_category_id;
    }

    public void setI_category_id(int i_category_id) {
        this.i_category_id = i_category_id;
    }

    public int getI_section_id() {
        return i_section_id;
    }

    public void setI_section_id(int i_section_id) {
        this.i_section_id = i_section_id;
    }

    public int getI_number() {
        return i_number;
    }

    public void setI_number(int i_number) {
        this.i_number = i_number;
    }

    public boolean isB_favourite() {
        return b_favourite;
    }

    public void setB_favourite(boolean b_favourite) {
        this.b_favourite = b_favourite;
    }

    /**
     * Rows whose category_id equals cat_id, sorted by azkar_id ascending; an empty list when none
     * match and null when the query throws.
     */
    public static List<Azkar> getAllByCategoryId(Integer cat_id) {
        try {
            QueryBuilder<Azkar, Integer> queryBuilder = getDaoInstance().queryBuilder();

            Where<Azkar, Integer> where = queryBuilder.where();
            where.eq(Azkar.FIELD_CATEGORY_ID, cat_id);
            queryBuilder.orderBy(FIELD_ID, true);
            Log.i("queryForTopics", queryBuilder.prepareStatementString());
            return queryBuilder.query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Rows with fav true, sorted by azkar_id; setB_favourite followed by addAzkar changes which
     * rows appear here.
     */
    public static List<Azkar> getAllFav() {
        try {
            QueryBuilder<Azkar, Integer> queryBuilder = getDaoInstance().queryBuilder();

            Where<Azkar, Integer> where = queryBuilder.where();
            where.eq(Azkar.FIELD_FAV, true);
            queryBuilder.orderBy(FIELD_ID, true);
            Log.i("queryForTopics", queryBuilder.prepareStatementString());
            return queryBuilder.query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Inserts or replaces by azkar_id; a failure is only printed, so the caller cannot tell it
     * happened.
     */
    public static void addAzkar(Azkar azkar) {
        try {
            getDaoInstance().createOrUpdate(azkar);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns a list although azkar_id is the id column, so it holds zero or one row; null on
     * failure.
     */
    public static List<Azkar> getByID(Integer id) {
        try {
            QueryBuilder<Azkar, Integer> queryBuilder = getDaoInstance().queryBuilder();

            Where<Azkar, Integer> where = queryBuilder.where();
            where.eq(Azkar.FIELD_ID, id);
            Log.i("queryForTopics", queryBuilder.prepareStatementString());
            return queryBuilder.query();


        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;


    }

    // table column names
    public static final String FIELD_ID = "azkar_id";
    /**
     * These strings must equal the columnName values on the fields, since the queries filter by
     * them.
     */
    public static final String FIELD_CATEGORY_ID = "category_id";
    public static final String FIELD_FAV = "fav";
}
