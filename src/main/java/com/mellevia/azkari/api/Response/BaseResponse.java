/*
 * Models the server's JSON envelope (status, pagination, field errors and a payload list read from
 * the category key) and doubles as an ORMLite table keyed by a generated root_id. checkResponse
 * turns the status into a boolean plus user feedback and passes failures to
 * StatusCodes.handleCode; getRange and getAllData then read the payload.
 */
package com.mellevia.azkari.api.Response;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.mellevia.azkari.api.StatusCodes;
import com.mellevia.azkari.db.tables.BaseTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable
public class BaseResponse<T> extends BaseTable<BaseResponse, Integer> {

    @JsonIgnore
    public List<T> objects;

    @JsonProperty("status")
    public StatusResponse mResponseStatus;

    @JsonProperty("pagination")
    public Pagination mPagination;

    @JsonProperty("error_fields")
    public HashMap<String, String> error_fields;

    @JsonIgnore
    List<T> allDataObjects;
    @DatabaseField(generatedId = true, columnName = "root_id")
    private Integer pk_i_id;

    @Override
    public Integer getPk_i_id() {
        return pk_i_id;
    }

    /**
     * showToast governs only the null-response, null-status and success toasts, and success shows
     * msgOfToast only when it is non-empty; showMessage goes to handleCode for failures. A null
     * response or null status also returns false.
     */
    @JsonIgnore(value = true)
    public static boolean checkResponse(BaseResponse response, Context context, boolean showMessage, boolean showToast, String msgOfToast) {
        if (response == null) {
            if (showToast) {
                Toast.makeText(context, "لايوجد رد من السيرفر", Toast.LENGTH_LONG).show();
            }
            return false;
        } else if (response.mResponseStatus == null) {
            if (showToast) {
                Toast.makeText(context, "الحالة غير معروفة", Toast.LENGTH_LONG).show();
            }
            return false;
        } else {
            int code = response.mResponseStatus.getCode();
            if (response.mResponseStatus.getStatus()) {
                if (showToast && !TextUtils.isEmpty(msgOfToast)) {
                    Toast.makeText(context, msgOfToast, Toast.LENGTH_LONG).show();
                }
            } else {
                StatusCodes.handleCode(code, context, response.mResponseStatus.getMessage(), showMessage);
            }
            return response.mResponseStatus.getStatus();
        }
    }


    @JsonProperty("category")
    public void setcategory(List<T> objects) {
        this.objects = objects;
    }

    @JsonIgnore
    public List<T> getObjects() {
        return objects;
    }

    @JsonIgnore
    public List<T> getRange() {
        // A null payload gives null, while a missing pagination gives an empty list; otherwise the
        // first i_items_on_page items are copied in order, e.g. 3 on the page yields items 0, 1
        // and 2.
        if (objects == null) return null;
        List<T> range = new LinkedList<>();
        if (mPagination != null) {
            for (int i = 0; i < mPagination.i_items_on_page; i++) {
                range.add(objects.get(i));
            }
        }
        return range;
    }

    @JsonIgnore(value = true)
    public List<T> getAllData() {
        allDataObjects = new ArrayList<>();
        if (objects == null) return allDataObjects;
        for (T x : objects) {
            allDataObjects.add(x);
            // Casts each item to BaseTable, so T must be a BaseTable subtype; items with no inner
            // tables add only themselves.
            Map<Class, List<BaseTable>> innerTables = ((BaseTable) x).getInnerTables();
            if (innerTables != null) {
                getInnerData(innerTables);
            }
        }
        return allDataObjects;
    }

    @JsonIgnore(value = true)
    private void getInnerData(Map<Class, List<BaseTable>> xInnerTables) {
        if (xInnerTables == null || xInnerTables.isEmpty()) {
            return;
        }
        // Adds one level only: children are appended right after their parent in map order, and
        // their own inner tables are not followed. For example, two items each with three children
        // give eight entries.
        for (Map.Entry<Class, List<BaseTable>> x : xInnerTables.entrySet()) {
            allDataObjects.addAll((Collection<? extends T>) x.getValue());
        }
    }



}
