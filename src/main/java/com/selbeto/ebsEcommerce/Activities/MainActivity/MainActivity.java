/*
 * Hosts the shop's main screen: a drawer, a bottom navigation bar and a toolbar around one content
 * frame whose fragment is swapped as the user navigates. onCreate opens the local database, wires
 * the listeners and shows the home fragment. Drawer and bottom-bar selections then go through
 * replaceContent or switchContent, which record the shown tag in AppState.currentScreen and
 * refresh the cart counter from the database. Several views and the activity itself sit in public
 * static fields that onCreate and onCreateOptionsMenu fill, so code reading them before those run
 * sees null. A delivery-service entity from MainViewModel sets flags under PreferenceKeys, and
 * those flags later decide which notification topic string is used and whether the drawer's
 * delivery group is shown.
 */
package com.selbeto.ebsEcommerce.Activities.MainActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.selbeto.ebsEcommerce.Activities.About_us;
import com.selbeto.ebsEcommerce.Activities.ChangeDevice;
import com.selbeto.ebsEcommerce.Activities.LoginActivity;
import com.selbeto.ebsEcommerce.Activities.SearchActivity;
import com.selbeto.ebsEcommerce.Activities.SuggestAndComplaints;
import com.selbeto.ebsEcommerce.Extra.AppState;
import com.selbeto.ebsEcommerce.Extra.MenuHelper;
import com.selbeto.ebsEcommerce.Extra.MessageUtils;
import com.selbeto.ebsEcommerce.Extra.PreferenceKeys;
import com.selbeto.ebsEcommerce.Extra.VersionChecker;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.adapters.ProductAdapter2;
import com.selbeto.ebsEcommerce.common.startup.AppSetup;
import com.selbeto.ebsEcommerce.core.FragmentListener;
import com.selbeto.ebsEcommerce.database.EcommerceDatabase;
import com.selbeto.ebsEcommerce.cart.CartFragment;
import com.selbeto.ebsEcommerce.deliveryservice.DeliveryTabsFragment;
import com.selbeto.ebsEcommerce.favorites.FavoritesFragment;
import com.selbeto.ebsEcommerce.help.HelpFragment;
import com.selbeto.ebsEcommerce.offers.OffersFragment;
import com.selbeto.ebsEcommerce.fragments.OrderListFragment;
import com.selbeto.ebsEcommerce.settings.SettingsFragment;
import com.selbeto.ebsEcommerce.userinfo.UserInfoFragment;
import com.selbeto.ebsEcommerce.imageslideshow.utils.NetworkUtil;
import com.selbeto.ebsEcommerce.detail.HomeFragment;
import com.selbeto.ebsEcommerce.ui.UiGeneralMethods;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import shared.prefs.store.PrefsHelper;

/**
 * Implements FragmentListener so hosted fragments can ask for a content swap through
 * onFragmentAction, which skips the tag and counter bookkeeping done by replaceContent and
 * switchContent.
 */
public class MainActivity extends AppCompatActivity implements FragmentListener {
    /**
     * Inflated once by the first updateOfferBadge call and reused afterwards; being static, it is
     * shared by every instance of this activity.
     */
    public static View badgeView;
    /**
     * Assigned in onCreate from the drawer header; it shows "user" until the stored user name
     * replaces it.
     */
    public static TextView profileNameView;
    /**
     * Set in onCreate before the first switchContent call, because switchContent and
     * replaceContent cast it to FragmentActivity to look up fragments by tag.
     */
    public static Activity currentActivity;
    /**
     * Captured in onCreateOptionsMenu so the search menu item can later be toggled through
     * MenuHelper.
     */
    public static Menu optionsMenu;
    public static Context mainContext;
    public static NavigationView navigationView;
    /**
     * Filled in onCreateOptionsMenu; every counter refresh checks it for null because it does not
     * exist until the menu has been created.
     */
    public static TextView cartCounterView;
    public static ImageButton cartButton;
    /**
     * Last count passed to updateOfferBadge; switchContent makes the badge visible again only while
     * this is above zero.
     */
    private static int badgeCount;
    public SearchView searchView;
    private EcommerceDatabase database;
    /**
     * Time in milliseconds of the last back press on the home screen; it starts at 0, so the first
     * press always shows the exit hint.
     */
    private long lastBackPressTime;
    private Animation fadeOutAnimation;
    private Animation fadeInAnimation;
    private DrawerLayout drawerLayout;
    private MainViewModel mainViewModel;
    private BottomNavigationView bottomNavigationView;
    public static BottomNavigationView bottomBar;
    private ProductAdapter2 productAdapter;
    /**
     * Last cart count read from the database; onCreateOptionsMenu uses it to seed the counter once
     * that view exists.
     */
    private int cartCount = 0;
    /**
     * Compared with the request code in onRequestPermissionsResult; any other code is passed to
     * the superclass.
     */
    private int permissionRequestCode = 112;

