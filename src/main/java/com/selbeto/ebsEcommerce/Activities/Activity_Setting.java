/*
 * Shows the settings screen, with a profile picture, arrow buttons and rows for account info,
 * password change, privacy policy and logout. onCreate opens the EcommerceDatabase, reads the
 * stored user name and language through PrefsHelper and wires each row to the next screen. The clickX
 * methods take a View, and clickLogout clears tblAccount and tableSession before it opens
 * LoginActivity. A picked image comes back through onActivityResult and goes into
 * ProfileImageHelper. Any pause or stop finishes the activity, so it never stays on the back stack
 * behind the screens it opens.
 */
package com.selbeto.ebsEcommerce.Activities;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selbeto.ebsEcommerce.Activities.MainActivity.MainActivity;
import com.selbeto.ebsEcommerce.Extra.AppState;
import com.selbeto.ebsEcommerce.Extra.PreferenceKeys;
import com.selbeto.ebsEcommerce.Extra.ProfileImageHelper;
import com.selbeto.ebsEcommerce.Extra.SafeClickListener;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.database.EcommerceDatabase;

import java.io.IOException;

import shared.prefs.store.PrefsHelper;

public class Activity_Setting extends AppCompatActivity {

    /**
     * Opened in onCreate; clickLogout needs it, so logout must only happen after onCreate has run.
     */
    EcommerceDatabase database;
    public LinearLayout infoUserLayout, changeUserLayout, privacyPolicyLayout, logoutLayout;
    ImageView profileImage;
    private TextView changePasswordText, changeUserText;
    private ImageButton arrowButton1, arrowButton2, arrowButton3, arrowButton4;


    /**
     * Must run after setContentView, or findViewById returns null for these ids.
     */
    private void initViews() {
        profileImage = findViewById(R.id.imgPicker);
        arrowButton1 = findViewById(R.id.ImageButton1);
        arrowButton2 = findViewById(R.id.ImageButton2);
        arrowButton3 = findViewById(R.id.ImageButton3);
        arrowButton4 = findViewById(R.id.ImageButton4);
    }

    public void clickEidPassword(View view) {
        startActivity(new Intent(getApplicationContext(), ChangeUserPassword.class));
    }

    public void clickEidUser(View view) {
        startActivity(new Intent(getApplicationContext(), AccountInfoActivity.class));
    }

    /**
     * Steps run in order: account rows are deleted, then the user id and session id are set to 0
     * and the phone and name keys to null, then session rows are deleted, then LoginActivity
     * starts; this activity is not finished here.
     */
    public void clickLogout(View view) {

        database.rawCursor("delete  from  tblAccount");
        PrefsHelper.getInstance(getApplicationContext()).putInt(PreferenceKeys.userId, 0);
        PrefsHelper.getInstance(getApplicationContext()).putString(PreferenceKeys.phoneNumber, null);
        PrefsHelper.getInstance(getApplicationContext()).putString(PreferenceKeys.userName, null);
        PrefsHelper.getInstance(getApplicationContext()).putInt(PreferenceKeys.sessionId, 0);
        database.rawCursor("delete  from  tableSession");
        startActivity(new Intent(this, LoginActivity.class));

    }

