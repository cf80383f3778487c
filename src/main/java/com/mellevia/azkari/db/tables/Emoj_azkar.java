/*
 * Maps rows of the "Emoj_azkar" table for ORMLite and Jackson; each row holds a text and its sanad
 * and points at an Emoj row through emoj_id. getAll(i_id) filters on that column, so callers pass
 * an Emoj id to get that Emoj's entries. The shared DAO is created lazily in the same way as in
 * Emoj.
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
import java.util.List;

@SuppressWarnings("serial")
@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "Emoj_azkar")
public class Emoj_azkar implements Serializable {

	// ---------------------- variables
	@JsonIgnore
	private static volatile Dao<Emoj_azkar, Integer> sDao;

	@JsonProperty("azkar_id")
	@DatabaseField(columnName = "azkar_id", id = true)
	private Integer i_azkar_id;

	@JsonProperty("azkar")
	@DatabaseField(columnName = "azkar")
	private String s_azkar;

	@JsonProperty("sanad")
	@DatabaseField(columnName = "sanad")
	private String s_sanad;

	/**
	 * Holds the Emoj id this entry belongs to; as a primitive int it reads 0 when never set,
	 * unlike the nullable Integer key.
	 */
	@JsonProperty("emoj_id")
	@DatabaseField(columnName = "emoj_id")
	private int i_emoj_id;

	/**
	 * Same double-checked lazy init as Emoj: the volatile field lets the unlocked first check skip
	 * the lock once the DAO exists.
	 */
	@JsonIgnore
	public static Dao<Emoj_azkar, Integer> getDaoInstance() throws Exception {
		if (sDao == null)
			synchronized (Emoj_azkar.class) {
				if (sDao == null)
					sDao = DatabaseHelper.getInstance()
							.getDao(Emoj_azkar.class);
			}
		return sDao;
	}

	public Integer getI_azkar_id() {
		return i_azkar_id;
	}

	public void setI_azkar_id(Integer i_azkar_id) {
		this.i_azkar_id = i_azkar_id;
	}

	public String getS_azkar() {
		return s_azkar;
	}

	public void setS_azkar(String s_azkar) {
		this.s_azkar = s_azkar;
	}

	public String getS_sanad() {
		return s_sanad;
	}

	public void setS_sanad(String s_sanad) {
		this.s_sanad = s_sanad;
	}

	public int getI_emoj_id() {
		return i_emoj_id;
	}

	public void setI_emoj_id(int i_emoj_id) {
		this.i_emoj_id = i_emoj_id;
	}

	public static List<Emoj_azkar> getAll(Integer i_id) {
		try {
			QueryBuilder<Emoj_azkar, Integer> qb = Emoj_azkar.getDaoInstance()
					.queryBuilder();
			// Filters on the emoj_id column; for example, i_id 5 matches only rows whose emoj_id
			// is 5.
			qb.where().eq("emoj_id", i_id);
			Log.i("queryForTopics", qb.prepareStatementString());
			return qb.query();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Unlike Emoj.getAll, a failure here returns null, so callers must check for null before
		// iterating.
		return null;
	}

}
