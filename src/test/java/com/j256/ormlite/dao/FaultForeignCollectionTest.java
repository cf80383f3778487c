/*
 * Robolectric tests for FaultForeignCollection over the Azkar table, using the app database that
 * StartApp.launch sets up and tearing it down after each test. One test checks that iterating the
 * collection yields the same rows, in the same order, as Azkar.getAllByCategoryId(1). The other
 * adds rows, finds them, simulates a collected element by clearing its weak reference, and removes
 * one, checking the table at each step.
 */
package com.j256.ormlite.dao;

import com.mellevia.azkari.StartApp;
import com.mellevia.azkari.db.tables.Azkar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** A FaultForeignCollection lists the parent's rows by id and loads each one whole. */
@RunWith(RobolectricTestRunner.class)
public class FaultForeignCollectionTest {

    @After
    public void tearDown() throws Exception {
        StartApp.endProcess();
    }

    @Test
    public void listsTheParentsRowsAndLoadsEachById() throws Exception {
        StartApp.launch(RuntimeEnvironment.getApplication());
        // The cast to BaseDaoImpl gives access to getTableInfo, which is used to find the
        // category_id field type.
        BaseDaoImpl<Azkar, Integer> dao = (BaseDaoImpl<Azkar, Integer>) Azkar.getDaoInstance();
        List<Azkar> expected = Azkar.getAllByCategoryId(1);

        FaultForeignCollection<Azkar, Integer> azkar = new FaultForeignCollection<>(dao, null, 1,
                dao.getTableInfo().getFieldTypeByColumnName("category_id"), "azkar_id", true, "Azkar");

        List<String> names = new ArrayList<>(), expectedNames = new ArrayList<>();
        // Compared as "id name" strings so that both order and content are checked, independently
        // of object identity, since elements are loaded separately.
        for (Azkar zeker : azkar)
            names.add(zeker.getI_azkar_id() + " " + zeker.getS_azkar_name());
        for (Azkar zeker : expected)
            expectedNames.add(zeker.getI_azkar_id() + " " + zeker.getS_azkar_name());
        assertEquals(expectedNames, names);
    }

    /**
     * Category 1 places the row inside the collection under test; the assertions below need ids
     * 901 to 903 to be new rows.
     */
    private static Azkar zeker(int id) {
        Azkar zeker = new Azkar();
        zeker.setI_azkar_id(id);
        zeker.setI_category_id(1);
        zeker.setS_azkar_name("ذكر " + id);
        return zeker;
    }

    @Test
    public void addedObjectsAreStoredOnceFoundRemovedAndReloadedByTheirOwnIds() throws Exception {
        StartApp.launch(RuntimeEnvironment.getApplication());
        BaseDaoImpl<Azkar, Integer> dao = (BaseDaoImpl<Azkar, Integer>) Azkar.getDaoInstance();
        FaultForeignCollection<Azkar, Integer> azkar = new FaultForeignCollection<>(dao, null, 1,
                dao.getTableInfo().getFieldTypeByColumnName("category_id"), "azkar_id", true, "Azkar");
        // The row count is taken before adding so the three inserts can be checked against the
        // table.
        long rows = dao.countOf();
        int first = azkar.size();
        Azkar added = zeker(901), second = zeker(902), third = zeker(903);

        assertTrue(azkar.add(added));
        assertTrue(azkar.addAll(Arrays.asList(second, third)));
        assertEquals(rows + 3, dao.countOf());
        assertTrue(azkar.contains(second));
        Azkar[] all = azkar.toArray(new Azkar[0]);
        // assertSame: while its reference is still alive, the last element is the very object that
        // was added, not a reloaded copy.
        assertSame(third, all[all.length - 1]);

        // As when the collector has let go of the added object: it is loaded again by its own id.
        List<?> faults = (List<?>) field(FaultForeignCollection.class, "results").get(azkar);
        // Entry at index first is the first added object, since additions are appended after the
        // existing rows.
        Object fault = faults.get(first);
        ((WeakReference<?>) field(fault.getClass(), "object").get(fault)).clear();
        // With the reference cleared, the element must be loaded again from the table by id 901.
        assertEquals("ذكر 901", azkar.toArray(new Azkar[0])[first].getS_azkar_name());

        // remove also deletes the row, and size drops from first + 3 to first + 2.
        assertTrue(azkar.remove(second));
        assertNull(dao.queryForId(902));
        assertEquals(first + 2, azkar.size());
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
