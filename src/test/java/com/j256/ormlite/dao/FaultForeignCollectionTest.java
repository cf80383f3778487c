package com.j256.ormlite.dao;

import com.mellevia.azkari.StartApp;
import com.mellevia.azkari.db.tables.Azkar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Job 18: a FaultForeignCollection lists the parent's rows by id and loads each one whole. */
@RunWith(RobolectricTestRunner.class)
public class FaultForeignCollectionTest {

    @After
    public void tearDown() throws Exception {
        StartApp.endProcess();
    }

    @Test
    public void listsTheParentsRowsAndLoadsEachById() throws Exception {
        StartApp.launch(RuntimeEnvironment.getApplication());
        BaseDaoImpl<Azkar, Integer> dao = (BaseDaoImpl<Azkar, Integer>) Azkar.getDaoInstance();
        List<Azkar> expected = Azkar.getAllByCategoryId(1);

        FaultForeignCollection<Azkar, Integer> azkar = new FaultForeignCollection<>(dao, null, 1,
                dao.getTableInfo().getFieldTypeByColumnName("category_id"), "azkar_id", true, "Azkar");

        List<String> names = new ArrayList<>(), expectedNames = new ArrayList<>();
        for (Azkar zeker : azkar)
            names.add(zeker.getI_azkar_id() + " " + zeker.getS_azkar_name());
        for (Azkar zeker : expected)
            expectedNames.add(zeker.getI_azkar_id() + " " + zeker.getS_azkar_name());
        assertEquals(expectedNames, names);
    }
}
