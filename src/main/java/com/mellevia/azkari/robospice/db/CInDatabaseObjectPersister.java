/*
 * RoboSpice ObjectPersister that stores results in an ORMLite database. Each result row is paired
 * with a CacheEntry row that records the cache key, save time, result class and the result's id.
 * The constructor creates the table for the handled class and obtains its DAO. Saving writes the
 * data, or for a BaseResponse its items split by registered class, then writes the CacheEntry in
 * one DAO batch. Loading, existence checks and removal find the CacheEntry by the key's string
 * form and then act on the row it points to. Database errors are logged and turned into null,
 * false or an empty result.
 */
package com.mellevia.azkari.robospice.db;

import android.app.Application;
import android.net.Uri;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.TableUtils;
import com.mellevia.azkari.api.Response.BaseResponse;
import com.mellevia.azkari.robospice.AppSpiceService;
import com.mellevia.azkari.robospice.interfaces.IResponseClass;
import com.octo.android.robospice.persistence.ObjectPersister;
import com.octo.android.robospice.persistence.exception.CacheLoadingException;
import com.octo.android.robospice.persistence.exception.CacheSavingException;
import com.octo.android.robospice.persistence.ormlite.CacheEntry;

import java.sql.SQLException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import roboguice.util.temp.Ln;

public class CInDatabaseObjectPersister<T, ID> extends ObjectPersister<T> {

	int writeCount = 0;

	private DatabaseHelper databaseHelper;
	private Uri notificationUri;
	private RuntimeExceptionDao<T, ID> dao;

	public CInDatabaseObjectPersister(Application application, DatabaseHelper databaseHelper, Class<T> clazz) {
		this(application, databaseHelper, clazz, null);
	}

	public CInDatabaseObjectPersister(Application application, DatabaseHelper databaseHelper, Class<T> clazz, Uri notificationUri) {
		super(application, clazz);
		this.databaseHelper = databaseHelper;
		this.notificationUri = notificationUri;
		try {
			// Table creation and DAO lookup are tried separately, so a failure in either is only
			// logged; if the DAO lookup fails, dao stays null.
			TableUtils.createTableIfNotExists(databaseHelper.getConnectionSource(), clazz);
			Log.i("createTableIfNotExists", clazz + "");
		} catch (SQLException e) {
			Ln.e(e, "SQL Error while creating table for " + clazz);
		}

		try {
			this.dao = databaseHelper.getRuntimeExceptionDao(clazz);
		} catch (Throwable e) {
			Ln.e(e, "SQL Error");
		}
	}

	@Override
	public T loadDataFromCache(Object cacheKey, long maxTimeInCacheBeforeExpiry) throws CacheLoadingException {
		T result = null;
		try {

			// The key is matched by its String.valueOf form, so keys with equal strings share one
			// entry.
			CacheEntry entry = databaseHelper.queryCacheKeyForIdFromDatabase(String.valueOf(cacheKey));
			if (entry == null) {
				return null;
			}
			Object id = entry.getResultId();

			long now = System.currentTimeMillis();
			long age_in_milliseconds = now - entry.getTimestamp();
			// A max age of 0 means the entry never expires. With a timestamp of 1000, a current
			// time of 5000 and a max age of 3000, the age is 4000, which exceeds 3000, so the
			// method returns null without reading the result row.
			if ((maxTimeInCacheBeforeExpiry != 0) && (age_in_milliseconds > maxTimeInCacheBeforeExpiry)) {
				return null;
			}
			long startTime = System.currentTimeMillis();
			// The stored id is looked up in the handled class's table.
			result = databaseHelper.queryForIdFromDatabase(id, getHandledClass());
			long endTime = System.currentTimeMillis();
			Log.e("Speed", "Thread:" + Thread.currentThread().getName() + "," + "loadDataFromCache : " + (endTime - startTime) + "ms\n");

		} catch (SQLException e) {
			Ln.e(e, "SQL error");
		}
		return result;
	}

