/*
 * Copies a prebuilt SQLite file from the app assets into the app's databases directory and opens
 * it. The Azkar, category, Emoj, Emoj_azkar and Sections tables are then read row by row, and each
 * row is written through the ORM DAO of the matching table class. The tables come only from the
 * asset copy, since onCreate and onUpgrade run no SQL. The constructor stores the Context in a
 * static field that the copy and path methods read, so a helper must be built before either is
 * called. The save methods open the same file name through getReadableDatabase, so they find the
 * tables only after the copy has run.
 */
package com.mellevia.azkari.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mellevia.azkari.db.tables.Azkar;
import com.mellevia.azkari.db.tables.Category;
import com.mellevia.azkari.db.tables.Emoj;
import com.mellevia.azkari.db.tables.Emoj_azkar;
import com.mellevia.azkari.db.tables.Sections;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SqlLiteDbHelper extends SQLiteOpenHelper {
    /**
     * Passed to the superclass; a file stored with a lower version makes it call the empty
     * onUpgrade, which leaves the copied tables untouched.
     */
    private static final int DATABASE_VERSION = 3;
    private static final String DATABASE_NAME = "azkar.db";
    /**
     * Static, so the Context of the most recently built helper is the one that every instance and
     * the static getDatabasePath use.
     */
    static Context ctx;
    private static final String DB_PATH_SUFFIX = "/databases/";

    public SqlLiteDbHelper(Context context) {

        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        ctx = context;
    }

    /**
     * Left empty, so a fresh file gets no tables here; a save method run before the asset copy
     * fails its query and returns false.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
    /**
     * Overwrites the target file on each call, since FileOutputStream truncates it; an asset
     * missing under this name makes open throw IOException before anything is written.
     */
    public void CopyDataBaseFromAsset() throws IOException {

        InputStream myInput = ctx.getAssets().open(
                DATABASE_NAME);

        // Path to the just created empty db
        String outFileName = getDatabasePath();

        // if the path doesn't exist first, create it
        File f = new File(ctx.getApplicationInfo().dataDir + DB_PATH_SUFFIX);
        // mkdir creates only the last directory level, under the app's data directory.
        if (!f.exists())
            f.mkdir();

        // Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        // transfer bytes from the input file to the output file
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop; a 2500-byte asset is copied in
        // chunks of 1024, 1024 and 452 bytes.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        // Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();

    }

    /**
     * Builds dataDir + "/databases/" + "azkar.db" from the static Context, so it works only after
     * a constructor call has set ctx.
     */
    private static String getDatabasePath() {
        return ctx.getApplicationInfo().dataDir + DB_PATH_SUFFIX + DATABASE_NAME;
    }

    /**
     * Copies the asset on every call, replacing any file already there, then opens that file for
     * reading and writing.
     */
    public SQLiteDatabase openDataBase() throws SQLException {
        File dbFile = ctx.getDatabasePath(DATABASE_NAME);
        try {
            CopyDataBaseFromAsset();
            System.out.println("Copying sucess from Assets folder");
        } catch (IOException e) {
            // Wrapped as unchecked so callers need not declare IOException; the open below is
            // skipped when the copy fails.
            throw new RuntimeException("Error creating source database", e);
        }

        // NO_LOCALIZED_COLLATORS skips the locale setup that would add an android_metadata table;
        // CREATE_IF_NECESSARY makes an empty file if none is present.
        return SQLiteDatabase.openDatabase(dbFile.getPath(), null,
                SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.CREATE_IF_NECESSARY);
    }


    /**
     * Upserts each row keyed by azkar_id, so a second run replaces rows instead of duplicating
     * them. The DAO call has no try of its own, so one failing row ends the loop and the method
     * returns false, with the earlier rows already stored.
     */
    public boolean saveAllAzkar() {
        try {
            SQLiteDatabase db = getReadableDatabase();

            Cursor cursor = db.rawQuery("SELECT * FROM Azkar", null);
            // moveToFirst is false for an empty result, which skips the loop.
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    Azkar azkar = new Azkar();
                    azkar.setI_azkar_id(cursor.getInt(cursor.getColumnIndex("azkar_id")));
                    azkar.setI_category_id(cursor.getInt(cursor.getColumnIndex("category_id")));
                    azkar.setI_section_id(cursor.getInt(cursor.getColumnIndex("section_id")));
                    azkar.setI_number(cursor.getInt(cursor.getColumnIndex("number")));
                    azkar.setS_azkar_name(cursor.getString(cursor.getColumnIndex("azkar_name")));
                    azkar.setS_sanad(cursor.getString(cursor.getColumnIndex("sanad")));
                    // Only the value 1 counts as a favourite; 0 or any other number maps to false.
                    azkar.setB_favourite(cursor.getInt(cursor.getColumnIndex("fav"))==1);

                    Azkar.getDaoInstance().createOrUpdate(azkar);
                    cursor.moveToNext();
                }
            }
            // True also when the source table is empty.
            cursor.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Each row's write has its own try, so a failing row is logged and skipped and the method
     * still returns true.
     */
    public boolean saveAllCategory() {
        try {
            SQLiteDatabase db = getReadableDatabase();

            // SQLite table names are not case-sensitive, so this lower-case spelling finds a table
            // named Category.
            Cursor cursor = db.rawQuery("SELECT * FROM category", null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    Category category = new Category();
                    category.setI_category_id(cursor.getInt(cursor.getColumnIndex("category_id")));
                    category.setI_section_id(cursor.getInt(cursor.getColumnIndex("section_id")));
                    category.setS_category_name(cursor.getString(cursor.getColumnIndex("category_name")));

                    try {
                        Category.getDaoInstance().createOrUpdate(category);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cursor.moveToNext();
                }
            }
            cursor.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Uses create, not createOrUpdate, so a row that collides with one already stored throws, is
     * logged, and the loop moves on.
     */
    public boolean saveEmoj() {
        try {
            SQLiteDatabase db = getReadableDatabase();

            Cursor cursor = db.rawQuery("SELECT * FROM Emoj", null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    Emoj emoj = new Emoj();
                    emoj.setI_id(cursor.getInt(cursor.getColumnIndex("id")));
                    emoj.setS_emoj_title(cursor.getString(cursor.getColumnIndex("emoj_title")));
                    emoj.setEmoj_name(cursor.getString(cursor.getColumnIndex("emoj_name")));
                    try {
                        Emoj.getDaoInstance().create(emoj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cursor.moveToNext();
                }
            }
            cursor.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same insert-only pattern as saveEmoj, copying the azkar and emoj ids along with the text and
     * sanad columns.
     */
    public boolean saveEmoj_azkar() {
        try {
            SQLiteDatabase db = getReadableDatabase();

            Cursor cursor = db.rawQuery("SELECT * FROM Emoj_azkar", null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    Emoj_azkar emoj_azkar = new Emoj_azkar();
                    emoj_azkar.setI_azkar_id(cursor.getInt(cursor.getColumnIndex("azkar_id")));
                    emoj_azkar.setI_emoj_id(cursor.getInt(cursor.getColumnIndex("emoj_id")));
                    emoj_azkar.setS_azkar(cursor.getString(cursor.getColumnIndex("azkar")));
                    emoj_azkar.setS_sanad(cursor.getString(cursor.getColumnIndex("sanad")));
                    try {
                        Emoj_azkar.getDaoInstance().create(emoj_azkar);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cursor.moveToNext();
                }
            }
            cursor.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean saveSections() {
        try {
            SQLiteDatabase db = getReadableDatabase();

            Cursor cursor = db.rawQuery("SELECT * FROM Sections", null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    Sections sections = new Sections();
                    // The source key column here is _id, unlike the id column read for Emoj.
                    sections.setI_id(cursor.getInt(cursor.getColumnIndex("_id")));
                    sections.setI_section_type(cursor.getInt(cursor.getColumnIndex("section_type")));
                    sections.setS_section_name(cursor.getString(cursor.getColumnIndex("section_name")));

                    try {
                        Sections.getDaoInstance().create(sections);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cursor.moveToNext();
                }
            }
            cursor.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


}
