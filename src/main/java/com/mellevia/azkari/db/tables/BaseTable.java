/*
 * Generic base for ORM rows, built on BaseDaoEnabled. It adds transient holders for a map of
 * original field values and for a TableInfo, through which fields are looked up by column name or
 * Java field name. JSON output leaves out the DAO and these helpers. A static helper joins record
 * ids into a comma-separated string.
 */
package com.mellevia.azkari.db.tables;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.TableInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseTable<T, ID> extends BaseDaoEnabled<T, ID> implements Serializable {

    // The served BaseDaoEnabled holds neither of these, so the table keeps them itself.
    private transient HashMap<FieldType, Object> orginalValues;
    /**
     * Must be set through setTableInfo before either field lookup, since both read it without a
     * null check.
     */
    private transient TableInfo<T, ID> tableInfo;



    /**
     * Returns null here; getIdsFor reads this value from each record.
     */
    public Integer getPk_i_id() {
        return null;
    }

    /**
     * Overridden only to add JsonIgnore, so the DAO is left out of JSON.
     */
    @Override
    @JsonIgnore
    public void setDao(Dao<T, ID> myDao) {
        super.setDao(myDao);
    }

    @Override
    @JsonIgnore
    public Dao<T, ID> getDao() {
        return super.getDao();
    }

    @JsonIgnore
    public void setOrginalValues(HashMap<FieldType, Object> orgValues) {
        orginalValues = orgValues;
    }

    @JsonIgnore
    public HashMap<FieldType, Object> getOrginalValues() {
        return orginalValues;
    }

    @JsonIgnore
    public void setTableInfo(TableInfo<T, ID> tableInfo) {
        this.tableInfo = tableInfo;
    }

    @JsonIgnore
    public FieldType getFieldByColumnName(String columnName) {
        return tableInfo.getFieldTypeByColumnName(columnName);
    }

    @JsonIgnore
    public Map<Class, List<BaseTable>> getInnerTables() {
        return null;
    }

    @JsonIgnore
    public ID getId() {
        return null;
    }

    @JsonIgnore
    public FieldType getFieldByFieldName(String fieldName) {
        // Linear scan that returns the first field with that Java name, or null.
        for (FieldType fieldType : tableInfo.getFieldTypes()) {
            if (fieldType.getFieldName().equals(fieldName))
                return fieldType;
        }
        return null;
    }



    /**
     * Records with ids 3 and 7 give "3,7," and then "3,7"; a null or empty list gives "". A null
     * id is written as the text null.
     */
    public static String getIdsFor(List<BaseTable> records) {
        String ids = "";
        if (records != null && !records.isEmpty()) {
            for (BaseTable tb : records) {
                ids += String.valueOf(tb.getPk_i_id() + ",");
            }

        }
        ids = !TextUtils.isEmpty(ids) ? cleanUpCommas(ids) : ids;
        return ids;
    }
    /**
     * Drops one trailing comma only: "1,2,," becomes "1,2,".
     */
    public static String cleanUpCommas(String str) {
        if (str.endsWith(",")) {
            return str.substring(0, str.length() - 1);
        } else {
            return str;
        }
    }

}