	@Override
	public T saveDataToCacheAndReturnData(final T data, final Object cacheKey) throws CacheSavingException {

		Log.i("saveDataToCache", "function ThreadName:" + Thread.currentThread().getName());
		final long startTime = System.currentTimeMillis();
		try {
			// callBatchTasks runs the whole save as one ORMLite batch. The Callable catches its
			// own exceptions, so a failure inside it is only logged and the method still returns
			// data.
			dao.callBatchTasks(new Callable<Void>() {
				@Override
				public Void call() throws Exception {
					try {
						Log.i("saveDataToCache", "call ThreadName:" + Thread.currentThread().getName());
						long startTime2 = System.currentTimeMillis();
						NumberFormat formater = NumberFormat.getInstance(Locale.US);
						formater.setMinimumFractionDigits(0);
						long startSaveTime = System.nanoTime();
						if (data != null) {

							if (data instanceof BaseResponse) {

								BaseResponse myArrayAppsResponse = (BaseResponse) data;

								List<T> arrayList = new ArrayList<>();


								// getAllData may hold objects of several classes, so each
								// registered class's items are picked out and saved to that
								// class's table.
								arrayList.addAll((Collection<T>) myArrayAppsResponse.getAllData());


								Log.d("Database", "Tring To Save Count = " + arrayList.size());

								// save the items of each registered class separately
								for (Class item : AppSpiceService.sClassCollection) {

									saveOneArray(getItemsOfThisClass(arrayList, item), item);
								}
							} else {

								// The row is refreshed right after the write so that values set by
								// the database, such as a generated id, are copied back into data.
								databaseHelper.createOrUpdateInDatabase(data, getHandledClass());
								databaseHelper.refreshFromDatabase(data, getHandledClass());
						
							}
						}
						long stopSaveTime = System.nanoTime();
						Log.d("Database", "Saving Internet Object Time = " + formater.format(stopSaveTime - startSaveTime) + " ns");
						Object cacheValue = null;

						if (data != null) {
							// Finds the field marked as the id in data's table configuration; its
							// value becomes the CacheEntry's result id, and it stays null if no
							// field is marked as the id.
							FieldType[] fieldTypes = DatabaseTableConfig.fromClass(databaseHelper.getConnectionSource(), data.getClass()).getFieldTypes(null);
							for (FieldType fieldType : fieldTypes) {
								if (fieldType.isId()) {
									cacheValue = fieldType.extractJavaFieldValue(data);
								}
							}

							CacheEntry cacheEntry = new CacheEntry(String.valueOf(cacheKey), System.currentTimeMillis(), data.getClass(), cacheValue);
							// The cache entry is written after the data, so an entry never points
							// to a result that was not written first.
							databaseHelper.createOrUpdateCacheEntryInDatabase(cacheEntry);
							if (notificationUri != null) {
								getApplication().getContentResolver().notifyChange(notificationUri, null);
								// Observers of both the base URI and the URI for this item's id
								// are notified; the item URI has the id value appended as its last
								// path segment.
								Uri tempUri = notificationUri.buildUpon().appendPath(cacheValue.toString()).build();
								getApplication().getContentResolver().notifyChange(tempUri, null);
							}
						}
						long endTime2 = System.currentTimeMillis();
						Log.i("saveDataToCache", "call time:" + (endTime2 - startTime2));
					} catch (Exception e) {
						Ln.d(e, "Exception occured during saveDataToCacheAndReturnData");
					}
					return null;
				}
			});

			if (data != null) {
				Log.e("", "");
			}
			long endTime = System.currentTimeMillis();

			Log.i("saveDataToCache", "function:" + (endTime - startTime));

		} catch (Exception e) {
			Ln.e(e, "SQL Error");
			return null;
		}
		return data;
	}

	private List<T> getItemsOfThisClass(List<T> arrayList, Class<?> item) {
		List<T> result = new ArrayList<>();

		for (T myItem : arrayList) {
			// Uses exact class equality, so instances of a subclass of item are not included.
			if (myItem.getClass() == item)
				result.add(myItem);
		}
		return result;
	}

