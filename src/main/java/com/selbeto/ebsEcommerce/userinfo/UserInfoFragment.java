/*
 * Shows the user's profile: the phone number and name come from preferences, the avatar comes from
 * ProfileImageHelper, and each row navigates elsewhere. Tapping the avatar opens a system image
 * chooser. The picked image comes back through onActivityResult, where it is decoded, saved and
 * reloaded into the same ImageView. The favourites and past-orders rows swap fragments inside
 * MainActivity and retitle its action bar. The address row opens either the saved-address display
 * or the map, depending on whether tblAddress has rows.
 */
package com.selbeto.ebsEcommerce.userinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selbeto.ebsEcommerce.Activities.Display_Location;
import com.selbeto.ebsEcommerce.Activities.MainActivity.MainActivity;
import com.selbeto.ebsEcommerce.Activities.MapsActivity;
import com.selbeto.ebsEcommerce.Extra.AppState;
import com.selbeto.ebsEcommerce.Extra.PreferenceKeys;
import com.selbeto.ebsEcommerce.Extra.ProfileImageHelper;
import com.selbeto.ebsEcommerce.Extra.SafeClickListener;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.database.EcommerceDatabase;
import com.selbeto.ebsEcommerce.favorites.FavoritesFragment;
import com.selbeto.ebsEcommerce.fragments.OrderListFragment;

import java.io.IOException;

import shared.prefs.store.PrefsHelper;

public class UserInfoFragment extends Fragment {
    /**
     * Static, so it is shared by all instances and holds the view of whichever instance was
     * created most recently.
     */
    static View rootView;
    FragmentActivity hostActivity;
    LinearLayout addressLayout, favoriteLayout, oldOrderLayout;
    TextView usernameText;
    TextView phoneText;
    ImageView avatarImage;
    EcommerceDatabase dbHelper;
    private MainActivity mainActivity;
    /**
     * Used both when launching the chooser and when matching its result, so the two sides always
     * agree.
     */
    private int pickImageRequestCode = 1;


    private void bindViews(View v) {
        usernameText = v.findViewById(R.id.username);
        phoneText = v.findViewById(R.id.numberphone);
        addressLayout = v.findViewById(R.id.linearLayoutMyAddress);
        favoriteLayout = v.findViewById(R.id.linearlayoutFavorite);
        oldOrderLayout = v.findViewById(R.id.linearlayoutOldOrder);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Skips cancelled picks, results for other request codes, and a null intent, which has
            // no URI to read.
            if (requestCode == pickImageRequestCode && resultCode == Activity.RESULT_OK && data != null) {
                try {
                    // Decodes the full image from the returned content URI. An IOException here is
                    // logged, and the avatar is not updated.
                    Bitmap UserBitmap = MediaStore.Images.Media.getBitmap(hostActivity.getContentResolver(), data.getData());
                    ProfileImageHelper.saveProfileImage(hostActivity, UserBitmap);
                    // Reloads through the helper after saving, so the view shows the image the
                    // helper now holds.
                    ProfileImageHelper.loadProfileImage(avatarImage);
                    PrefsHelper.getInstance(hostActivity).putString(PreferenceKeys.userName, AppState.userName);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = getActivity();
        try {
            // If the host is not a MainActivity, the cast throws, the exception is swallowed, and
            // mainActivity stays null. The favourites and orders handlers call through this field.
            mainActivity = (MainActivity) getActivity();
        } catch (Exception ignored) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_info_user, container, false);
        bindViews(rootView);
        try {
            // Any failure while constructing or opening is swallowed. The address handler is the
            // only user of dbHelper.
            dbHelper = new EcommerceDatabase(getActivity());
            dbHelper.open();
        } catch (Exception ignore) {
        }
        // getInt defaults to 0, so a missing number is shown as "0". Concatenating with "" turns
        // the int into text.
        phoneText.setText(PrefsHelper.getInstance(hostActivity).getInt(PreferenceKeys.phoneNumber, 0) + "");
        usernameText.setText(PrefsHelper.getInstance(hostActivity).getString(PreferenceKeys.userName, ""));
        // Looked up here rather than in bindViews. It must be set before loadProfileImage below
        // and before onActivityResult reloads into it.
        avatarImage = rootView.findViewById(R.id.image);
        ProfileImageHelper.loadProfileImage(avatarImage);

        avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent photo = new Intent();
                photo.setType("image/*");
                photo.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(photo, "Select Picture"), pickImageRequestCode);

            }
        });

        favoriteLayout.setOnClickListener((v) -> {
            Fragment fd = new FavoritesFragment();
            ((MainActivity) getActivity()).getSupportActionBar().setTitle("المفضلة");
            mainActivity.replaceContent(fd, "FrgFavorite");
        });


        oldOrderLayout.setOnClickListener((v) -> {
            Fragment fo = new OrderListFragment();
            mainActivity.replaceContent(fo, "FragmentOrder");
            ((MainActivity) getActivity()).getSupportActionBar().setTitle("طلاباتي السابقة");

        });

        addressLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Any row in tblAddress sends the user to the saved-address display; an empty
                // table opens the map instead.
                if (dbHelper.getAddressList("select *from tblAddress order by id DESC").size() > 0) {
                    startActivity(new Intent(hostActivity, Display_Location.class));
                } else {
                    startActivity(new Intent(hostActivity, MapsActivity.class));
                }
            }
        });
        return rootView;
    }
}