    /**
     * setFlags replaces rather than adds, so only NEW_TASK | CLEAR_TASK stay on the intent and
     * CLEAR_TOP is dropped. The whole task is cleared when LoginActivity starts.
     */
    public void clickLogoutUser(View view) {
        Intent intent = new Intent(this, LoginActivity.class);
        overridePendingTransition(0, 0);
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
        intent.setFlags(flags);
        flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        intent.setFlags(flags);
        // isRemember is set false before the new task starts.
        PrefsHelper.getInstance(getApplicationContext()).putBoolean(PreferenceKeys.isRemember, false);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 with RESULT_OK and non-null data is handled; any other result is
        // ignored.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            try {
                Bitmap selectedImageBitmap = null;
                try {
                    // Decodes the image at data.getData() into a bitmap, saves it through
                    // ProfileImageHelper and then reloads it into profileImage, so the view shows
                    // what was saved.
                    selectedImageBitmap = MediaStore.Images.Media.getBitmap(
                            getApplicationContext().getContentResolver(), data.getData());
                    ProfileImageHelper.saveProfileImage(this, selectedImageBitmap);
                    ProfileImageHelper.loadProfileImage(profileImage);
                    // Stores AppState.userName, which onCreate read under the same key, again
                    // under PreferenceKeys.userName.
                    PrefsHelper.getInstance(this).putString(PreferenceKeys.userName, AppState.userName);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        getSupportActionBar().setTitle("الضبط");
        getSupportActionBar().hide();

        // Falls back to the system locale's string form when no language is stored.
        String lang = PrefsHelper.getInstance(Activity_Setting.this).getString(PreferenceKeys.language, String.valueOf(Resources.getSystem().getConfiguration().locale));
        // Defaults to an empty string so AppState.userName is never null after this line.
        AppState.userName = PrefsHelper.getInstance(this).getString(PreferenceKeys.userName, "");
        database = new EcommerceDatabase(this);
        database.open();
        // Runs after setContentView so the arrow buttons exist before the language check below
        // changes their icons.
        initViews();
        getSupportActionBar().show();
        // The condition is true unless lang contains both strings, so any value such as "en" or
        // "ar" alone gives all four buttons the left arrow.
        if (!lang.contains("العربية") || !lang.contains("ar")) {
            Log.d("Activity_Setting", "onCreate: العربية");
            arrowButton1.setImageResource(R.drawable.ic_baseline_keyboard_arrow_left_24);
            arrowButton2.setImageResource(R.drawable.ic_baseline_keyboard_arrow_left_24);
            arrowButton3.setImageResource(R.drawable.ic_baseline_keyboard_arrow_left_24);
            arrowButton4.setImageResource(R.drawable.ic_baseline_keyboard_arrow_left_24);
        }

        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        infoUserLayout = findViewById(R.id.linearInfoUser);
        LinearLayout chanpassword = findViewById(R.id.linearlayoutchangePassword);
        LinearLayout parntchangepasw = findViewById(R.id.parentlinearlayoutchangePassword);
        changeUserLayout = findViewById(R.id.linearChangeUser);
        privacyPolicyLayout = findViewById(R.id.linearPrivacyPolicy);
        changePasswordText = findViewById(R.id.txtTextchangePassword);
        changeUserText = findViewById(R.id.changeuser);
        logoutLayout = findViewById(R.id.linearLogout);

        infoUserLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Sets isRemember false, then clears the task and opens LoginActivity.
        logoutLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                PrefsHelper.getInstance(getApplicationContext()).putBoolean(PreferenceKeys.isRemember, false);

                // The intent is built from MainActivity.currentActivity rather than from this
                // activity.
                Intent intentHome = new Intent(MainActivity.currentActivity, LoginActivity.class);
                overridePendingTransition(0, 0);
                int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
                intentHome.setFlags(flags);
                flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
                intentHome.setFlags(flags);
                // finishAffinity closes this task's activities before the new task starts, and
                // onBackPressed then closes this screen too.
                finishAffinity();
                startActivity(intentHome);
                onBackPressed();
            }
        });
        privacyPolicyLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                Intent intent = new Intent(getApplicationContext(), PrivacyPolicy.class);
                startActivity(intent);
                // Finishes this screen after starting PrivacyPolicy.
                finish();
            }
        });

        try {
            changePasswordText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplication(), ChangeUserPassword.class));

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        changeUserText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplication(), AccountInfoActivity.class));

            }
        });


        changeUserLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.back, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // menu_back is the only case; after onBackPressed the super result is still returned.
        switch (item.getItemId()) {
            case R.id.menu_back:
                onBackPressed();


        }
        return super.onOptionsItemSelected(item);

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause means any screen opened from here, or the app going to the
        // background, ends this activity.
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }
}