    /**
     * Asks MainViewModel to load the delivery entity and reacts to each entity handed to the
     * callback: null is ignored, an admin delivery entity subscribes only when the isAdminDelivery
     * flag is already true, a non-admin entity with a positive delivery id sets
     * allowDeliveryService, and anything else clears isAdminDelivery. Example: isAdminDelivery
     * false and delivery id 7 stores allowDeliveryService as true and leaves isAdminDelivery
     * unchanged. The offer count it also loads goes to the offers item's badge.
     */
    private void observeDeliveryService() {
        // ViewModelProvider scoped to this activity returns the same MainViewModel instance for as
        // long as the activity's ViewModel store lives.
        mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        mainViewModel.offerCount.observe(this, this::updateOfferBadge);
        mainViewModel.loadOfferCount(this);
        mainViewModel.loadEmpDeliveryService(this);
        mainViewModel.deliveryService.observe(this, entity -> {
            if (entity != null) {
                if (entity.isAdminDelivery()) {
                    // An admin entity alone does not enable admin handling; when the stored flag
                    // is false the callback returns without writing anything.
                    boolean isAdminDelivery = PrefsHelper.getInstance(this).getBoolean(PreferenceKeys.isAdminDelivery, false);
                    if (isAdminDelivery) {
                        subscribeToNotifications();
                        PrefsHelper.getInstance(this).putBoolean(PreferenceKeys.isAdminDelivery, true);
                    } else
                        return;
                } else if (entity.getDeliveryID() > 0) {
                    // The allowDeliveryService flag set here is what onOptionsItemSelected reads
                    // before it shows the drawer's delivery group.
                    PrefsHelper.getInstance(this).putBoolean(PreferenceKeys.allowDeliveryService, true);
                } else {
                    PrefsHelper.getInstance(this).putBoolean(PreferenceKeys.isAdminDelivery, false);
                }
            }
        });
    }

