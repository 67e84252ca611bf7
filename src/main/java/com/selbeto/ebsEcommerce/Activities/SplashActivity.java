/*
 * Shows a splash screen that plays entry animations on a logo and two text views, then after a
 * 3-second delay plays exit animations and routes the user onward. When the last exit animation
 * ends, the user goes to MainActivity if the remember preference is set and a local account row
 * exists, to LoginActivity if privacy was accepted, and otherwise to PrivacyPolicy. A missing
 * account row is created from stored preferences when they allow it. onCreate opens the local
 * database used by that account check, stores this activity in the static appContext, records the
 * system locale and stored user id, and reads launch extras so a "key1" value can later be
 * forwarded as the offer id.
 */
package com.selbeto.ebsEcommerce.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.selbeto.ebsEcommerce.Activities.MainActivity.MainActivity;
import com.selbeto.ebsEcommerce.Extra.AppState;
import com.selbeto.ebsEcommerce.Extra.MessageUtils;
import com.selbeto.ebsEcommerce.Extra.PreferenceKeys;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.database.EcommerceDatabase;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;

import shared.prefs.store.PrefsHelper;

public class SplashActivity extends AppCompatActivity{

    /**
     * Assigned to this activity in onCreate, so it refers to the most recently created splash
     * instance.
     */
    public static Context appContext;

    private ImageView logoImage;
    private TextView trackText,proText;
    /**
     * Reused for every loaded animation; after either animation method runs it holds the last one,
     * the animation started on proText.
     */
    private Animation animation;

    private EcommerceDatabase db;

    /**
     * Copied from the "key1" launch extra in onCreate and stays null when that extra is absent; it
     * is parsed as an int only when forwarding to MainActivity.
     */
    private String offerId;


