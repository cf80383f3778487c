package com.mellevia.azkari.robospice.db;

import android.app.Application;

import com.j256.ormlite.table.TableUtils;
import com.octo.android.robospice.persistence.ObjectPersister;
import com.octo.android.robospice.persistence.ObjectPersisterFactory;
import com.octo.android.robospice.persistence.ormlite.CacheEntry;

import java.sql.SQLException;
import java.util.List;

import roboguice.util.temp.Ln;

/**
 * Hands RoboSpice a CInDatabaseObjectPersister for each result class it handles.
 */
public class CInDatabaseObjectPersisterFactory extends ObjectPersisterFactory {

	/**
	 * Shared by every persister this factory creates.
	 */
	private final DatabaseHelper databaseHelper;

	public CInDatabaseObjectPersisterFactory(Application application, DatabaseHelper databaseHelper, List<Class<?>> handledClasses) {
		super(application, handledClasses);
		this.databaseHelper = databaseHelper;
	}

	@Override
	public <DATA> ObjectPersister<DATA> createObjectPersister(Class<DATA> clazz) {
		// A new persister for each class asked for; all of them share databaseHelper.
		return new CInDatabaseObjectPersister<DATA, Object>(getApplication(), databaseHelper, clazz);
	}

	/**
	 * Creates the cache entry table and the table of every handled class that does not exist yet.
	 */
	public void createAllTables() {
		try {
			// The cache entry table comes first; createTableIfNotExists lets this method be called
			// again without error.
			TableUtils.createTableIfNotExists(databaseHelper.getConnectionSource(), CacheEntry.class);
			for (Class<?> clazz : getListHandledClasses()) {
				TableUtils.createTableIfNotExists(databaseHelper.getConnectionSource(), clazz);
			}
		} catch (SQLException e) {
			Ln.e(e, "SQL Error while creating tables");
		}
	}
}
