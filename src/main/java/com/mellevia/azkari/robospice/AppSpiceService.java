/*
 * RoboSpice service that caches request results in an ORMLite database. It builds a single
 * CacheManager whose persister factory uses the DatabaseHelper singleton and a static list of
 * result classes, and it creates every table as the manager is built. The service runs four worker
 * threads and supplies no default notification. Listener callbacks go through
 * MyRequestListenerNotifier.
 */
package com.mellevia.azkari.robospice;

import android.app.Application;
import android.app.Notification;
import android.util.Log;

import com.mellevia.azkari.robospice.db.CInDatabaseObjectPersisterFactory;
import com.mellevia.azkari.robospice.db.DatabaseHelper;
import com.mellevia.azkari.robospice.interfaces.MyRequestListenerNotifier;
import com.octo.android.robospice.SpiceService;
import com.octo.android.robospice.persistence.CacheManager;
import com.octo.android.robospice.request.notifier.RequestListenerNotifier;

import java.util.ArrayList;
import java.util.List;

public class AppSpiceService extends SpiceService {

    private final static int WEBSERVICES_TIMEOUT = 10000;

    /**
     * Static and shared by every instance of the service and by the persister code that iterates
     * it. A null or empty list is swapped for a new empty list whenever getClasses runs.
     */
    public static List<Class<?>> sClassCollection;

    public AppSpiceService() {
        super();

        if (sClassCollection == null || sClassCollection.isEmpty()) {

            getClasses();
        }

    }

    /**
     * Creates a {@link CacheManager} to save cached content in database.
     */
    @Override
    public final CacheManager createCacheManager(Application application) {

        CacheManager cacheManager = new CacheManager();

        // The factory gets the same list object that getClasses returns, so classes added to
        // sClassCollection later are visible through it.
        CInDatabaseObjectPersisterFactory cacheManagerFactory =
                new CInDatabaseObjectPersisterFactory(application,
                        DatabaseHelper.getInstance(), getClasses());

        cacheManager.addPersister(cacheManagerFactory);


        Log.i("createCacheManager", "before createAllTables");
        // Tables are created here, while the cache manager is being built and before any request
        // reads the cache.
        cacheManagerFactory.createAllTables();

        return (cacheManager);
    }

    @Override
    protected final RequestListenerNotifier createRequestRequestListenerNotifier() {
        return new MyRequestListenerNotifier(getApplication());
    }

    public List<Class<?>> getClasses() {
        // Both null and empty trigger a fresh ArrayList, so an empty list is replaced on every
        // call and references to the old one stop tracking the field.
        if (sClassCollection == null || sClassCollection.isEmpty()) {
            sClassCollection = new ArrayList<>();
        }
        return sClassCollection;
    }

    @Override
    public Notification createDefaultNotification() {
        // Returning null means the service supplies no notification of its own.
        return null;
    }

    @Override
    public int getThreadCount() {
        return 4;
    }


}