    /**
     * Runs VersionChecker with false; called from onCreate and again from every onResume, so the
     * check repeats whenever the screen returns to the foreground.
     */
    private void loadAppData() {
        try {
            new VersionChecker(MainActivity.this, false).execute();
        } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException e) {
            System.out.println("NullPointerException thrown!");
        } catch (IllegalStateException e) {
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            MessageUtils.showToast(this, e.getMessage());
        }
    }

    /**
     * Reports true only when the VPN network info says it is connected or connecting.
     */
    private boolean isVpnActive() {

        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            // getNetworkInfo can return null; the resulting exception lands in the catch below, so
            // the method yields false instead of crashing.
            NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_VPN);
            if (networkInfo.isConnectedOrConnecting())
                return true;
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A logged-in user gets the account fragment; otherwise LoginActivity starts and this activity
     * finishes, so returning from login does not land back here.
     */
    private void openUserInfo() {

        try {
            if (isLoggedIn()) {
                replaceContent(new UserInfoFragment(), "fragment_userInfo");
                getSupportActionBar().setTitle("حسابي");
            } else {
                startActivity(new Intent(getBaseContext(), LoginActivity.class));
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Sits in finally so the drawer call runs even when the fragment swap or the action
            // bar access throws.
            drawerLayout.closeDrawer(Gravity.START);
        }
    }

    /**
     * Looks for profile.jpg in the given directory; when the file is absent nothing changes and
     * the header keeps its layout image.
     */
    private void loadProfileImage(String path, View header) {
        FileInputStream fis = null;
        try {

            File file = new File(path, "profile.jpg");

            if (file.exists()) {
                fis = new FileInputStream(file);
                // BitmapFactory.decodeStream returns null for data it cannot decode, which leaves
                // the image view empty rather than throwing.
                Bitmap bitmap = BitmapFactory.decodeStream(fis);

                CircleImageView userImageView = header.findViewById(R.id.user_profile_image);
                userImageView.setImageBitmap(bitmap);
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /*
        Navigation Item selected listener
     */
    NavigationView.OnNavigationItemSelectedListener navigationItemListener = menuItem -> {
        // change the menu state
        UiGeneralMethods.setMenuCheckable(bottomNavigationView, navigationView, false);
        // The drawer side becomes checkable and the bottom bar does not; the bottom-bar listener
        // in onCreate does the mirror image, so only one navigation view shows a selection at a
        // time.
        UiGeneralMethods.setMenuCheckable(navigationView, navigationView, true);
        navigationView.setSelected(true);

        // Each case either swaps the content fragment through replaceContent or starts a separate
        // activity; every path reaches the drawer call after the switch.
        switch (menuItem.getItemId()) {
            case R.id.nav_DeliverOder:

                try {
                    Fragment fragment = new DeliveryTabsFragment();
                    // Because replaceContent returns early when a fragment with this tag already
                    // exists, choosing the same item twice leaves the screen unchanged.
                    replaceContent(fragment, "FragmentOrderDeliveryService");
                    getSupportActionBar().setTitle("خدمة التوصيل");
                } catch (Exception e) {

                    try {

                        e.printStackTrace();
                    } catch (Exception ex) {
                    }
                }

                break;
            // ChangeDevice starts without finishing this activity, so back returns to the main
            // screen.
            case R.id.nav_ChangeDevice:
                startActivity(new Intent(getApplicationContext(), ChangeDevice.class));
                break;
            case R.id.nav_Favorate:
                // update action bar title
                getSupportActionBar().setTitle(getString(R.string.title_favorate));
                // Favorites needs no login check, unlike the settings and suggestion items.
                Fragment fragment = new FavoritesFragment();
                replaceContent(fragment, "frgFavorite");
                break;

            case R.id.nav_Mycount:
                openUserInfo();
                break;

            case R.id.nav_suggestion:

                // Here a guest is sent to login without finishing this activity, while the
                // settings case below finishes it.
                if (isLoggedIn()) {
                    // call player suggestion
                    startActivity(new Intent(getApplicationContext(), SuggestAndComplaints.class));
                } else {
                    // open login
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }

                break;
            case R.id.nav_settings:

                // Settings opens only for a logged-in user; a guest is sent to LoginActivity and
                // this activity finishes.
                if (isLoggedIn()) {
                    Fragment fragmentSettings = new SettingsFragment();
                    replaceContent(fragmentSettings, "FragmentSetting");
                } else {
                    // open login
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                    finish();
                }

                break;
            case R.id.nav_aboute_us:
                // About us stays closed while a VPN is active; the user gets a toast instead of
                // the activity.
                if (isVpnActive()) {
                    MessageUtils.showToast(getApplicationContext(), "جهازك مثبت VPN ..الرجاء حذف VPN من اجل تحديد موقعك");
                } else
                    startActivity(new Intent(getApplicationContext(), About_us.class));
                break;
            case R.id.nav_share:

                // Builds a plain-text ACTION_SEND intent and wraps it in a chooser so the user
                // picks the target app; any failure is only printed.
                try {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");

                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "متجر المثال");

                    sendIntent.putExtra(
                            Intent.EXTRA_TEXT,
                            "\n https://play.google.com/store/apps/details?id=com.selbeto.ebsEcommerce&hl=ar\n\n");

                    startActivity(Intent.createChooser(sendIntent, "choose one"));

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }

        // Runs after every case, including those that have already started another activity.
        drawerLayout.closeDrawer(Gravity.START);

        // Returning true marks the item as handled whichever case ran.
        return true;
    };

    /**
     * A user counts as logged in when tblAccount holds at least one row. If the database failed to
     * open in onCreate, the field is null and the resulting exception is caught, so the answer
     * falls back to false.
     */
    public boolean isLoggedIn() {
        try {
            Cursor c = database.rawCursor("select * from tblAccount");
            return c.getCount() > 0;
        } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException e) {
            MessageUtils.showToast(this, "Main===" + e.getMessage());
            System.out.println("NullPointerException thrown!");
        } catch (IllegalStateException e) {
            //NOP
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            MessageUtils.showToast(this, e.getMessage());
        }
        return false;
    }

    /**
     * Stores the count, inflates the badge view when this bar has none yet, writes the text,
     * starts the animations and adds a new badge to the view found under R.id.menu_offer; every
     * failure is caught and only logged.
     */
    @SuppressLint("NewApi")
    public void updateOfferBadge(Integer count) {
        try {
            badgeCount = count;
            // If the bottom bar has no view with this id the lookup is null, and the exception
            // that follows ends in the first catch.
            ViewGroup bottomNavigationMenuView = bottomNavigationView.findViewById(R.id.menu_offer);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (badgeView == null || badgeView.getParent() != bottomNavigationMenuView)
                badgeView = inflater.inflate(R.layout.component_tabbar_badge,
                        bottomNavigationMenuView, false);
            //obtain the objects corresponding to the view
            TextView textView = badgeView.findViewById(R.id.notificationsBadgeTextView);
            // Counts above 1000 display as "+999"; for example 1500 shows "+999" while 1000 and 42
            // show as themselves.
            textView.setText(badgeCount > 1000 ? "+999" : String.valueOf(badgeCount));


            //**************************************************************
            //translate
            TranslateAnimation outgoing = new TranslateAnimation(
                    0.0f, textView.getWidth(),
                    0.0f, 0.0f
            );
            outgoing.setDuration(500);
            textView.startAnimation(outgoing);
            //**************************************************************
            // animate
            int repeatCount = 10;
            for (int i = 0; i < repeatCount; i++) {

                textView.startAnimation(fadeOutAnimation);
                textView.startAnimation(fadeInAnimation);
            }

            // create an AlphaAnimation instance
            Animation start = new AlphaAnimation(0, 1);
            // An alpha animation from 0 to 1 in reverse mode with infinite repeats makes the count
            // blink every 300 ms until another animation replaces it.
            start.setDuration(300);
            start.setStartOffset(20);
            start.setRepeatMode(Animation.REVERSE);
            start.setRepeatCount(Animation.INFINITE);
            textView.startAnimation(start);
            //**************************************************************
            badgeView.setPadding(55, 5, 0, 0);
            if (badgeView.getParent() == null)
                bottomNavigationMenuView.addView(badgeView);
        } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException e) {
            Log.d("MainActivity", "onBindViewHolder: IndexOutOfBoundsException|ArithmeticException| NullPointerException" + e.toString());
            System.out.println("NullPointerException thrown!");
        } catch (IllegalStateException e) {
            //NOP
        } catch (RuntimeException e) {
            Log.d("MainActivity", "onBindViewHolder: RuntimeException" + e.toString());
            e.printStackTrace();
        } catch (Exception e) {

        }
    }

    /**
     * Clears the bottom-bar selection and shows CartFragment under "frgCart"; reached from both
     * the counter layout and its button in the options menu.
     */
    public void openCart() {
        try {
            UiGeneralMethods.setMenuCheckable(bottomNavigationView, navigationView, false);
            navigationView.setSelected(false);
            getSupportActionBar().setTitle("السلة");
            Fragment fragment = new CartFragment();
            replaceContent(fragment, "frgCart");
        } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException e) {
            Log.d("MainActivity", "onBindViewHolder: IndexOutOfBoundsException|ArithmeticException| NullPointerException" + e.toString());
            System.out.println("NullPointerException thrown!");
        } catch (IllegalStateException e) {
            //NOP
        } catch (RuntimeException e) {
            Log.d("MainActivity", "onBindViewHolder: RuntimeException" + e.toString());
            e.printStackTrace();
        } catch (Exception e) {
        }
    }

    /**
     * The two branches differ only in the string passed to FirebaseMessaging, "AdminAndroid" or
     * "NOTAS", chosen by the isAdminDelivery flag. It is called from onCreate and again from the
     * delivery callback once that flag is true.
     */
    public void subscribeToNotifications() {

        if (PrefsHelper.getInstance(MainActivity.this).getBoolean(PreferenceKeys.isAdminDelivery, false)) {

            FirebaseMessaging.getInstance().setAutoInitEnabled(true);
            FirebaseMessaging.getInstance().subscribeToTopic("AdminAndroid");

            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
                if (!task.isSuccessful()) {
                    return;
                }
                task.getResult().getToken();
            });
        } else {

            FirebaseMessaging.getInstance().setAutoInitEnabled(true);
            FirebaseMessaging.getInstance().subscribeToTopic("NOTAS");

            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
                if (!task.isSuccessful()) {
                    return;
                }

                task.getResult().getToken();
            });
        }
    }

    /**
     * Unlike replaceContent, this does not return when the tag is already present; it replaces the
     * content anyway, and only home skips the extra tag call at the transaction.
     */
    public void switchContent(Fragment to, String tag) {

        int itemsCount = 0;
        try {
            Fragment fragment = ((FragmentActivity) currentActivity).getSupportFragmentManager().findFragmentByTag(tag);

            // Restores the badge that replaceContent hides, but only when a positive count was set
            // earlier.
            if (badgeCount > 0)
                badgeView.setVisibility(View.VISIBLE);

            // The counter is refreshed before the swap only when no fragment with this tag exists;
            // it is refreshed again after the commit in either case.
            if (fragment == null) {
                try {
                    cartCount = database.getCartCount();

                    if (cartCounterView != null) {
                        cartCounterView.setText(Integer.toString(cartCount));
                    }
                } catch (Exception ex) {
                }
            }

            try {
                // The tag is recorded before the transaction, so onBackPressed and the search
                // handlers see the new screen even if the swap fails.
                AppState.currentScreen = tag;

                FragmentManager fm = getSupportFragmentManager();
                getSupportActionBar().setTitle(getString(R.string.app_name));

                while (fm.popBackStackImmediate()) {
                }

                if (to != null) {

                    FragmentTransaction transaction = fm.beginTransaction();

                    transaction.replace(R.id.content_frame, to, tag);

                    // HomeFragment skips the extra tag call, which keeps home as the base screen
                    // that back presses return to.
                    if (!(to instanceof HomeFragment)) {
                        transaction.addToBackStack(tag);
                    }

                    transaction.commit();


                    // The newly committed fragment is looked up by its tag; if the lookup misses,
                    // the call on it is skipped.
                    Fragment activeFragment = fm.findFragmentByTag(tag);

                    if (activeFragment != null) {
                        activeFragment.isVisible();
                    }
                    // get items count
                    itemsCount = database.getCartCount();

                    if (cartCounterView != null) {
                        cartCounterView.setText(Integer.toString(itemsCount));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException ex) {
            Log.d("Exception", "switchContent: " + ex.toString());
        } catch (IllegalStateException ex) {
            Log.d("Exception", "switchContent: " + ex.toString());
        } catch (RuntimeException ex) {
            Log.d("Exception", "switchContent: " + ex.toString());
            ex.printStackTrace();
        } catch (Exception ex) {
            Log.d("Exception", "switchContent: " + ex.toString());
        }
    }

    /**
     * Hides the badge, then returns at once if a fragment with this tag already exists, so
     * AppState.currentScreen and the counter stay untouched. Example: tapping Orders twice finds
     * "frs" on the second tap and returns before any change.
     */
    public void replaceContent(Fragment to, String tag) {

        try {
            Fragment fragment = ((FragmentActivity) currentActivity).getSupportFragmentManager().findFragmentByTag(tag);

            // instanceof is false for null, so this also guards the case where updateOfferBadge has
            // never run.
            if (badgeView instanceof View)
                badgeView.setVisibility(View.INVISIBLE);

            if (fragment != null)
                return;

            try {
                cartCount = database.getCartCount();

                if (cartCounterView != null) {
                    cartCounterView.setText(Integer.toString(cartCount));
                }
            } catch (Exception ex) {
            }
            // Set after the early return, so a repeated selection never rewrites the current
            // screen.
            AppState.currentScreen = tag;

            FragmentManager fm = getSupportFragmentManager();

            try {
                while (fm.popBackStackImmediate()) {
                }

                if (to != null) {

                    FragmentTransaction transaction = fm.beginTransaction();

                    // The same slide_up animation is used for both the entering and the exiting
                    // fragment.
                    transaction.setCustomAnimations(R.anim.slide_up, R.anim.slide_up);
                    transaction.replace(R.id.content_frame, to, tag);

                    transaction.commit();
                }
            } catch (Exception e) {
            }

        } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException e) {
            Log.d("MainActivity", "onBindViewHolder: IndexOutOfBoundsException|ArithmeticException| NullPointerException" + e.toString());
            System.out.println("NullPointerException thrown!");
        } catch (IllegalStateException e) {
            //NOP
        } catch (RuntimeException e) {
            Log.d("MainActivity", "onBindViewHolder: RuntimeException" + e.toString());
            e.printStackTrace();
        } catch (Exception e) {

        }
    }

    /**
     * Interface implementation interface
     */
    @Override
    public void onFragmentAction(Fragment to, String tag) {

        // Replaces the content without recording a tag in AppState.currentScreen or refreshing the
        // counter, so back-press handling keeps using the last tag set elsewhere.
        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction transaction = fm.beginTransaction();

        transaction.replace(R.id.content_frame, to, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {

        // An open drawer is closed first, and that press does nothing else.
        if (drawerLayout.isDrawerOpen(Gravity.START))
            drawerLayout.closeDrawer(Gravity.START);
        else {
            try {

                if (AppState.currentScreen == "home_fragment") {
                    // custom back pressed
                    long t = System.currentTimeMillis();

                    // Two presses within 2000 ms on home exit the app. Example: the first press at
                    // t=10000 with last 0 gives 2000 < 10000, so it shows the hint and stores
                    // 10000; a press at 11500 gives 12000 < 11500, false, so finishAffinity closes
                    // every activity in the task.
                    if (lastBackPressTime + 2000 < t) {
                        MessageUtils.showToast(getApplicationContext(), "اضغط مرة أخرى للخروج");
                        lastBackPressTime = t;
                    } else {
                        super.onBackPressed();

                        finishAffinity();
                    }
                } else {
                    // From any screen other than home, back returns to home instead of leaving.
                    switchContent(new HomeFragment(), "home_fragment");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the database opens before anything reads the cart count,
        // currentActivity is set before the first switchContent, and the fade animations load
        // before any updateOfferBadge call.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        drawerLayout = findViewById(R.id.drawer_layout);
        mainContext = this;

        subscribeToNotifications();
        observeDeliveryService();

        AppSetup.init(this);
        try {
            database = new EcommerceDatabase(this);
            // If opening fails the exception is swallowed and database stays null; isLoggedIn and
            // the counter refreshes then catch the resulting errors.
            database.open();

        } catch (Exception ex) {

        }

        // The color is applied only on API 23 and above, where Context.getColor(int) exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // change status bar color
                getWindow().setStatusBarColor(getColor(R.color.backAPP));
            }

        getIntent().getBooleanExtra("isCheckUser", false);

        loadAppData();

        // The keep-screen-on flag is cleared in onPause.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //setting the toolbar
        setSupportActionBar(findViewById(R.id.toolbar));
        currentActivity = this;

        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out);

        // Show menu icon
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu_white__24dp);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // set title
        getSupportActionBar().setTitle(getString(R.string.app_name));

        DrawerLayout drawer_layout = findViewById(R.id.drawer_layout);

        navigationView = findViewById(R.id.nav_view);

        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        androidx.navigation.ui.AppBarConfiguration.Builder appBarBuilder = new androidx.navigation.ui.AppBarConfiguration.Builder(
                R.id.nav_Favorate, R.id.nav_Mycount, R.id.nav_tools, R.id.nav_share, R.id.nav_suggestion);
        appBarBuilder.setDrawerLayout(drawer_layout);
        appBarBuilder.build();

        // set item click listener
        navigationView.setNavigationItemSelectedListener(navigationItemListener);


        // The header view is searched for the name and image views and gets its own click listener
        // that opens the account screen.
        View headerLayout = navigationView.getHeaderView(0);

        profileNameView = headerLayout.findViewById(R.id.user_profile_name);
        CircleImageView userImageView = headerLayout.findViewById(R.id.user_profile_image);
        profileNameView.setText("user");

        headerLayout.setOnClickListener(view -> {
            openUserInfo();
        });

        try {
            // The stored user name replaces the "user" placeholder; if reading it throws, the
            // placeholder stays.
            String userName = PrefsHelper.getInstance(this).getString(PreferenceKeys.userName, "");
            profileNameView.setText(userName);

        } catch (Exception ex) {
        }

        String path = getDir("imageDir", MODE_PRIVATE).getPath();
        // The profile image comes from profile.jpg inside that app directory.
        loadProfileImage(path, headerLayout);

        //
        //get the reference for the views
        //
        bottomNavigationView = findViewById(R.id.nav);
        bottomBar = bottomNavigationView;

        //attach a listener to it
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // Separate if statements test the item id; the ids differ, so at most one branch
                // runs for a tap.
                int id = menuItem.getItemId();


                // change the menu state
                UiGeneralMethods.setMenuCheckable(bottomNavigationView, navigationView, true);
                UiGeneralMethods.setMenuCheckable(navigationView, navigationView, false);

                if (id == R.id.menu_home) {
                    try {
                        getSupportActionBar().show();
                        // Home goes through switchContent, which replaces the content even when a
                        // home fragment already exists; the other items use replaceContent.
                        switchContent(HomeFragment.newInstance(), "home_fragment");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (id == R.id.nav_contact_us) {
                    getSupportActionBar().setTitle("تواصل معنا");
                    Fragment fragment = new HelpFragment();
                    replaceContent(fragment, "fragmentHelp");
                }

                if (id == R.id.nav_Orders) {

                    getSupportActionBar().setTitle("طلباتي");
                    getSupportActionBar().show();

                    OrderListFragment orderFragment = new OrderListFragment();
                    replaceContent(orderFragment, "frs");

                }

                if (id == R.id.menu_offer) {
                    getSupportActionBar().show();
                    getSupportActionBar().setTitle(getString(R.string.app_name));
                    // The offers fragment comes from a static getInstance rather than a new
                    // object.
                    OffersFragment offersFragment = OffersFragment.getInstance();
                    replaceContent(offersFragment, "offers");
                }


                // Returning true lets the bottom bar show the tapped item as selected.
                return true;
            }
        });
        /*
         * **************************************************************************
         * Check BadgeText
         ****************************************************************************/
        try {
            getApplicationContext();
            // The count is kept in cartCount because the counter view normally appears only in
            // onCreateOptionsMenu, which then writes this value.
            cartCount = database.getCartCount();

            if (cartCounterView != null) {
                cartCounterView.setText(Integer.toString(cartCount));
            }

        } catch (SQLException e) {

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Shows home on startup and sets AppState.currentScreen to "home_fragment", so the first
        // back press shows the exit hint.
        switchContent(new HomeFragment(), "home_fragment");
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Stored statically for MenuHelper.showSearchItem in onOptionsItemSelected.
        optionsMenu = menu;
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        /*
         * *
         * SearchMenuItem
         * *
         */

        MenuItem searchMenuItem = menu.findItem(R.id.menu_search);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        // Assumes current activity is the searchable activity
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        // Both this and searchView come from the same R.id.menu_search item, so they are the same
        // widget and the later calls on either one affect it.
        final SearchView mSearchView = (SearchView) searchMenuItem.getActionView();
        mSearchView.setQueryHint("بحث");

        searchMenuItem.collapseActionView();

        // clear search
        mSearchView.clearFocus();
        mSearchView.setQueryHint("");
        // clear search
        searchView.clearFocus();

        searchView.isShown();

        // Outside the screen tagged "FRrgItems", tapping search opens SearchActivity instead of
        // searching in place.
        mSearchView.setOnClickListener(view -> {

            if (AppState.currentScreen != "FRrgItems") {
                startActivity(new Intent(
                        getApplicationContext(),
                        SearchActivity.class
                ));
            }
        });

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                if (AppState.currentScreen != "FRrgItems") {

                    startActivity(new Intent(
                            getApplicationContext(),
                            SearchActivity.class
                    ));
                } else {
                    // search on search activity
                    try {

                        // instanceof is false when productAdapter is null, so clearing is skipped
                        // without an exception.
                        if (productAdapter instanceof ProductAdapter2) {
                            productAdapter.clearItems();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {

                        if (query.trim().length() > 1) {
                            // call search
                            if (query != null) {
                                AppState.searchQuery = query;
                            }

                            AppState.searchPage = 0;

                        } else {
                            // if w cleared search
                            try {

                                if (productAdapter instanceof ProductAdapter2) {
                                    productAdapter.clearItems();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typed text triggers nothing; only a submitted query is handled.
                return true;
            }
        });


/*
 * *
 * Counter
 * *
 * */

        MenuItem menuItem = menu.findItem(R.id.badge);
        // The action view of R.id.badge holds both the counter text and the cart button.
        RelativeLayout badgeLayout = (RelativeLayout) menuItem.getActionView();
        cartCounterView = badgeLayout.findViewById(R.id.counter);
        // Seeds the counter with the count read in onCreate, since the view did not exist when
        // that count was read.
        cartCounterView.setText(Integer.toString(cartCount));

        cartButton = badgeLayout.findViewById(R.id.btnCounter);

        badgeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                openCart();
            }
        });

        // The button gets its own listener because it can take the tap instead of the surrounding
        // layout; both routes open the cart.
        cartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCart();
            }
        });

        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:

                // The delivery group is touched only when allowDeliveryService is set; then it is
                // shown with network access and hidden without, and otherwise the menu stays as it
                // was.
                if (PrefsHelper.getInstance(getApplicationContext()).getBoolean(PreferenceKeys.allowDeliveryService, false)) {
                    // check internet
                    if (NetworkUtil.isNetworkAvailable(getBaseContext())) {
                        navigationView.getMenu().findItem(R.id.nav_DeliverOder).setVisible(true);
                        navigationView.getMenu().performIdentifierAction(R.id.nav_view, 0);
                        navigationView.getMenu().setGroupVisible(R.id.groupDelivery, true);
                    } else {
                        navigationView.getMenu().setGroupVisible(R.id.groupDelivery, false);
                    }
                }
                DrawerLayout drawer_layout = findViewById(R.id.drawer_layout);
                drawer_layout.openDrawer(Gravity.START);

                // The home button returns here, so the superclass never sees it; the search item
                // falls through to super.
                return true;
            case R.id.menu_search_wind:

                // On the screen tagged "FRrgItems" the inline search item is shown in place of
                // opening SearchActivity.
                if (AppState.currentScreen != "FRrgItems") {
                    startActivity(new Intent(
                            getApplicationContext(),
                            SearchActivity.class
                    ));
                } else
                    MenuHelper.showSearchItem(R.id.menu_search_wind, R.id.menu_search, optionsMenu);

                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the flag that onCreate added.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == permissionRequestCode) {
            // Only the first requested permission decides which toast appears.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                MessageUtils.showToast(getBaseContext(), "تم منح الصلاحيات");
            } else {
                MessageUtils.showToast(getBaseContext(), "لم يتم منح الصلاحيات");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the version check on every return to the foreground, in addition to the call in
        // onCreate.
        loadAppData();
    }

    @Override
    protected void onStop() {
        // Adds nothing beyond the superclass behavior.
        super.onStop();
    }
}
