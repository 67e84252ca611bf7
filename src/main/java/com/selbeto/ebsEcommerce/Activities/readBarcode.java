/*
 * Starts a barcode scan through ZXing's IntentIntegrator as soon as the activity is created and
 * handles the reply in onActivityResult. When scanningResult.getContents() is null a "Cancelled" toast
 * appears; otherwise its text is shown and written into the static cardNumberField of
 * CardBalanceFragment. In both cases the activity finishes, and replies that are not scan results
 * go to the superclass.
 */
package com.selbeto.ebsEcommerce.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.selbeto.ebsEcommerce.Extra.MessageUtils;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.dialogs.CardBalanceFragment;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

public class readBarcode extends AppCompatActivity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult returns null when the request code is not the integrator's, which
        // sends the reply to super below.
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanningResult != null) {
            //we have a result
            if (scanningResult.getContents() == null){
                MessageUtils.showToast(this, "Cancelled");
            }
            else {
                Toast.makeText(this, "" + scanningResult.getContents(), Toast.LENGTH_LONG).show();
                // Writes into a static field of CardBalanceFragment, which must already hold a
                // view or this line throws NullPointerException.
                CardBalanceFragment.cardNumberField.setText("" + scanningResult.getContents());



            }
            // Finishes after any scan reply, cancelled or not, returning to the screen that opened
            // the scanner.
            finish();

        } else{
            super.onActivityResult(requestCode, resultCode, intent);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_barcode);

        getSupportActionBar().setTitle(getString(R.string.ReadBarcode));

        // Bound to this activity, so the scan reply arrives in onActivityResult above.
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
        integrator.setPrompt("Scan");
        integrator.setCameraId(0);
        integrator.setBeepEnabled(false);
        integrator.setBarcodeImageEnabled(true);
        integrator.initiateScan();


    }
}
