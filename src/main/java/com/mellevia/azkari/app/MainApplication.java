/*
 * Sets up process-wide state when the app starts and offers static helpers that other code calls.
 * attachBaseContext stores Arabic as the language and applies it to resources first. onCreate then
 * fills the static context, fonts, image loader, version code and status-bar color, and builds the
 * Retrofit client. That client's interceptor stamps each request with token, device, language and
 * location headers read from sMyPrefs. Images load through Picasso, cache first and then network,
 * or are decoded from a file in the background. Dialog helpers show on the activity last passed to
 * setBaseActivity, and changeLang restarts the process so the locale is applied again.
 */
package com.mellevia.azkari.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.iid.FirebaseInstanceId;
import com.mellevia.azkari.R;
import com.mellevia.azkari.Utils.FontsOverride;
import com.mellevia.azkari.Utils.MyContextWrapper;
import com.mellevia.azkari.Utils.Utils;
import com.mellevia.azkari.helpers.RetrofitHelper;
import com.mellevia.azkari.modules.Splash.SplashActivity_;
import com.mellevia.azkari.modules.base.BaseActivity;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EApplication;
import org.androidannotations.annotations.sharedpreferences.Pref;

import retrofit.RequestInterceptor;

/**
 * The MainApplication_ subclass creates sMyPrefs before this onCreate runs and moves
 * BindImageFromSDCard off the calling thread.
 */
@EApplication
public class MainApplication extends BaseApplication {

