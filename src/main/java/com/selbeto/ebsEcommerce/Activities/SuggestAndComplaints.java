/*
 * Form screen for sending a suggestion or complaint with an optional name, email and phone.
 * btnClicksend checks connectivity and requires the suggestion text, then sendSuggestion wraps the
 * entry in a one-element list, serializes it with Gson, turns double quotes into single quotes and
 * wraps the result as {'Data':[...]}. That string goes as _Args in a JsonObject request sent
 * asynchronously through RetrofitClient. A reply containing "OK" shows a blocking dialog whose
 * button opens MainActivity, and system or menu back also returns to MainActivity in a fresh task.
 */
package com.selbeto.ebsEcommerce.Activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.selbeto.ebsEcommerce.Activities.MainActivity.MainActivity;
import com.selbeto.ebsEcommerce.Extra.NetworkUtils;
import com.selbeto.ebsEcommerce.Extra.PreferenceKeys;
import com.selbeto.ebsEcommerce.Extra.ValidationUtils;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.been.seggustionAndProblem;
import com.selbeto.ebsEcommerce.core.SimpleToolbar;
import com.selbeto.ebsEcommerce.network.RetrofitClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import shared.prefs.store.PrefsHelper;

public class SuggestAndComplaints extends AppCompatActivity {


    private SimpleToolbar toolbar;
    EditText suggestionEdit,nameEdit, emailEdit, phoneEdit;
    private Context context;
    /**
     * Last values read from the form, overwritten on every send.
     */
    String name="",suggestion="",email="",phone="";
    AlertDialog alertDialog;


    /**
     * The progress dialog is shown before the request is built and is dismissed inside the
     * response callbacks; a reply without a body or a failed request tells the user it was not sent.
     */
    private void sendSuggestion(seggustionAndProblem seggustionAndProblem){


        final ProgressDialog progressDialog = new ProgressDialog(SuggestAndComplaints.this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        ArrayList<seggustionAndProblem> lstItems = new ArrayList<>();
        lstItems.add(seggustionAndProblem);
        Gson gson = new Gson();
        String _data = gson.toJson(lstItems);
        String newString;
        String Data;



        // Every double quote becomes a single quote, including any the user typed, so [{"k":"v"}]
        // turns into [{'k':'v'}].
        newString =_data.replaceAll("\"","'");
        // With the example above this yields {'Data':[{'k':'v'}]}, sent as a plain string
        // property.
        Data= "{'Data':"+newString+"}";
        Log.i("args=",Data);

        JsonObject args = new JsonObject();
        // Any exception while filling args is swallowed, and the request is still sent with
        // whatever properties were set.
        try {
            args.addProperty("SessionID", PrefsHelper.getInstance(context).get(PreferenceKeys.sessionId));
            args.addProperty("FormName", "EBS.Accounts.wndInv_AndroidApp");
            args.addProperty("Name", "CreateSeggustionAndProblem");
            args.addProperty("_Args",Data);
        }
        catch(Exception ex)
        {
        }

        // Retrofit on Android delivers these callbacks on the main thread, so the dialogs and
        // toasts below can be shown directly.
        RetrofitClient.createService().callMethod(args).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                        try {

                            Log.i("ResultCallMethod1",response.body().toString());

                            // The text tested is the reply's body, and any occurrence of the
                            // substring "OK" in it counts as success.
                            String result = response.body();

                            if (result.contains("OK")) {

                                progressDialog.dismiss();
                                showMessageDialog("تم  ارسال مقترحك او مشكلتك بنجاح",true);


                            } else {
                                progressDialog.dismiss();
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.NoSuggestOrProblem), Toast.LENGTH_LONG).show();
                            }


                        } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException e) {

                            Log.i("retrofitItem1", e.toString());

                        }  catch (IllegalStateException illegalState){

                        } catch (Exception ex) {
                            Log.i("retrofitItem1", ex.toString());
                            ex.printStackTrace();
                        }
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.NoSuggestOrProblem), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.i("retrofit2", t.toString());
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.NoSuggestOrProblem), Toast.LENGTH_LONG).show();
            }


            });
    }

    public void setupToolbar(SimpleToolbar toolbar, String mainTitle, int btnBackVisibility) {
        toolbar.setMainTitle(mainTitle);
        toolbar.setBtnBackVisibility(btnBackVisibility);
    }

    /**
     * The dialog cannot be cancelled, so the only way out is its OK button, which opens
     * MainActivity.
     */
    public void showMessageDialog(String message,boolean hasGoneNextScreen){
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,"OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(i);
            }

        });
        alertDialog.show();
    }

    /**
     * Bound as a view click handler. Offline, it only shows a toast. An empty suggestion sets an
     * error and focus and stops, while name, email and phone may be empty.
     */
    public void btnClicksend(View view) {
        if (NetworkUtils.isOnline(getBaseContext())) {


            if (ValidationUtils.isEmpty(suggestionEdit)) {
                suggestionEdit.setError("الرجاء ادخل مقترحك");
                suggestionEdit.requestFocus();
                return;
            }
            name = nameEdit.getText().toString();
            email= emailEdit.getText().toString();
            phone= phoneEdit.getText().toString();
            suggestion= suggestionEdit.getText().toString();

            sendSuggestion(new seggustionAndProblem(name,email,phone,suggestion));
        } else{
            Toast.makeText(getBaseContext(), "الرجاء الأتصال بالانترنت", Toast.LENGTH_LONG).show();
        }

    }
    @Override
    public void onBackPressed() {
        Intent intent=new Intent(getApplicationContext(),MainActivity.class);
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // Each setFlags call replaces all earlier flags, so the intent ends with only NEW_TASK and
        // CLEAR_TASK, which start MainActivity on a cleared task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();

        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest_and_complaints);
        getSupportActionBar().hide();

        toolbar = findViewById(R.id.Toolbar);
        setupToolbar(toolbar, "المقترحات والشكاوي", View.VISIBLE);
        // The toolbar back button only finishes this screen, unlike system back, which relaunches
        // MainActivity.
        toolbar.setBtnBackClickListener(view -> {
            finish();
        });
        context=this;
        suggestionEdit=findViewById(R.id.EdtSeggust);
        nameEdit=findViewById(R.id.EditCusName);
        emailEdit=findViewById(R.id.EditEmail);
        phoneEdit=findViewById(R.id.EditPhoneNumber);
        // Prefills the name with the stored user name, or leaves it empty when none is saved.
        nameEdit.setText(PrefsHelper.getInstance(context).getString(PreferenceKeys.userName,""));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.back, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId())
        {
            // Routed through onBackPressed so the menu item and system back behave the same.
            case R.id.menu_back:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
