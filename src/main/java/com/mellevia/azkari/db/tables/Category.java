/*
 * Maps one Category row for both the ORM and JSON, keyed by an assigned category_id and holding a
 * name and a section_id. A lazily built, double-checked DAO shared by all instances backs three
 * static lookups: by section, by name substring and by id. Each lookup logs its SQL, swallows
 * exceptions and returns null on failure.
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

@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "Category")
public class Category implements Serializable
{




    @JsonIgnore
    private static volatile Dao<Category, Integer> sDao;

    /**
     * id = true without generation, so the id must come from the source data, as saveAllCategory
     * copies it.
     */
    @JsonProperty("category_id")
    @DatabaseField(columnName = "category_id", id = true)
    private Integer i_category_id;

    @JsonProperty("category_name")
    @DatabaseField(columnName = "category_name")
    private String s_category_name;


    @JsonProperty("section_id")
    @DatabaseField(columnName = "section_id")
    private int i_section_id;


    /**
     * sDao is volatile, so a thread that skips the lock still sees a fully built DAO.
     */
    @JsonIgnore
    public static Dao<Category, Integer> getDaoInstance() throws Exception {
        if (sDao == null) {
            synchronized (Category.class) {
                if (sDao == null)
                    sDao = (DatabaseHelper.getInstance()
                            .getDao(Category.class));
            }
        }
        return sDao;
    }

    public Integer getI_category_id() {
        return i_category_id;
    }

    public void setI_category_id(Integer i_category_id) {
        this.i_category_id = i_category_id;
    }

    public String getS_category_name() {
        return s_category_name;
    }

    public void setS_category_name(String s_category_name) {
        this.s_category_name = s_category_name;
    }

    public int getI_section_id() {
        return i_section_id;
    }

    public void setI_section_id(int i_section_id) {
        this.i_section_id = i_section_id;
    }

    /**
     * Categories in one section, sorted by category_id; an empty list when none match, null when
     * the query throws.
     */
    public static List<Category> getAll(Integer section_id) {
        try {
            QueryBuilder<Category, Integer> queryBuilder = getDaoInstance().queryBuilder();

            Where<Category, Integer> where = queryBuilder.where();
            where.eq(Category.FIELD_SECTION_ID, section_id);
           queryBuilder.orderBy(FIELD_ID, true);
            Log.i("queryForTopics", queryBuilder.prepareStatementString());
            return queryBuilder.query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Substring match: the query "mor" becomes the pattern %mor%, which matches a name containing
     * mor anywhere. A % or _ inside the query acts as a wildcard, and a null query becomes %null%.
     */
    public static List<Category> getAll(String query) {
        try {
            QueryBuilder<Category, Integer> queryBuilder = getDaoInstance().queryBuilder();

            Where<Category, Integer> where = queryBuilder.where();
            where.like(Category.FIELD_CATEGORY_NAME, "%"+query+"%");
            queryBuilder.orderBy(FIELD_ID, true);
            Log.i("queryForTopics", queryBuilder.prepareStatementString());
            return queryBuilder.query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }



    /**
     * First category with this id, or null when none exists or the query throws.
     */
    public static Category getById(int id) {
   try {
            QueryBuilder<Category, Integer> queryBuilder = getDaoInstance().queryBuilder();

            Where<Category, Integer> where = queryBuilder.where();
            where.eq(FIELD_ID, id);
            Log.i("queryForTopics", queryBuilder.prepareStatementString());
            return queryBuilder.queryForFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;


    }

    // table column names
    public static final String FIELD_ID = "category_id";
    /**
     * Must equal the columnName values on the fields, since the queries filter by these strings.
     */
    public static final String FIELD_SECTION_ID = "section_id";
    public static final String FIELD_CATEGORY_NAME = "category_name";

}