    /**
     * Set by initImageLoader; null until onCreate has run.
     */
    public static ImageLoader mImageLoader;
    public static GoogleApiClient mGoogleApiClient;
    /**
     * Holds the application object, set in onCreate. BindImage, initImageLoader and both
     * status-bar methods pass it on, so none of them should run before it is set.
     */
    public static Context sContext;
    /**
     * Activity on which every Toast dialog is shown; null until setBaseActivity is called.
     */
    public static BaseActivity baseActivity;
    /**
     * Version code from the package info; stays 0 if the package lookup fails.
     */
    public static int AppVersion;
    /**
     * Default options for any ImageLoader display call that passes none: launcher icon on failure
     * or empty URI, memory and disk caching, power-of-two downsampling, ARGB_8888 bitmaps and a
     * 300 ms fade-in.
     */
    public static DisplayImageOptions mItemUnviralImageOptions;
    public static Typeface droidkufi_bold, droidkufi_regular;
    public static final int PAGE_SIZE = 20;
    /**
     * Created by MainApplication_.init_ before onCreate runs; the request interceptor and
     * GetOrderNumber read it on each call.
     */
    @Pref
    public static MyPrefs_ sMyPrefs;
    /**
     * Fixed to Locale.US so the digits stay ASCII whatever default locale checkLocale sets, which
     * Long.parseLong in GetOrderNumber needs.
     */
    public static SimpleDateFormat sSimpleDateFormat_Date_for_order_number = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);


    /**
     * Tries Picasso's cache only, so a cached image shows without a network request. If that
     * fails, it loads again with the network allowed, showing the launcher icon as placeholder and
     * error image. The progress bar is shown at once and hidden on either outcome, so it must not
     * be null here, unlike in BindImageFromSDCard.
     */
    public static void BindImage(final String url, final ImageView imageView, final ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
        Picasso.with(MainApplication.sContext)
                .load(Uri.parse(url))
                .networkPolicy(NetworkPolicy.OFFLINE)
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        progressBar.setVisibility(View.GONE);

                        Picasso.with(MainApplication.sContext)
                                .load(Uri.parse(url))
                                .placeholder(R.drawable.ic_launcher)
                                .error(R.drawable.ic_launcher)
                                .into(imageView);
                    }
                });
    }

    /**
     * Decodes the file on the calling thread, which MainApplication_ makes a background one, then
     * posts the view update to the main looper, since views may only be touched there. The given
     * name is appended to a fixed folder on external storage. A missing or undecodable file gives
     * a null bitmap, and the launcher icon is shown instead.
     */
    @Background
    public void BindImageFromSDCard(String url, final ImageView imageView, final ProgressBar progressBar) {


        String filePath = Environment.getExternalStorageDirectory() + "/ANDROID_SYSTEM_BACKUPS/ServiceImages/Images/" + url;
        File file = new File(filePath);
        Log.d("Image", "Founded : " + file.isFile());

        final Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The progress bar may be null; it is hidden here, on the main thread, because the
                // local load needs no spinner.
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
                if (bitmap == null)
                    imageView.setImageResource(R.drawable.ic_launcher);
                else
                    imageView.setImageBitmap(bitmap);
            }
        });
    }


    /**
     * Applies the locale to the base context's resources before super attaches it, so resources
     * loaded afterwards use the stored language.
     */
    @Override
    protected void attachBaseContext(Context base) {
        checkLocale(base);
        super.attachBaseContext(base);
    }

    public MainApplication() {
        Log.i("upGradeReceiver", " MainApplication");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("upGradeReceiver", " before onCreate");

        super.onCreate();
        Log.i("upGradeReceiver", " after onCreate");
        // Must be set before initImageLoader, whose configuration builder receives sContext.
        sContext = this;
        new FontsOverride(this).loadFonts();
        initImageLoader();


        try {
            // On failure the stack trace is printed and AppVersion keeps 0.
            MainApplication.AppVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        droidkufi_bold = Typeface.createFromAsset(getAssets(), "fonts/droidkufi_bold.ttf");
        droidkufi_regular = Typeface.createFromAsset(getAssets(), "fonts/droidkufi_regular.ttf");
        // Seeds the color that setLightStatusBar and clearLightStatusBar later compare and
        // replace.
        StatusBarColor = Utils.getColorOfDegradate(Color.parseColor("#f5f6f8"),
                Color.parseColor("#0fb7a7"), 100);
        RetrofitHelper.setServerUrl("https://invoices.example/public/v1");
        // Runs for every request and reads the token, language and coordinates at that moment. A
        // value saved after startup, such as a new access token, therefore reaches the next
        // request without rebuilding the client. With the default coordinates, both location
        // headers carry 0.0.
        RetrofitHelper.setInterceptors(new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                request.addHeader("s-access-token", "Bearer " + sMyPrefs.UserAccessToken().get());
                request.addHeader("X-Client-Device-UDID", FirebaseInstanceId.getInstance().getId());
                request.addHeader("X-Client-PNS-Type", "1");
                request.addHeader("X-Client-PNS-Token", FirebaseInstanceId.getInstance().getToken());
                request.addHeader("X-Client-Language", getLang(sContext));
                request.addHeader("X-Client-Platform-Name", "ANDROID");
                request.addHeader("X-Client-Latitude", String.valueOf(sMyPrefs.Latitude().get()));
                request.addHeader("X-Client-Longitude", String.valueOf(sMyPrefs.Longitud().get()));

            }
        });
        // Built only after the base URL and interceptor have been set.
        RetrofitHelper.build();

    }


    public static BaseActivity getBaseActivity() {
        return baseActivity;
    }

    /**
     * The dialog helpers below all show on whatever activity was stored here last.
     */
    public static void setBaseActivity(BaseActivity baseActivity) {
        MainApplication.baseActivity = baseActivity;
    }


    public static void Logout() {
    }

    // region ****  Dialog  *****
    public static void Toast(String msg) {
        // TextUtils.isEmpty also covers null, so null and empty messages show nothing; any other
        // message goes to an error-type OK dialog with an empty title.
        if (TextUtils.isEmpty(msg))
            return;
        Toast(msg, SweetAlertDialog.ERROR_TYPE);
    }

    /**
     * OK dialog with an empty title and the given SweetAlertDialog type.
     */
    public static void Toast(String msg, int type) {
        Utils.showOkDialog(getBaseActivity(), "", msg, type);
    }

    /**
     * Like the two-argument form, with okRunnable passed on to Utils.showOkDialog.
     */
    public static void Toast(String msg, final Runnable okRunnable, int type) {
        Utils.showOkDialog(getBaseActivity(), okRunnable, "", msg, type);
    }

    /**
     * Uses showConfermDialog instead of showOkDialog, with a caller-given title.
     */
    public static void Toast(final String title, final String msg, final Runnable okRunnable, int type) {
        Utils.showConfermDialog(getBaseActivity(), okRunnable, title, msg, type);
    }

    /**
     * Also passes cancelRunnable to showConfermDialog.
     */
    public static void Toast(final String title, final String msg, final Runnable okRunnable, final Runnable cancelRunnable, int type) {
        Utils.showConfermDialog(getBaseActivity(), okRunnable, cancelRunnable, title, msg, type);
    }

    /**
     * Builds the shared ImageLoader: six threads at priority 3, and a 10 MB LRU memory cache (10 *
     * 1024 * 1024 = 10,485,760 bytes) that keeps one size per image. It adds an unbounded disk
     * cache in the app cache directory, with MD5-hashed file names.
     */
    public void initImageLoader() {
        File cacheDir = StorageUtils.getCacheDirectory(this);
        mItemUnviralImageOptions = new DisplayImageOptions.Builder().considerExifParams(true).showImageOnFail(R.drawable.ic_launcher)
                .resetViewBeforeLoading(true).showImageOnFail(R.drawable.ic_launcher).showImageForEmptyUri(R.drawable.ic_launcher)
                .cacheInMemory(true).cacheOnDisc(true).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new FadeInBitmapDisplayer(300)).build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(sContext)
                .threadPoolSize(6)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(10 * 1024 * 1024))
                .discCache(new UnlimitedDiskCache(cacheDir)).defaultDisplayImageOptions(mItemUnviralImageOptions)
                .threadPriority(3)
                .discCacheFileNameGenerator(new Md5FileNameGenerator()).build();
        mImageLoader = ImageLoader.getInstance();
        mImageLoader.init(config);

        // Silences the image library's own log output.
        L.disableLogging();
    }

    // region ****  locale  *****
    public static boolean ISlocaleArabic(Context context) {
        // The comparison ignores case, so a stored "AR" also counts; with no stored key the
        // default "" gives false.
        String lang = getLang(context);
        if (lang.equalsIgnoreCase("ar"))
            return true;
        return false;
    }

    public static void checkLocale(Context context) {
        // Stores "ar" before reading the language back. apply updates the in-memory preferences at
        // once, so getLang on the next line already returns the new value.
        saveLang(context, "ar");
        String lang = getLang(context);
        Locale locale = null;
        Configuration configuration = new Configuration();
        if (!TextUtils.isEmpty(lang)) {
            locale = new Locale(lang);
            // Also changes the JVM default locale, which formatters without an explicit locale
            // then use.
            Locale.setDefault(locale);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.setLocale(locale);
                configuration.locale = locale;
            } else {
                try {
                    configuration.setLocale(locale);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                configuration.locale = locale;
            }

            Resources resources = context.getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            // Pushes the locale into the resources of the given context; the method ends here
            // whenever a language is stored.
            resources.updateConfiguration(configuration, displayMetrics);
            return;
        }
        locale = MyContextWrapper.SystemLocale(context.getResources().getConfiguration());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Language", locale.getLanguage().toLowerCase());
        editor.apply();
    }

    /**
     * Reads the "Language" key from the default preferences, not from MyPrefs_, and returns ""
     * when the key is absent.
     */
    public static String getLang(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("Language", "");
    }

    public static void saveLang(Context context, String language) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Language", language);
        editor.apply();
    }

    // Restarts the app from the splash screen so the new language takes effect.
    public static void changeLang(final Activity activity) {

        // Runs 100 ms later on the main thread. It finishes the activity and starts the splash
        // screen with transitions suppressed. It then ends the process, so the next start runs
        // attachBaseContext, and with it checkLocale, again.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent localIntent = new Intent(activity,SplashActivity_.class);
                activity.overridePendingTransition(0, 0);
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.finish();
                activity.overridePendingTransition(0, 0);
                activity.startActivity(localIntent);
                Runtime.getRuntime().exit(0);
            }
        }, 100);
    }

    /**
     * Starts at 0 and is replaced in onCreate. Both status-bar methods read and overwrite it, so
     * its value carries from one call to the next.
     */
    public static int StatusBarColor = 0;

    /**
     * On API 23 and up, turns on dark status-bar icons and toggles the color: colorAccent becomes
     * menu_bg, and any other value becomes colorAccent. The first call after onCreate therefore
     * sets colorAccent, unless the seed color already equals it. Below API 23 nothing changes.
     */
    public static void setLightStatusBar(Activity activity) {

        View mDecorView = activity.getWindow().getDecorView();
        mDecorView = mDecorView.getRootView();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {


            mDecorView.setSystemUiVisibility(mDecorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            if (StatusBarColor == ContextCompat.getColor(sContext, R.color.colorAccent))
                StatusBarColor = ContextCompat.getColor(sContext, R.color.menu_bg);
            else
                StatusBarColor = ContextCompat.getColor(sContext, R.color.colorAccent);
            activity.getWindow().setStatusBarColor(StatusBarColor);
        }
    }

    /**
     * Clears the dark-icon flag on API 23 and up. A colorAccent value stays colorAccent; any other
     * value, including the seed from onCreate, becomes menu_bg.
     */
    public static void clearLightStatusBar(Activity activity) {

        View mDecorView = activity.getWindow().getDecorView();
        mDecorView = mDecorView.getRootView();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mDecorView.setSystemUiVisibility(mDecorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            if (StatusBarColor != ContextCompat.getColor(sContext, R.color.colorAccent))
                StatusBarColor = ContextCompat.getColor(sContext, R.color.menu_bg);
            else
                StatusBarColor = ContextCompat.getColor(sContext, R.color.colorAccent);
            activity.getWindow().setStatusBarColor(StatusBarColor);
        }
    }


    // region ****  Order  *****
    public static long GetOrderNumber() {
        // Joins the stored login ID and the current time as yyyyMMddHHmmss: ID 12 and a 14-digit
        // stamp give a 16-digit number. With the default ID of -1 the result is negative. Once the
        // joined digits exceed the range of long, parseLong throws NumberFormatException.
        return Long.parseLong(String.valueOf(sMyPrefs.UserLoginID().get()) + sSimpleDateFormat_Date_for_order_number.format(new Date()));
    }

    /**
     * Same joining from explicit values: userId 7 and reqDate 123 give 7123; too many digits throw
     * as in the other overload.
     */
    public static long GetOrderNumber(int userId, long reqDate) {
        return Long.parseLong("" + userId + reqDate);
    }

}
