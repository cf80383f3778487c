/*
 * Reads and writes the settings declared in MyPrefs through one private SharedPreferences file,
 * whose name comes from the context's class. Each accessor returns a field bound to a fixed key
 * and to the same default as the interface. The field returns that default while the key is
 * absent. edit() hands out MyPrefsEditor_, whose accessors name the same keys, so values written
 * there are the ones the readers see. Writes chain on one editor and take effect when it is
 * applied.
 */
package com.mellevia.azkari.app;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.FloatPrefEditorField;
import org.androidannotations.api.sharedpreferences.FloatPrefField;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class MyPrefs_ extends SharedPreferencesHelper {

  /**
   * The file name depends on the Context passed in, so instances built from different context
   * classes read different files; MainApplication_ passes the application itself.
   */
  public MyPrefs_(Context context) {
    super(context.getSharedPreferences(getLocalClassName(context) + "_MyPrefs", Context.MODE_PRIVATE));
  }

  /**
   * Each call starts a new editor on the same file.
   */
  public MyPrefsEditor_ edit() {
    return new MyPrefsEditor_(getSharedPreferences());
  }

  /**
   * Strips the package prefix plus the dot. With package com.mellevia.azkari and class
   * com.mellevia.azkari.app.MainApplication_, the result is "app.MainApplication_" and the file is
   * "app.MainApplication__MyPrefs". Classes outside the package keep their full name. The charAt
   * check stops a class such as com.mellevia.azkariX from matching the prefix.
   */
  private static String getLocalClassName(Context context) {
    String packageName = context.getPackageName();
    String className = context.getClass().getName();
    int packageLen = packageName.length();
    if (!className.startsWith(packageName) || className.length() <= packageLen || className.charAt(packageLen) != '.') {
      return className;
    }
    return className.substring(packageLen + 1);
  }

  /**
   * A new field object is returned on each call.
   */
  public StringPrefField currencyName() {
    return stringField("currencyName", "");
  }

  public StringPrefField UserLoginName() {
    return stringField("UserLoginName", "");
  }

  public StringPrefField UserLoginPassword() {
    return stringField("UserLoginPassword", "");
  }

  public StringPrefField UserCategoryColor() {
    return stringField("UserCategoryColor", "#7F63F4");
  }

  /**
   * Read by the request interceptor on every request.
   */
  public StringPrefField UserAccessToken() {
    return stringField("UserAccessToken", "");
  }

  public IntPrefField TextSize() {
    return intField("TextSize", 15);
  }

  public BooleanPrefField ISLogin() {
    return booleanField("ISLogin", false);
  }

  /**
   * Defaults to -1; GetOrderNumber then yields a negative number.
   */
  public IntPrefField UserLoginID() {
    return intField("UserLoginID", -1);
  }

  public IntPrefField UserCategoryID() {
    return intField("UserCategoryID", -1);
  }

  public BooleanPrefField b_is_first() {
    return booleanField("b_is_first", true);
  }

  public BooleanPrefField isLangSellected() {
    return booleanField("isLangSellected", false);
  }

  public BooleanPrefField PnsEnabled() {
    return booleanField("PnsEnabled", true);
  }

  public BooleanPrefField isVerticalPager() {
    return booleanField("isVerticalPager", false);
  }

  public BooleanPrefField isVibration() {
    return booleanField("isVibration", false);
  }

  public BooleanPrefField isHasService() {
    return booleanField("isHasService", false);
  }

  public BooleanPrefField isPriceWithVal() {
    return booleanField("isPriceWithVal", false);
  }

  public IntPrefField i_val() {
    return intField("i_val", 0);
  }

  public IntPrefField masbaha_count() {
    return intField("masbaha_count", 0);
  }

  public IntPrefField Screenwidth() {
    return intField("Screenwidth", 0);
  }

  public IntPrefField userLoginType() {
    return intField("userLoginType", 0);
  }

  /**
   * Stored as a float; the interceptor converts it with String.valueOf, so the default is sent as
   * 0.0.
   */
  public FloatPrefField Latitude() {
    return floatField("Latitude", (float) 0);
  }

  /**
   * The key is "Longitud", spelled exactly the same in MyPrefs and in the editor below.
   */
  public FloatPrefField Longitud() {
    return floatField("Longitud", (float) 0);
  }

  /**
   * This default text is returned while no value has been stored.
   */
  public StringPrefField AboutApp() {
    return stringField("AboutApp", "لا يوجد بيانات لعرضها");
  }

  public StringPrefField NotificationPage() {
    return stringField("NotificationPage", "");
  }

  /**
   * Writes use the same key strings as the readers above; a write under any other string would go
   * to a key the readers never look at.
   */
  public static final class MyPrefsEditor_ extends EditorHelper<MyPrefsEditor_> {

    /**
     * Package-private, so code outside the package can only get an editor from edit().
     */
    MyPrefsEditor_(SharedPreferences sharedPreferences) {
      super(sharedPreferences);
    }

    public StringPrefEditorField<MyPrefsEditor_> currencyName() {
      return stringField("currencyName");
    }

    public StringPrefEditorField<MyPrefsEditor_> UserLoginName() {
      return stringField("UserLoginName");
    }

    public StringPrefEditorField<MyPrefsEditor_> UserLoginPassword() {
      return stringField("UserLoginPassword");
    }

    public StringPrefEditorField<MyPrefsEditor_> UserCategoryColor() {
      return stringField("UserCategoryColor");
    }

    /**
     * Writing here is how a new token reaches the interceptor, which reads it on the next request.
     */
    public StringPrefEditorField<MyPrefsEditor_> UserAccessToken() {
      return stringField("UserAccessToken");
    }

    public IntPrefEditorField<MyPrefsEditor_> TextSize() {
      return intField("TextSize");
    }

    public BooleanPrefEditorField<MyPrefsEditor_> ISLogin() {
      return booleanField("ISLogin");
    }

    public IntPrefEditorField<MyPrefsEditor_> UserLoginID() {
      return intField("UserLoginID");
    }

    public IntPrefEditorField<MyPrefsEditor_> UserCategoryID() {
      return intField("UserCategoryID");
    }

    public BooleanPrefEditorField<MyPrefsEditor_> b_is_first() {
      return booleanField("b_is_first");
    }

    public BooleanPrefEditorField<MyPrefsEditor_> isLangSellected() {
      return booleanField("isLangSellected");
    }

    public BooleanPrefEditorField<MyPrefsEditor_> PnsEnabled() {
      return booleanField("PnsEnabled");
    }

    public BooleanPrefEditorField<MyPrefsEditor_> isVerticalPager() {
      return booleanField("isVerticalPager");
    }

    public BooleanPrefEditorField<MyPrefsEditor_> isVibration() {
      return booleanField("isVibration");
    }

    public BooleanPrefEditorField<MyPrefsEditor_> isHasService() {
      return booleanField("isHasService");
    }

    public BooleanPrefEditorField<MyPrefsEditor_> isPriceWithVal() {
      return booleanField("isPriceWithVal");
    }

    public IntPrefEditorField<MyPrefsEditor_> i_val() {
      return intField("i_val");
    }

    public IntPrefEditorField<MyPrefsEditor_> masbaha_count() {
      return intField("masbaha_count");
    }

    public IntPrefEditorField<MyPrefsEditor_> Screenwidth() {
      return intField("Screenwidth");
    }

    public IntPrefEditorField<MyPrefsEditor_> userLoginType() {
      return intField("userLoginType");
    }

    public FloatPrefEditorField<MyPrefsEditor_> Latitude() {
      return floatField("Latitude");
    }

    /**
     * Uses the same "Longitud" key as the reader above.
     */
    public FloatPrefEditorField<MyPrefsEditor_> Longitud() {
      return floatField("Longitud");
    }

    public StringPrefEditorField<MyPrefsEditor_> AboutApp() {
      return stringField("AboutApp");
    }

    public StringPrefEditorField<MyPrefsEditor_> NotificationPage() {
      return stringField("NotificationPage");
    }
  }
}
