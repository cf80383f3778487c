/*
 * Keeps one shared SQLite helper that RoboSpice uses for its ORMLite cache. init builds that
 * helper under double-checked locking. getInstance returns it, or builds it from
 * BaseApplication.sContext when it is missing. createTables passes the helper and
 * AppSpiceService's class list to a persister factory that creates the tables. When the schema
 * version rises, onUpgrade drops the CacheEntry table and each class table in the robospice
 * AppSpiceService collection.
 */
package com.mellevia.azkari.robospice.db;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.mellevia.azkari.app.AppSpiceService;
import com.mellevia.azkari.app.BaseApplication;
import com.octo.android.robospice.persistence.ormlite.CacheEntry;
import com.octo.android.robospice.persistence.ormlite.RoboSpiceDatabaseHelper;

import java.io.File;
import java.io.InputStream;

public class DatabaseHelper extends RoboSpiceDatabaseHelper {

	public final static String DATABASE_NAME = "azkari.db";
	public final static int DATABASE_VERSION = 1;

	/**
	 * Volatile so that a thread passing the unlocked null check in init sees a fully constructed
	 * helper, not a partly written one.
	 */
	protected static volatile DatabaseHelper instance;

	/**
	 * Each constructor overwrites this shared field, so the last helper built decides its value.
	 */
	protected static Context appContext;

	public DatabaseHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory,
			int databaseVersion, int databaseConfigResourceId) {
		super(context, databaseName, factory, databaseVersion, databaseConfigResourceId);
		appContext = context;
	}

	public DatabaseHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory,
			int databaseVersion, InputStream stream) {
		super(context, databaseName, factory, databaseVersion, stream);
		appContext = context;
	}

	public DatabaseHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory,
			int databaseVersion, File configFile) {
		super(context, databaseName, factory, databaseVersion, configFile);
		appContext = context;
	}

	public DatabaseHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory,
			int databaseVersion) {
		super(context, databaseName, factory, databaseVersion);
		appContext = context;
	}

	public DatabaseHelper(Context context, String databaseName, int databaseVersion) {
		super(context, databaseName, databaseVersion);
		appContext = context;
	}

	/**
	 * Creates the singleton instance if it does not exist yet.
	 */
	public static DatabaseHelper init(Context context) {
		// Checked once without the lock and again inside it, so two racing callers still build
		// only one helper; calls after the first ignore their context argument.
		if (instance == null) {
			synchronized (DatabaseHelper.class) {
				if (instance == null) {
					instance = new DatabaseHelper(context, DATABASE_NAME, DATABASE_VERSION);
				}
			}
		}
		return instance;

	}

	public static void createTables(Application application) {
		// Goes through getInstance, so this throws if no helper exists yet and
		// BaseApplication.sContext is still null.
		new CInDatabaseObjectPersisterFactory(application, getInstance(), AppSpiceService.getAllClasses())
				.createAllTables();
	}

	/**
	 * Returns the Database Helper instance
	 */
	public static DatabaseHelper getInstance() {
		if (instance != null) {
			return instance;
		} else if (BaseApplication.sContext != null) {
			init(BaseApplication.sContext);
			return instance;
		}
		throw new RuntimeException("DatabaseHelper INSTANCE is null ");
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		super.onCreate(database, connectionSource);
	}

	@Override
	public void onOpen(SQLiteDatabase database) {
		super.onOpen(database);
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		super.onUpgrade(database, connectionSource, oldVersion, newVersion);
		Log.e("onUpgrade", "oldVersion:" + oldVersion + ",newVersion:" + newVersion);
		// With DATABASE_VERSION at 1, raising it to 2 gives oldVersion 1 and newVersion 2, so the
		// tables are dropped; an equal or lower newVersion keeps them.
		if (newVersion > oldVersion) {
			dropTables();
		}
	}

	private void dropTables() {
		// dropTable catches its own failures, so one table that fails to drop does not stop the
		// loop; this outer catch covers errors outside those calls, such as iterating the
		// collection.
		try {
			dropTable(CacheEntry.class);
			// A null collection means only the CacheEntry table is dropped.
			if (com.mellevia.azkari.robospice.AppSpiceService.sClassCollection != null)
				for (Class classClazz : com.mellevia.azkari.robospice.AppSpiceService.sClassCollection) {
					dropTable(classClazz);
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void dropTable(Class<?> clazz) {
		try {
			// The true flag asks ORMLite to ignore errors from the drop statement, such as a table
			// that does not exist.
			TableUtils.dropTable(connectionSource, clazz, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
