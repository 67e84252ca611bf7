/*
 * Builds the settings screen: it inflates the layout, opens the local database, binds the views,
 * then wires each row to a preference write, a screen launch or the logout routine. onCreate must
 * run first, because the listeners build their intents from the host activity captured there.
 * Stored preferences set the starting state of the price-format switch and choose the arrow icons.
 * The switch writes its state under keyIsFormatPrice every time it flips. Logout empties the
 * stored account table, clears the remember flag, and restarts at the login screen in a new task.
 */
package com.selbeto.ebsEcommerce.settings;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selbeto.ebsEcommerce.Activities.AccountInfoActivity;
import com.selbeto.ebsEcommerce.Activities.ChangeUserPassword;
import com.selbeto.ebsEcommerce.Activities.LoginActivity;
import com.selbeto.ebsEcommerce.Activities.MainActivity.MainActivity;
import com.selbeto.ebsEcommerce.Activities.PrivacyPolicy;
import com.selbeto.ebsEcommerce.Extra.AppState;
import com.selbeto.ebsEcommerce.Extra.PreferenceKeys;
import com.selbeto.ebsEcommerce.Extra.SafeClickListener;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.database.EcommerceDatabase;
import com.google.android.material.switchmaterial.SwitchMaterial;

import shared.prefs.store.PrefsHelper;

public class SettingsFragment extends Fragment {
    public LinearLayout infoUserLayout;
    public LinearLayout changeUserLayout;
    public LinearLayout privacyPolicyLayout;
    public LinearLayout logoutLayout;
    private TextView changeUserText;
    private TextView changePasswordText;
    ImageView imagePicker;
    EcommerceDatabase dbHelper;
    SwitchMaterial formatTextSwitch;
    private ImageButton arrowButton1, arrowButton2, arrowButton3, arrowButton4;
    /**
     * Captured in onCreate; the intents built in the click handlers use it, so it is set before
     * onCreateView wires them.
     */
    private FragmentActivity hostActivity;

    /**
     * Assigned in onCreateView before bindViews runs, since every lookup in bindViews goes through
     * this view.
     */
    public View rootView;

    /**
     * Resolves every widget from rootView and must be called only after inflation. The two
     * password-row layouts are looked up into locals and are not kept.
     */
    private void bindViews() {
        formatTextSwitch = rootView.findViewById(R.id.sw_FormatText);
        imagePicker = rootView.findViewById(R.id.imgPicker);
        arrowButton1 = rootView.findViewById(R.id.ImageButton1);
        arrowButton2 = rootView.findViewById(R.id.ImageButton2);
        arrowButton3 = rootView.findViewById(R.id.ImageButton3);
        arrowButton4 = rootView.findViewById(R.id.ImageButton4);
        infoUserLayout = rootView.findViewById(R.id.linearInfoUser);
        LinearLayout changepasswordLayout = rootView.findViewById(R.id.linearlayoutchangePassword);
        LinearLayout parentchangepasswordLayout = rootView.findViewById(R.id.parentlinearlayoutchangePassword);
        changeUserLayout = rootView.findViewById(R.id.linearChangeUser);
        privacyPolicyLayout = rootView.findViewById(R.id.linearPrivacyPolicy);
        changePasswordText = rootView.findViewById(R.id.txtTextchangePassword);
        changeUserText = rootView.findViewById(R.id.changeuser);
        logoutLayout = rootView.findViewById(R.id.linearLogout);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = getActivity();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragmentsetting, container, false);
        // When no language preference is stored, this falls back to the system locale's string
        // form, such as "en_US". The result is used only to pick the arrow icons below.
        String language = PrefsHelper.getInstance(hostActivity).getString(PreferenceKeys.language, String.valueOf(Resources.getSystem().getConfiguration().locale));
        // Refreshes the shared AppState.userName from preferences; it is empty when no name is
        // stored.
        AppState.userName = PrefsHelper.getInstance(hostActivity).getString(PreferenceKeys.userName, "");
        dbHelper = new EcommerceDatabase(hostActivity);
        // Opened here so the logout handler can later run its delete on an already open database.
        dbHelper.open();
        bindViews();
        // The switch is changed only when the stored flag is true; otherwise it keeps the state
        // set in the layout.
        if (PrefsHelper.getInstance(getActivity()).getBoolean(PreferenceKeys.keyIsFormatPrice)) {
            formatTextSwitch.setChecked(true);
        }
        // Attached after the stored state is restored, so the setChecked call above is not written
        // back to preferences.
        formatTextSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefsHelper.getInstance(getActivity()).putBoolean(PreferenceKeys.keyIsFormatPrice, isChecked);
            }
        });
        ((MainActivity) getActivity()).getSupportActionBar().setTitle("الضبط");
        if (!language.contains("العربية") || !language.contains("ar")) {
            arrowButton1.setImageResource(R.drawable.ic_baseline_keyboard_arrow_left_24);
            arrowButton2.setImageResource(R.drawable.ic_baseline_keyboard_arrow_left_24);
            arrowButton3.setImageResource(R.drawable.ic_baseline_keyboard_arrow_left_24);
            arrowButton4.setImageResource(R.drawable.ic_baseline_keyboard_arrow_left_24);
        }
        imagePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        infoUserLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        logoutLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                PrefsHelper.getInstance(getActivity()).getInt(PreferenceKeys.phoneNumber, 0);
                PrefsHelper.getInstance(getActivity()).getInt(PreferenceKeys.userId, 0);
                PrefsHelper.getInstance(getActivity()).getString(PreferenceKeys.userName, null);
                // Empties tblAccount. Together with isRemember being set to false next, both the
                // stored account rows and the remember choice are cleared before the login screen
                // opens.
                dbHelper.rawCursor("delete  from  tblAccount");
                PrefsHelper.getInstance(hostActivity).putBoolean(PreferenceKeys.isRemember, false);

                Intent i = new Intent(MainActivity.currentActivity, LoginActivity.class);
                // The fragment may be detached by the time the tap is handled, and getActivity
                // would then return null. Navigation therefore runs only while the fragment is
                // added.
                if (isAdded()) {
                    getActivity().overridePendingTransition(0, 0);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // NEW_TASK with CLEAR_TASK discards the existing task, so Back from the login
                    // screen does not return into these screens. finish() then also ends the
                    // current host.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    getActivity().finish();
                }
            }
        });

        privacyPolicyLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                Intent i = new Intent(hostActivity, PrivacyPolicy.class);
                startActivity(i);
            }
        });

        try {
            changePasswordText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(hostActivity, ChangeUserPassword.class);
                    startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        changeUserText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses getActivity() instead of hostActivity; once the fragment is attached, both
                // refer to the same host.
                Intent i = new Intent(getActivity(), AccountInfoActivity.class);
                startActivity(i);
            }
        });

        changeUserLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        return rootView;
    }
}
