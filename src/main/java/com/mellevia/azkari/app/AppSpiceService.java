/*
 * Supplies the model classes given to the base spice service, adding the response envelope and
 * table classes when the base provides none.
 */
package com.mellevia.azkari.app;

import com.mellevia.azkari.api.Response.BaseResponse;
import com.mellevia.azkari.db.tables.Azkar;
import com.mellevia.azkari.db.tables.AzkarAlarm;
import com.mellevia.azkari.db.tables.Category;
import com.mellevia.azkari.db.tables.Emoj;
import com.mellevia.azkari.db.tables.Emoj_azkar;
import com.mellevia.azkari.db.tables.Favorites;
import com.mellevia.azkari.db.tables.Sections;

import java.util.List;

public class AppSpiceService extends com.mellevia.azkari.robospice.AppSpiceService {


    @Override
    public List<Class<?>> getClasses() {
        // Appends into the list the base returned rather than a new one, and returns early if the
        // base already filled it.
        List<Class<?>> loClasses = super.getClasses();
        if (!loClasses.isEmpty()) {
            return loClasses;
        }
        loClasses.add(BaseResponse.class);
        loClasses.add(Azkar.class);
        loClasses.add(Emoj.class);
        loClasses.add(Emoj_azkar.class);
        loClasses.add(Category.class);
        loClasses.add(AzkarAlarm.class);
        loClasses.add(Sections.class);
        loClasses.add(Favorites.class);
        return loClasses;
    }

    public static List<Class<?>> getAllClasses() {
        // Builds a service object only to call getClasses, without starting it as an Android
        // service.
        AppSpiceService cAppSpiceService = new AppSpiceService();
        return cAppSpiceService.getClasses();
    }

    public interface DatabaseClass {
    }

    public interface DatabaseTableClass {
    }
}
