/*
 * Maps rows of the "Sections" table for ORMLite and Jackson and carries SectionType, which ties
 * integer section_type values to named kinds. getAll lists every section ordered by _id, and
 * getById fetches one; both use the lazily created shared DAO and return null on any failure.
 * SectionType.mapIntToValue turns a stored section_type into an enum constant and falls back to
 * AZKARMORNING for unknown values.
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
@DatabaseTable(tableName = "Sections")
public class Sections implements Serializable {

	// ---------------------- variables
	@JsonIgnore
	private static volatile Dao<Sections, Integer> sDao;

	/**
	 * The key column here is "_id", not "id" as in Emoj, so queries below must use "_id".
	 */
	@JsonProperty("_id")
	@DatabaseField(columnName = "_id", id = true)
	private Integer i_id;

	@JsonProperty("section_name")
	@DatabaseField(columnName = "section_name")
	private String s_section_name;

	/**
	 * Nullable Integer whose numbers line up with SectionType values; convert it with
	 * mapIntToValue.
	 */
	@JsonProperty("section_type")
	@DatabaseField(columnName = "section_type")
	private Integer i_section_type;

	@JsonIgnore
	public static Dao<Sections, Integer> getDaoInstance() throws Exception {
		if (sDao == null)
			synchronized (Sections.class) {
				if (sDao == null)
					sDao = DatabaseHelper.getInstance()
							.getDao(Sections.class);
			}
		return sDao;
	}

	public Integer getI_id() {
		return i_id;
	}

	public void setI_id(Integer i_id) {
		this.i_id = i_id;
	}

	public String getS_section_name() {
		return s_section_name;
	}

	public void setS_section_name(String s_section_name) {
		this.s_section_name = s_section_name;
	}

	public Integer getI_section_type() {
		return i_section_type;
	}

	public void setI_section_type(Integer i_section_type) {
		this.i_section_type = i_section_type;
	}

	public static List<Sections> getAll() {
		try {
			QueryBuilder<Sections, Integer> qb = Sections.getDaoInstance()
					.queryBuilder();
			// Ascending by _id gives callers a stable list order across calls.
			qb.orderBy("_id", true);
			Log.i("queryForTopics", qb.prepareStatementString());
			return qb.query();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static Sections getById(int i_id) {
		try {
			QueryBuilder<Sections, Integer> qb = Sections.getDaoInstance()
					.queryBuilder();
			qb.where().eq("_id", i_id);
			qb.orderBy("_id", true);
			Log.i("queryForTopics", qb.prepareStatementString());
			// queryForFirst yields null when no row has this id, so a null result can mean either
			// a missing row or a caught failure.
			return qb.queryForFirst();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Each constant carries a fixed int, and matching compares that int rather than ordinal(), so
	 * reordering constants is harmless but changing a number remaps stored section_type values.
	 */
	public enum SectionType {

		AZKARMORNING(1),
		AZKARPRAYER(2),
		AZKARDEATH(3),
		AZKARTRAVEL(4),
		AZKARALHAJU(5),
		AZKARALSURUR(6),
		AZKARPROTECTION(7),
		AZKARPERSONALLIFE(8);
		private int mIntValue;

		/**
		 * Linear scan over the constants: 4 gives AZKARTRAVEL, while 0 or 9 give AZKARMORNING, so
		 * unknown values look the same as morning.
		 */
		public static SectionType mapIntToValue(final int stateInt) {
			for (SectionType value : SectionType.values()) {
				if (stateInt == value.getValue()) {
					return value;
				}
			}
			return getDefault();
		}

		/**
		 * Package-private fallback used by mapIntToValue when no constant matches.
		 */
		static SectionType getDefault() {
			return AZKARMORNING;
		}

		SectionType(int value) {
			mIntValue = value;
		}

		public final int getValue() {
			return mIntValue;
		}
	}
}
