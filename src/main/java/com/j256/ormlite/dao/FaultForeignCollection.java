package com.j256.ormlite.dao;

import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.support.DatabaseResults;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FaultForeignCollection<T, ID> extends BaseForeignCollection<T, ID>
    implements CloseableWrappedIterable<T>, Serializable {

	private static final long serialVersionUID = -2523335606983317721L;

	private List<Fault<T,ID>> results;
	// The served BaseForeignCollection keeps these private, so this class keeps its own copies.
	private final transient Object parentId;
	private final transient FieldType foreignFieldType;
	private final transient String orderColumn;
	private final transient boolean orderAscending;
	private transient PreparedQuery<T> preparedQuery;

	/**
	 * Used internally to initialize the collection during the query.
	 */
	public FaultForeignCollection(Dao<T, ID> dao, Object parent, Object parentId, FieldType foreignFieldType,
			String orderColumn, boolean orderAscending, String tableName) throws SQLException {
		super(dao, parent, parentId, foreignFieldType, orderColumn, orderAscending);
		this.parentId = parentId;
		this.foreignFieldType = foreignFieldType;
		this.orderColumn = orderColumn;
		this.orderAscending = orderAscending;
		// With no parent ID there is nothing to match against, so the list starts empty and no
		// query runs.
		if(parentId==null){
			this.results = new ArrayList<>();
		}else{
			results = new ArrayList<>();
			refreshCollection();
		}
	}

	public CloseableIterator<T> iterator() {
		return iteratorThrow();
	}

	public CloseableIterator<T> iterator(int flags) {
		return iteratorThrow(flags);
	}

	public CloseableIterator<T> closeableIterator() {
		return iteratorThrow();
	}

	public CloseableIterator<T> closeableIterator(int flags) {
		return iteratorThrow();
	}

	@Override
	public CloseableIterator<T> iteratorThrow() {
		return iteratorThrow(-1);
	}
	
	public CloseableIterator<T> iteratorThrow(int flags) {
		return new CloseableIterator<T>() {

			// Starts before the first element, so the first next or nextThrow reads index zero.
			private int offset = -1;

			@Override
			public void close() {
				// nothing to do
			}

			@Override
			public void closeQuietly() {
				// nothing to do
			}

			@Override
			public boolean hasNext() {
				return offset + 1 < results.size();
			}

			@Override
			public T first() {
				offset = 0;
				if (offset >= results.size()) {
					return null;
				}
				return results.get(0).getObject();
			}

			@Override
			public T next() {
				offset++;
				// Unlike nextThrow, this does no bounds check, so calling it when hasNext is false
				// makes List.get throw IndexOutOfBoundsException.
				return results.get(offset).getObject();
			}

			@Override
			public T nextThrow() {
				offset++;
				if (offset >= results.size()) {
					return null;
				}
				return results.get(offset).getObject();
			}

			@Override
			public T current() {
				// current before any move is treated as the first element.
				if (offset < 0) {
					offset = 0;
				}
				if (offset >= results.size()) {
					return null;
				}
				return results.get(offset).getObject();
			}

			@Override
			public T previous() {
				offset--;
				if (offset < 0 || offset >= results.size()) {
					return null;
				} else {
					return results.get(offset).getObject();
				}
			}

			@Override
			public T moveRelative(int offsetFromCurrent) {
				offset += offsetFromCurrent;
				if (offset < 0 || offset >= results.size()) {
					return null;
				} else {
					return results.get(offset).getObject();
				}
			}

			@Override
			public void remove() {
				if (offset < 0) {
					throw new IllegalStateException("next() must be called before remove()");
				} else if (offset >= results.size()) {
					throw new IllegalStateException("current results position (" + offset + ") is out of bounds");
				}
				// After removing at offset the following element shifts down into that slot, so
				// offset steps back one and the next call to next lands on it instead of skipping
				// it.
				Fault<T,ID> data = results.remove(offset);
				offset--;
				if (dao != null)
					try {
						dao.delete(data.getObject());
					} catch (SQLException e) {
						throw new RuntimeException(e);
					}
			}

			@Override
			public void moveToNext() {
				offset++;
			}

			@Override
			public DatabaseResults getRawResults() {
				return null;
			}
		};
	}

	public int size() {
		return results.size();
	}

	public boolean isEmpty() {
		return results.isEmpty();
	}

	public boolean contains(Object data) {
		return objects().contains(data);
	}

	public boolean containsAll(Collection<?> datas) {
		return objects().containsAll(datas);
	}

	public Object[] toArray() {
		return objects().toArray();
	}

	public <E> E[] toArray(E[] array) {
		return objects().toArray(array);
	}

	/**
	 * The objects that results holds, loaded in the same order.
	 */
	private List<T> objects() {
		List<T> objects = new ArrayList<>();
		for (Fault<T,ID> data : results) {
			objects.add(data.getObject());
		}
		return objects;
	}

	public boolean add(T data) {
		// The base add creates the row, so the object's own ID is known afterwards; it is stored
		// under that ID, which queryForId gets if the object is collected and reloaded.
		if (super.add(data)) {
			try {
				return results.add(new Fault<>(dao, dao.extractId(data), data));
			} catch (SQLException e) {
				throw new IllegalStateException("Could not get the id of the added element", e);
			}
		}
		return false;
	}

	public boolean addAll(Collection<? extends T> datas) {
		boolean allAdded = true;
		for (T data : datas) {
			// Once one add fails, allAdded stays false and later elements are no longer passed to
			// add, so they are neither stored in results nor handed to super.add.
			if (!allAdded || !add(data)) {
				allAdded = false;
			}
		}
		if (!allAdded) {
			return false;
		}
		// Every element was accepted, and each has already been passed once to super.add through
		// add.
		return true;
	}

	public boolean remove(Object dataObject) {
		// results holds Fault wrappers, so the lookup matches dataObject against the loaded objects.
		int index = objects().indexOf(dataObject);
		if (index >= 0 && results.remove(index) != null) {
			if (dao != null) {
				@SuppressWarnings("unchecked")
				T data = (T) dataObject;
				int rowC;
				try {
					rowC = dao.delete(data);
				} catch (SQLException e) {
					throw new IllegalStateException("Could not delete data element from dao", e);
				}
				// True only when exactly one row was deleted; zero rows or several rows both give
				// false, even though the entry has already left results.
				return (rowC == 1);
			}
		}
		return false;
	}

	public boolean removeAll(Collection<?> datas) {
		boolean changed = false;
		for (Object data : datas) {
			if (remove(data)) {
				changed = true;
			}
		}
		return changed;
	}

	public boolean retainAll(Collection<?> datas) {
		return super.retainAll(datas);
	}

	/**
	 * Stores any changed items in the foreign-collection to the database. You can also just update each item to store
	 * them but this will do it automatically.
	 */
	public int updateAll() throws SQLException {
		int updateC = 0;
		for (Fault<T,ID> data : results) {
			updateC += dao.update(data.getObject());
		}
		return updateC;
	}

	/**
	 * Refresh each of the items in the collection from the database.
	 */
	public int refreshAll() throws SQLException {
		int updateC = 0;
		for (Fault<T,ID> data : results) {
			updateC += dao.refresh(data.getObject());
		}
		return updateC;
	}

	/**
	 * Refresh the collection from the DAO. This is implemented as a delete and recreate so every item in the collection
	 * will be a different object after this completes.
	 */
	public int refreshCollection() throws SQLException {
		results.clear();
		// Rows come back with only the foreign and id columns selected, so each Fault holds the
		// row's id and loads the full object later through queryForId.
		for (T data : dao.query(getPreparedQuery())) {
			ID id = dao.extractId(data);
			results.add(new Fault<>(dao, id));
		}
		return results.size();
	}

	/**
	 * Return the prepared query for our collection. This is usually used internally.
	 */
	public PreparedQuery<T> getPreparedQuery() throws SQLException {
		QueryBuilder<T, ID> qb = dao.queryBuilder();
		if (orderColumn != null) {
			qb.orderBy(orderColumn, orderAscending);
		}
		qb.where().eq(foreignFieldType.getColumnName(), new SelectArg(parentId));
		// convert the iterable SelectIterator query into one that can return just the foreign ID
		qb.selectColumns(foreignFieldType.getColumnName());
		// The prepared query is kept in a field as well as returned, so it reflects the last call.
		preparedQuery = qb.prepare();
		return preparedQuery;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof FaultForeignCollection)) {
			return false;
		}
		@SuppressWarnings("unchecked")
		FaultForeignCollection<T, ID> otherEagerCollection = (FaultForeignCollection<T, ID>) other;
		// Equality and hash go by the Fault lists, and Fault does not override equals, so two
		// collections are equal only when they share the same Fault instances.
		return results.equals(otherEagerCollection.results);
	}

	@Override
	public int hashCode() {
		return results.hashCode();
	}

	/**
	 * Holds an object ID and loads the object on demand, keeping it only weakly referenced.
	 */
	class Fault<T,ID>{
		
		private Dao<T,ID> dao;
		private ID objectID;
		private WeakReference<T> object;
		
		public Fault(Dao<T,ID> dao,ID objectID){
			this.dao=dao;
			this.objectID = objectID;
		}
		
		public Fault(Dao<T,ID> dao,ID objectID,T object){
			this.dao = dao;
			this.objectID = objectID;
			this.object = new WeakReference<>(object);
		}
		
		/**
		 * A Fault counts as faulted when no object was ever set or the weak reference was cleared
		 * by the collector; either way getObject reloads it.
		 */
		public boolean isFaulted(){
			return object==null || object.get()==null;
		}
		
		public ID getObjectID(){
			return objectID;
		}
		
		public T getObject(){
			if(isFaulted()){
				try {
					// A failed load leaves the old reference in place, so the result is null when
					// the lookup fails.
					object = new WeakReference<>(dao.queryForId(objectID));
				} catch (SQLException e) {
				}
			}
			return object == null ? null : object.get();
		}
		
	}
	
	public void close() {
		// do nothing here
	}

	@Override
	public void closeLastIterator() {
		// do nothing here
	}

	@Override
	public CloseableWrappedIterable<T> getWrappedIterable() {
		return this;
	}

	@Override
	public CloseableWrappedIterable<T> getWrappedIterable(int flags) {
		return this;
	}

	@Override
	public boolean isEager() {
		// Reports itself as eager because the ID list is filled at construction; the objects
		// themselves are still loaded one at a time on access.
		return true;
	}
}