	private <E> void saveOneArray2(Collection<E> dataList) {
		if (dataList != null && dataList instanceof Collection && !dataList.isEmpty()) {

			Class<E> clazz = null;

			if (clazz == null && dataList instanceof List) {
				Object item = ((List) dataList).get(0);
				clazz = (Class<E>) item.getClass();
			}

			if (clazz == null) {
				return;
			}

			Dao<E, ?> dao = null;

			try {
				dao = databaseHelper.getDao(clazz);
			} catch (Exception e) {
			}

			if (dao == null)
				return;

			long startTime = System.currentTimeMillis();

			try {
				Log.d("Database", "saveOneArray() - " + clazz.getName());

				for (final E item : dataList) {
					dao.createOrUpdate(item);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			long endTime = System.currentTimeMillis();

			long time = endTime - startTime;

			Log.i("Database", clazz.getSimpleName() + " takes time: " + time + " ms");
		}

	}

	@Override
	public boolean isDataInCache(Object cacheKey, long maxTimeInCacheBeforeExpiry) {
		try {
			CacheEntry entry = databaseHelper.queryCacheKeyForIdFromDatabase(String.valueOf(cacheKey));
			if (entry == null) {
				return false;
			}
			long now = System.currentTimeMillis();
			long timestamp = entry.getTimestamp();
			// Uses the same expiry rule as loadDataFromCache, but the age limit is inclusive here:
			// an age exactly equal to the max age still counts as cached.
			if ((maxTimeInCacheBeforeExpiry == 0) || ((now - timestamp) <= maxTimeInCacheBeforeExpiry)) {
				return true;
			}
		} catch (SQLException e) {
			Ln.e(e, "SQL error");
		}
		return false;
	}

	@Override
	public long getCreationDateInCache(Object cacheKey) throws CacheLoadingException {
		try {
			CacheEntry entry = databaseHelper.queryCacheKeyForIdFromDatabase(String.valueOf(cacheKey));
			if (entry == null) {
				// A missing entry is reported with an exception instead of a sentinel value,
				// because any long could be a valid timestamp.
				throw new CacheLoadingException("Data could not be found in cache for cacheKey=" + cacheKey);
			}
			return entry.getTimestamp();
		} catch (SQLException e) {
			throw new CacheLoadingException("Data could not be found in cache for cacheKey=" + cacheKey, e);
		}
	}

	private void saveAllArraies(Object data) {

		if (data != null && data instanceof IResponseClass) {
			IResponseClass myResponse = (IResponseClass) data;

			for (Class item : AppSpiceService.sClassCollection) {

				Collection tempArray = myResponse.getCollectionByClass(item);
				saveOneArray(tempArray, item);
			}

		}
	}

	private <E> void saveOneArray(Collection<E> dataList, Class<E> clazz) {
		if (dataList == null || clazz == null || !(dataList instanceof Collection))
			return;

		long startTime = System.currentTimeMillis();

		try {
			Log.d("Database", "saveOneArray() - " + clazz.getName());

			for (final E item : dataList) {

				databaseHelper.createOrUpdateInDatabase(item, clazz);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		long endTime = System.currentTimeMillis();

		long time = endTime - startTime;

		Log.i("Database", clazz.getSimpleName() + " takes time:" + time + " ms");
	}

	@Override
	public boolean removeDataFromCache(Object cacheKey) {
		try {
			String cacheKeyAsString = cacheKey.toString();
			CacheEntry entry = databaseHelper.queryCacheKeyForIdFromDatabase(cacheKeyAsString);
			if (entry == null) {
				return false;
			}
			// The result class comes from the name stored in the entry, so entries written for
			// other handled classes can be removed through this persister too. The result row is
			// deleted before the entry.
			Class<?> clazz = Class.forName(entry.getResultClassName());
			databaseHelper.deleteByIdFromDataBase(entry.getResultId(), clazz);
			databaseHelper.deleteFromDataBase(entry, CacheEntry.class);
			return true;
		} catch (SQLException e) {
			Ln.d(e);
		} catch (ClassNotFoundException e) {
			Ln.d(e);
		}
		return false;
	}

	@Override
	public void removeAllDataFromCache() {
		try {
			// Empties the whole handled-class table and the whole CacheEntry table, which includes
			// entries written for other classes.
			databaseHelper.clearTableFromDataBase(getHandledClass());
			databaseHelper.clearTableFromDataBase(CacheEntry.class);
		} catch (SQLException e) {
			Ln.d(e, "SQL Error");
		}
	}

	@Override
	public List<T> loadAllDataFromCache() throws CacheLoadingException {
		try {
			List<CacheEntry> entries = databaseHelper.queryForAllFromDatabase(CacheEntry.class);
			List<T> result = new ArrayList<T>();
			for (CacheEntry entry : entries) {
				// Passing 0 disables expiry. Each entry's id is looked up in this persister's
				// class table, and a lookup that finds nothing adds null to the list.
				T data = loadDataFromCache(entry.getCacheKey(), 0L);
				result.add(data);
			}
			return result;
		} catch (SQLException e) {
			Ln.d(e);
		}
		return null;
	}

	@Override
	public List<Object> getAllCacheKeys() {
		try {
			List<CacheEntry> entries = databaseHelper.queryForAllFromDatabase(CacheEntry.class);
			List<Object> result = new ArrayList<Object>();
			for (CacheEntry entry : entries) {
				result.add(entry.getCacheKey());
			}
			return result;
		} catch (SQLException e) {
			// Returns null rather than an empty list when the query fails.
			return null;
		}
	}

}
