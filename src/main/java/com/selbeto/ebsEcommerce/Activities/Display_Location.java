/*
 * Lists the delivery addresses saved in tblAddress, newest first, each with its map text, its
 * details and its distance from the store in kilometres. A row's delete button removes that row
 * from the table; the add button opens MapsActivity, which saves a new address and closes, and
 * onResume then reads the table again, so the new address shows on return. With no rows left the
 * list gives way to the empty text.
 */
package com.selbeto.ebsEcommerce.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbeto.ebsEcommerce.Extra.MessageUtils;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.been.Address;
import com.selbeto.ebsEcommerce.database.EcommerceDatabase;

import java.util.ArrayList;

public class Display_Location extends AppCompatActivity {

    private EcommerceDatabase database;
    private RecyclerView addressList;
    private TextView emptyText;
    private Button addButton;
    private ArrayList<Address> addresses = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_location);

        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(getString(R.string.myAddresses));

        addressList = findViewById(R.id.recyclerAddress);
        emptyText = findViewById(R.id.lblNoAddress);
        addButton = findViewById(R.id.btnAddAddress);
        addressList.setLayoutManager(new LinearLayoutManager(this));

        try {
            database = new EcommerceDatabase(this);
            database.open();
        } catch (Exception e) {
            e.printStackTrace();
        }

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), MapsActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadAddresses();
    }

    /**
     * Reads the table with the same query UserInfoFragment and PaymentActivity use, so the order
     * here matches the payment screen's address spinner.
     */
    private void loadAddresses() {
        try {
            addresses = database.getAddressList("select *from tblAddress order by id DESC");
        } catch (Exception e) {
            e.printStackTrace();
            addresses = new ArrayList<>();
        }
        addressList.setAdapter(new AddressAdapter());
        if (addresses.size() > 0) {
            addressList.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        } else {
            addressList.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Deletes by the row id; the list is read again only when a row was really removed.
     */
    private void deleteAddress(Address address) {
        try {
            if (database.deleteAddress(String.valueOf(address.getID())) > 0) {
                MessageUtils.showToast(this, getString(R.string.addressDeleted));
                loadAddresses();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.back, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_back) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {

        @Override
        public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(Display_Location.this).inflate(R.layout.item_display_location, parent, false);
            return new AddressViewHolder(v);
        }

        @Override
        public void onBindViewHolder(AddressViewHolder holder, int position) {
            final Address address = addresses.get(position);
            holder.mapAddressText.setText(address.getMapAdrress());
            holder.detailAddressText.setText(address.getDetailAdrress());
            holder.spaceText.setText(address.getSpaceKM() + " كم");
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteAddress(address);
                }
            });
        }

        @Override
        public int getItemCount() {
            return addresses.size();
        }

        class AddressViewHolder extends RecyclerView.ViewHolder {
            TextView mapAddressText;
            TextView detailAddressText;
            TextView spaceText;
            ImageButton deleteButton;

            AddressViewHolder(View itemView) {
                super(itemView);
                mapAddressText = itemView.findViewById(R.id.lblMapAddress);
                detailAddressText = itemView.findViewById(R.id.lblDetailAddress);
                spaceText = itemView.findViewById(R.id.lblSpaceKM);
                deleteButton = itemView.findViewById(R.id.btnDeleteAddress);
            }
        }
    }
}
