/*
 * A help screen that inflates a layout of contact rows and wires each row to open the matching
 * app, browser or phone dialer. onCreateView inflates the layout, then bindViews fills the row
 * fields, then one click listener is attached per row; bindViews must run first because every
 * listener is set on a field it fills. Several rows first try an app-specific intent and fall back
 * to a web address. The static helpers work from any Context, while isFacebookInstalled relies on
 * the fragment's host activity.
 */
package com.selbeto.ebsEcommerce.help;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.selbeto.ebsEcommerce.Activities.MainActivity.MainActivity;
import com.selbeto.ebsEcommerce.R;

import java.net.URLEncoder;

public class HelpFragment extends Fragment {

    /**
     * Set by onCreateView to the inflated help layout and returned from it.
     */
    public View rootView;
    /**
     * The clickable rows of the help layout; each stays null until bindViews runs from
     * onCreateView.
     */
    private LinearLayout deliveryLayout;

    private LinearLayout twitterLayout;

    private LinearLayout facebookLayout;
    private LinearLayout whatsAppLayout;

    private LinearLayout youtubeLayout;

    private LinearLayout phoneCallLayout;

    private LinearLayout phoneConstantLayout;


    /**
     * Asks the PackageManager for the package's info; success means installed and returns true,
     * and a NameNotFoundException is caught and turned into false.
     */
    public static boolean isPackageInstalled(String packagename, Context context) {
    PackageManager pm = context.getPackageManager();
    boolean installed = false;
    try {
        pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
        installed = true;
    } catch (PackageManager.NameNotFoundException e) {
        installed = false;
    }
    return installed;
}
    /**
     * Starts a VIEW intent for the channel's web address, pinned to the YouTube app package; if no
     * activity in that package handles it, startActivity throws ActivityNotFoundException and the
     * same address is opened with no package, so any app that handles web links, such as a
     * browser, can take it.
     */
    public static void openYoutubeChannel(Context mContext) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "vnd.youtube://user/channel/UC0000000000000000000000"));

        Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "http://www.youtube.com/channel/UC0000000000000000000000"));
        isPackageInstalled("com.google.android.youtube", MainActivity.currentActivity);
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            // setPackage limits resolution to the YouTube app, which is what makes the catch
            // branch run when that app is absent.
            i.setPackage("com.google.android.youtube");
            i.setData(Uri.parse("http://www.youtube.com/channel/UC0000000000000000000000"));
            mContext.startActivity(i);
        } catch (ActivityNotFoundException e) {
            // YouTube app not available, open the channel in a browser instead
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("http://www.youtube.com/channel/UC0000000000000000000000"));
            mContext.startActivity(i);
        }
    }

    /**
     * Looks up each row by id in the given root and casts it to LinearLayout; an id missing from
     * the layout leaves its field null, and the later setOnClickListener call on it then throws.
     */
    public void bindViews(View rootView) {
        twitterLayout = (LinearLayout)rootView.findViewById( R.id.linearLayouttwitter);
        phoneCallLayout = (LinearLayout)rootView.findViewById( R.id.phoneCall);
        whatsAppLayout = (LinearLayout)rootView.findViewById( R.id.whatsCall);
        facebookLayout = (LinearLayout)rootView.findViewById( R.id.linearLayoutFacebook);
        phoneConstantLayout = (LinearLayout)rootView.findViewById( R.id.phoneCallConstant);
        youtubeLayout = (LinearLayout)rootView.findViewById( R.id.linearLayoutYoutube);
        deliveryLayout = (LinearLayout)rootView.findViewById( R.id.linearLayoutDeliveryservice);
    }

    /**
     * Uses the host activity from getActivity() for its package manager, so it must only be called while the
     * fragment is attached.
     */
    public boolean isFacebookInstalled() {
        boolean installed = false;
        try {
            // Flag 0 asks for no extra data; only whether the lookup throws NameNotFoundException
            // matters.
            getActivity().getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Inflates without attaching to the container, since the fragment manager adds the returned
     * view itself. Only the Facebook and first phone listeners sit inside the try block that shows
     * an exception message as a toast via MainActivity.currentActivity; an exception from the
     * later listener setup is not caught here and leaves onCreateView.
     */
    @SuppressLint("WrongViewCast")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_help, container, false);
        bindViews(rootView);
        try {
            this.facebookLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent;
                    if (HelpFragment.this.isFacebookInstalled()) {
                        try {
                            intent = new Intent("android.intent.action.VIEW", Uri.parse("fb://facewebmodal/f?href=" + "https://www.facebook.com/example.store"));
                            HelpFragment.this.startActivity(intent);
                            return;
                        } catch (Exception e) {
                            intent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.facebook.com/appetizerandroid"));
                        }
                    } else {
                        intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.facebook.com/example.store"));
                    }
                    HelpFragment.this.startActivity(intent);
                }
            });
            this.phoneCallLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // ACTION_DIAL only opens the dialer with the number filled in, so it needs no
                    // call permission, unlike ACTION_CALL.
                    Intent intent = new Intent("android.intent.action.DIAL", Uri.fromParts("tel", "770000000", null));
                    HelpFragment.this.startActivity(intent);
                }
            });
        }catch (Exception e){
            Toast.makeText(MainActivity.currentActivity, e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }

        this.whatsAppLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PackageManager packageManager = HelpFragment.this.getActivity().getPackageManager();
                Intent whatsAppIntent = new Intent("android.intent.action.VIEW");
                try {
                    // The URL carries the number in the phone parameter and an empty, URL-encoded
                    // text; URLEncoder.encode with "UTF-8" declares UnsupportedEncodingException,
                    // which the catch covers.
                    String url = "https://api.whatsapp.com/send?phone=" + "967770000000" + "&text=" + URLEncoder.encode("", "UTF-8");
                    whatsAppIntent.setPackage("com.whatsapp");
                    whatsAppIntent.setData(Uri.parse(url));
                    // resolveActivity returns null when nothing in the com.whatsapp package
                    // handles the URL, so in that case the click does nothing instead of throwing.
                    if (whatsAppIntent.resolveActivity(packageManager) != null) {
                        HelpFragment.this.startActivity(whatsAppIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        this.phoneConstantLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent("android.intent.action.DIAL", Uri.fromParts("tel", "01000000", null));
                HelpFragment.this.startActivity(intent);
            }
        });
        this.youtubeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses MainActivity.currentActivity rather than this fragment's context, so that
                // static must be set when the row is tapped.
                openYoutubeChannel(MainActivity.currentActivity);
            }
        });
        this.twitterLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    HelpFragment.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder().append("twitter://user?screen_name=").append("examplestore").toString())));
                } catch (Exception e) {
                    HelpFragment.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder().append("https://twitter.com/#!/").append("examplestore").toString())));
                }
            }
        });
        this.deliveryLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The number comes from the phoneDeliveryservice string resource, so it can differ
                // per resource configuration without code changes.
                Intent intent = new Intent("android.intent.action.DIAL", Uri.fromParts("tel", HelpFragment.this.getString(R.string.phoneDeliveryservice), null));
                HelpFragment.this.startActivity(intent);
            }
        });
        return rootView;
    }
}
