/*
 * Maps rows of the "Emoj" table to objects that both ORMLite and Jackson can use, so one class is
 * the database row and the JSON shape. A single shared DAO is created lazily through
 * DatabaseHelper and reused by getAll, which reads every row. Column names and JSON keys are given
 * explicitly, so Java field names can change without touching either.
 */
package com.mellevia.azkari.db.tables;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.DatabaseTable;
import com.mellevia.azkari.robospice.db.DatabaseHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "Emoj")
public class Emoj implements Serializable {

	// ---------------------- variables
	@JsonIgnore
	private static volatile Dao<Emoj, Integer> sDao;

	/**
	 * Primary key column (id = true), so DAO lookups by an Integer key go through this column.
	 */
	@JsonProperty("id")
	@DatabaseField(columnName = "id", id = true)
	private Integer i_id;

	@JsonProperty("emoj_title")
	@DatabaseField(columnName = "emoj_title")
	private String s_emoj_title;

	@JsonProperty("emoj_name")
	@DatabaseField(columnName = "emoj_name")
	private String emoj_name;

	/**
	 * Double-checked lazy init: the outer check skips locking once set, the inner one stops two
	 * threads that both saw null from creating two DAOs. The field is volatile, so the unlocked
	 * read sees the DAO whole.
	 */
	@JsonIgnore
	public static Dao<Emoj, Integer> getDaoInstance() throws Exception {
		if (sDao == null)
			synchronized (Emoj.class) {
				if (sDao == null)
					sDao = DatabaseHelper.getInstance()
							.getDao(Emoj.class);
			}
		return sDao;
	}

	public Integer getI_id() {
		return i_id;
	}

	public void setI_id(Integer i_id) {
		this.i_id = i_id;
	}

	public String getS_emoj_title() {
		return s_emoj_title;
	}

	public void setS_emoj_title(String s_emoj_title) {
		this.s_emoj_title = s_emoj_title;
	}

	public String getEmoj_name() {
		return emoj_name;
	}

	public void setEmoj_name(String emoj_name) {
		this.emoj_name = emoj_name;
	}

	/**
	 * Reads every row with no filter or ordering, so row order is whatever the database returns.
	 * Any failure, including DAO creation, is printed and swallowed, and an empty list comes back
	 * instead of null, so callers can iterate without a null check.
	 */
	public static List<Emoj> getAll() {
		try {
			QueryBuilder<Emoj, Integer> qb = Emoj.getDaoInstance()
					.queryBuilder();
			// Logs the generated SQL under the tag "queryForTopics" before the query runs.
			Log.i("queryForTopics", qb.prepareStatementString());
			return qb.query();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return new ArrayList<>();
	}

}