    /**
     * Only the proText animation gets the listener below, so navigation waits for that one to end,
     * not for the logo or app-name animations.
     */
    private void startExitAnimation(){

        animation = AnimationUtils.loadAnimation(this, R.anim.logo_animation_back);
        logoImage.startAnimation(animation);
        animation = AnimationUtils.loadAnimation(this, R.anim.app_name_animation_back);
        trackText.startAnimation(animation);
        animation = AnimationUtils.loadAnimation(this, R.anim.pro_animation_back);
        proText.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                boolean isLogin = PrefsHelper.getInstance(getApplicationContext()).getBoolean(PreferenceKeys.isRemember,false);
                // Evaluated even when isLogin is false, so an account row may be inserted from
                // preferences on any path.
                boolean Account=isAccountReady();

                if(isLogin&&Account){
                    Intent intent=new Intent(getApplicationContext(), MainActivity.class);
                    try {
                        // A null or non-numeric offerId makes parseInt throw
                        // NumberFormatException, which is ignored, so MainActivity starts without
                        // "key1"; "42" is passed as the int 42.
                        intent.putExtra("key1",Integer.parseInt(offerId));
                    }catch (NumberFormatException ex){
                    }

                    Log.d("splashActivity", "onAnimationEnd: oFFerID="+offerId);
                    startActivity(intent);
                }
                else if (PrefsHelper.getInstance(getApplicationContext()).getBoolean(PreferenceKeys.isAcceptPrivacy,false)==true){
                    Intent i = new Intent(getBaseContext(), LoginActivity.class);
                    startActivity(i);
                }
                else {
                    Intent i = new Intent(getBaseContext(), PrivacyPolicy.class);
                    i.putExtra("isOpenFristApplaction",true);
                    startActivity(i);
                }

                // Runs on every branch, so back navigation from the next screen never returns to
                // the splash.
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Called from onCreate only on a fresh start; the exit animation later reuses the same three
     * views.
     */
    private void startEntryAnimation(){

        animation = AnimationUtils.loadAnimation(this, R.anim.logo_animation);
        logoImage.startAnimation(animation);
        animation = AnimationUtils.loadAnimation(this, R.anim.app_name_animation);
        trackText.startAnimation(animation);
        animation = AnimationUtils.loadAnimation(this, R.anim.pro_animation);
        proText.startAnimation(animation);

    }

    /**
     * Returns true as soon as tblAccount has any row. Otherwise it tries to insert one built from
     * the stored phone number, user id and user name, and returns insertAccount's result. Any
     * exception gives false. It needs db opened in onCreate; if db is null the
     * NullPointerException branch shows a toast and returns false.
     */
    public boolean isAccountReady(){
        Boolean result= false;
        int cardId;


        try {
            Cursor c = db.rawCursor("select * from tblAccount");


            int acountCount = c.getCount();
            if (acountCount > 0 ) {
                return true;
            }
            else {
                result = false;
                // The "" default makes parseLong throw NumberFormatException, a RuntimeException,
                // so the method returns false without inserting.
                long phoneNumber = Long.parseLong(PrefsHelper.getInstance(getApplicationContext()).getString(PreferenceKeys.phoneNumber,""));
                cardId = PrefsHelper.getInstance(getApplicationContext()).getInt(PreferenceKeys.userId,0);
                String  firstName = PrefsHelper.getInstance(getApplicationContext()).getString(PreferenceKeys.userName,"");

                // All three must hold; a name of one character such as "A" skips the insert and
                // result stays false.
                if (phoneNumber > 0 && cardId > 0 && firstName.length() > 1) {
                    result = db.insertAccount(cardId, cardId, firstName, String.valueOf(phoneNumber),"", "", "");
                }

            }
        } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException e) {
            MessageUtils.showToast(SplashActivity.this, e.getMessage());
            System.out.println("NullPointerException thrown!");
            return false;
        } catch (IllegalStateException illegalState){
            return false;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            MessageUtils.showToast(SplashActivity.this, e.getMessage());
            return false;
        }
        if (result) {
            return true;
        } else {
            return  false;

        }

    }
    @Override
    public Intent getIntent() {
        return super.getIntent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getSupportActionBar().hide();

        try
        {
            // Stores the locale's string form, such as "en_US"; any failure is ignored and leaves
            // the previous stored language.
            PrefsHelper.getInstance(this).putString(PreferenceKeys.language, String.valueOf(Resources.getSystem().getConfiguration().locale));

        }catch(Exception ex){

        }

        appContext=this;
        try{
            // On failure the error is only logged and db stays null, which isAccountReady then
            // turns into false.
            db = new EcommerceDatabase(this);
            db.open();
            // Defaults to 0 when no user id was ever saved.
            AppState.userId = PrefsHelper.getInstance(appContext).getInt(PreferenceKeys.userId,0);
        }catch (Exception ex){
            Log.e("mainActvity",ex.toString());
            ex.printStackTrace();
        }

        logoImage = findViewById(R.id.logo_img);
        trackText = findViewById(R.id.track_txt);
        proText = findViewById(R.id.pro_txt);
        try {
            // After recreation, for example on rotation, the entry animation is skipped and only
            // the delayed exit runs.
            if(savedInstanceState == null) {

                startEntryAnimation();
            }
            // The exit starts 3000 ms after onCreate whether or not the entry animation has
            // finished; the Handler posts to the main thread's looper because onCreate runs there.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    startExitAnimation();
                }
            },3000);



        }catch (Exception ex){}
        appContext=this;

        final Intent intent = getIntent();
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        FirebaseMessaging.getInstance().subscribeToTopic("ttss");

        // Asynchronous; the returned token is only logged and does not affect navigation.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    Log.w("splashActivity", "getInstanceId failed", task.getException());
                    return;
                }

                InstanceIdResult token = task.getResult();

               String msg = token.getToken();
                Log.d("splashActivity", msg);
            }
        });



        // A launch with more than one extra is treated as a push payload. A single extra is
        // ignored, and with no extras only the "pushnotification" string is logged.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().size()>1){
                String key1 ="";
                String value="";
                Intent mIntent= new Intent(getApplicationContext(),NewOffersActivity.class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                for (String keys : getIntent().getExtras().keySet()) {
                    if (getIntent().getExtras() != null)
                    {
                        // key1 is re-read on every pass. value takes the current key's string, and
                        // the "" + turns a missing or non-string extra into the text "null".
                        key1 = getIntent().getExtras().getString("key1");
                        Log.d("splashActivity", "onCreate: key1="+key1);
                        value = "" + getIntent().getExtras().getString(keys);
                        Log.d("splashActivity", "onCreate: value="+value);

                        Log.i("TAGss", keys + "=" + value);
                        Log.i("TAGs", keys + "=" + key1);
                    }

                    switch (keys) {

                        case "key1":
                            mIntent.putExtra("key1", value);
                            // Set here during onCreate, well before the exit animation ends 3
                            // seconds later and reads it.
                            offerId=key1;
                            break;

                        case "fcm_notification":
                            Toast.makeText(getApplicationContext(),keys+"key"+value,Toast.LENGTH_LONG).show();
                            break;
                        default:
                            break;

                    }
                }
            }
        }else {
            String data = intent.getStringExtra("pushnotification");
            Log.i("splashActivity", "pushnotification: "+data);
        }


    }





    @Override
    protected void onResume() {
        super.onResume();
    }
}
