/*
 * Shows the app's privacy policy as an expandable list of sections and, when opened with the
 * first-launch flag, walks the user through an accept-then-user-guide flow. onCreate binds the
 * views, hides the acceptance controls unless the intent asks for them, wires the buttons, then
 * fills the list through loadPolicyData and PolicySectionAdapter. Accepting happens in two stages.
 * The first Accept press swaps the policy list for the user-guide layout. A second Accept press,
 * or Next, hands the acceptance to PrefsHelper and moves on to LoginActivity. Which stage the screen
 * is in is read from userGuideLayout's visibility rather than from a separate field.
 */
package com.selbeto.ebsEcommerce.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selbeto.ebsEcommerce.Adapters.PolicySectionAdapter;
import com.selbeto.ebsEcommerce.Extra.PreferenceKeys;
import com.selbeto.ebsEcommerce.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import shared.prefs.store.PrefsHelper;

public class PrivacyPolicy extends AppCompatActivity {
    private Button btnAccept, btnNext;
    private ExpandableListView expandableList;
    private LinearLayout acceptLayout, userGuideLayout;
    /**
     * Built in onCreate from policyTitles and policyDetails, so it exists only once loadPolicyData
     * has run.
     */
    private PolicySectionAdapter adapter;

    private List<String> policyTitles;
    /**
     * Maps each section title to its lines, with the exact title string as the key. The adapter's
     * lookup therefore depends on title and key being the same object text, and two identical
     * titles would collapse into one entry.
     */
    private HashMap<String, List<String>> policyDetails;
    private boolean policyAgreed = false;
    private CheckBox acceptCheckBox;
    private TextView titleLabel;

    /**
     * Must run after setContentView, because findViewById only finds views in the inflated
     * activity_privacy_policy layout; before that every field would be null.
     */
    private void initViews() {
        acceptLayout = findViewById(R.id.linearAccept);
        expandableList = findViewById(R.id.lvExp);
        acceptCheckBox = findViewById(R.id.CheckBoxAccept);
        btnAccept = findViewById(R.id.btnAccept);
        btnNext = findViewById(R.id.btnNext);
        titleLabel = findViewById(R.id.lblTitle);
        userGuideLayout = findViewById(R.id.linearLayoutUserGuide);
    }

    /**
     * Builds two parallel structures: policyTitles keeps the section order the list displays, and
     * policyDetails holds each section's paragraphs. Both are replaced on every call, so calling
     * it again resets the data instead of appending to it.
     */
    private void loadPolicyData() {

        policyTitles = new ArrayList<>();
        policyDetails = new HashMap<>();
        policyTitles.add("سياسة الخصوصية");
        policyTitles.add("المعلومات التي نجمعها عنك");
        policyTitles.add("أنواع المعلومات التي نجمعها وتشمل :");
        policyTitles.add("المعلومات الخاصة بك ");
        policyTitles.add("رسائل  الواتس اب  وغيره والبريد الإلكتروني:");
        policyTitles.add("مواقع اخرى");
        policyTitles.add("كوكيز");
        policyTitles.add("الكشف عن المعلومات الخاصة بك");
        policyTitles.add("كيف يمكنك التواصل معنا عبر");

        // Each section is its own list, one entry per row under its header; a section with a
        // single long paragraph, such as this one, is a one-element list.
        List<String> privacyPolicy = new ArrayList<String>();
        privacyPolicy.add("تطبيق متجر النخيل  تملكه وتشغله شركة  متجر النخيل.\n" +
                "ويتضمن هذا الموقع سياسة الشركة في  كيفية استخدامها للمعلومات التي  يتم جمعها عنك عند زيارتك للموقع.\n" +
                "عليه يرجى قراءة بالشروط والاحكام الواردة أدناه بعناية  والتي تمثل سياسة الشركة في كيفية جمع المعلومات عنك ومبرراتها وطريقة استخدامها  ؛ وتأكد أن بدخولك لتطبيق متجر النخيل  تقر بأنك فهمت ووافقت على الشروط والاحكام الواردة أدناه\n ");

        List<String> webSite = new ArrayList<String>();
        webSite.add("  نقوم بجمع معلومات عنك عندما :");
        webSite.add("•\tتزور أو تتفاعل مع التطبيق، أو تزور أيّاً من اقسامنا وغيرها من المواقع الإلكترونية الخاصة \nبشركة متجر النخيل");
        webSite.add("•\tتقوم بالتسجيل على التطبيق، وتقوم بعمل أو إنشاء قائمة التسوق الخاصة بك.");
        webSite.add("•\tتقوم بالمشاركة في العروض، أو المسابقات، أو الاستبيانات. واستطلاعات الرأي .");
        webSite.add("•\tتقوم بالاتصال بنا، على سبيل المثال بالمراسلة أو الاتصال على خدمة العملاء.");
        webSite.add("•\tتقوم بالشراء أو الطلب أو الاستبدال وعند طلب معلومات حول منتجاتنا وخدماتنا ، على شبكة الإنترنت ، أو باستعمال تطبيقات الأجهزة الذكية");
        webSite.add("•\tتقوم بإنشاء حساب على الموقع الإلكتروني www.palm-store.example ");
        webSite.add("•\tتقوم باستخدام قنوات التواصل الاجتماعية، على سبيل المثال صفحة الفيسبوك أو تويتر أو يوتيوب او الانستقرام الخاصة بالشركة.  ");
        webSite.add("•\tتقوم بالاشتراك في خدمة رسائل البريد الإلكتروني أو خدمة رسائل الجوال او الواتس اب . ");

        List<String> informationPersonal = new ArrayList<String>();
        informationPersonal.add("• الاسم");
        informationPersonal.add("•\tرقم الهاتف الثابت أو\\  رقم الهاتف الجوال");
        informationPersonal.add("•\tالمعلومات الخاصة بعمليات الشراء - الإسترجاع  - التبديل");
        informationPersonal.add("•\tالمعلومات التي يتم جمعها عنك عن طريق شبكة الانترنت");
        informationPersonal.add("•\tنوع المنتجات التي تم طلبها او شرائها او استبدالها وطريقة الشراء وتنفيذ اوامر الشراء والاستبدال وتواريخ هذه العمليات ");
        informationPersonal.add("•\tموقعك ");

        List<String> useInformationPersonal = new ArrayList<>();
        useInformationPersonal.add("جمع المعلومات الخاصة بك يساعد الشركة في:");
        useInformationPersonal.add("•\tإدارة وتحسين الموقع.");
        useInformationPersonal.add("•\tاضفاء الطابع الشخصي للخدمات التي نقدمها لكم.");
        useInformationPersonal.add("•\tإدارة وتشغيل حسابك على الموقع");
        useInformationPersonal.add("•\tاشعاركم بالتغييرات المهمة على هذا الموقع والخدمات التي نقدمها لك في التطبيق.");
        useInformationPersonal.add("•\tفهم سلوك التسوق الخاصة بك لتطوير وتحسين منتجاتنا وخدماتنا .");
        useInformationPersonal.add("•\tإدارة العروض، والمسابقات، واستبيانات العملاء.");
        useInformationPersonal.add("•\tتنفيذ جميع أوامر الشراء والاستبدال");
        useInformationPersonal.add("•\tتغير الاسعار في حالة تاخر تنفيذ الطلب او بعد تنفيذه وطباعة الفاتورة.");
        useInformationPersonal.add("•\tاضافة قيمة خدمة التوصيل ");

        List<String> usingRSS = new ArrayList<String>();
        usingRSS.add("خدمة رسائل  الواتس اب ورسائل sms والبريد الإلكتروني التسويقية المجانية، تقدم لعملاء الشركة لإشعارهم بكل جديد بما يختص بالمعلومات المتعلقة بالمنتجات والخدمات المقدمة والعروض الترويجية");
        usingRSS.add("كيفية إلغاء الاشتراك ؟\n" +
                "لإلغاء الاشتراك يرجى الضغط على الغاء التطبيق وارسال رسالة بكلمة (الغاء) الى الواتس اب ليتم الغاء اشتراكك وتوقيف ارسال التنبيهات اليك\n");

        List<String> externalWebSite = new ArrayList<String>();
        externalWebSite.add("قد يحتوي التطبيق او  الموقع على روابط لمواقع أخرى خارج سيطرتنا ولا تتبع لنا ، ونفيدكم بأن هذه السياسة لا تغطي سياسة. مشغلي هذه المواقع  حيث يملك مشغلو هذه المواقع سياسة أخرى قد تختلف عن سياسة شركة متجر النخيل وقد يجمعون معلومات عنك ويستخدمون هذه المعلومات وفقا لسياسة الخصوصية الخاصة بهم  والتي غالبا ما تكون بالموقع ، وقد يتم استخدام هذه المعلومات من قبلهم وفقا لسياسة الخصوصية لديهم، والتي قد تختلف عن سياسة الخصوصية لدينا ، ونقيدكم بأن شركة متجر النخيل غير مسؤولة عن تلك الموقع ولا ما يجمع عبرها من معلومات تخصكم .");

        List<String> cookies = new ArrayList<String>();
        cookies.add("نحن نستخدم \"الكوكيز \" في التعرف عليك عندما تستخدم أو تعاود تصفح مواقعنا الإلكترونية ذلك حتى نتمكن من توفير خدمة تسوق مستمرة وأكثر ملائمة بالنسبة لعملائنا. \"الكوكيز\" هو ملف نصي صغير يتم تخزينه على القرص الصلب الخاص بك لدى زيارتك لموقعنا الالكتروني والتطبيق على شبكة الانترنت أو عند مراسلتنا عن طريق البريد الإلكتروني  والتطبيق ، وقد يتضمن الصفحات التي تزورها على موقعنا، العنوان الالكتروني الذي جئت منه، وأيضا نوع المتصفح الذي تستخدمه. هذه المعلومات تساعدنا على اضفاء الطابع الشخصي على تجربتك معنا على موقعنا الالكتروني وجعل رسائل التسوق التي لدينا أكثر ملائمة لك، من أجل توفير أفضل تجربة ممكنة لزوار موقع بنده الالكتروني. كما نستخدم هذه المعلومات لأغراض مثل إعداد التقارير والتحليل، على سبيل المثال كيف كنت تتصفح موقعنا، أيضا لقياس أداء جهودنا التسويقية، ومدى استجابتك لتلك الجهود التسويقية");

        List<String> disclosure = new ArrayList<String>();
        disclosure.add("المعلومات الشخصية الخاصة بك آمنة معنا ولن يتم الافراج عنها لشركات خارج  شركة  متجر النخيل لأغراض خاصة بهم.");

        List<String> addressClient = new ArrayList<String>();
        addressClient.add("العنوان:  الجمهورية اليمنية - صنعاء -  شارع المثال ,بجوار المبنى التجاري-صنعاء.");
        addressClient.add("الهاتف :   967700000000+");
        addressClient.add("البريد الإلكتروني: contact@palm-store.example");


        // Titles are looked up by position, so these indices must match the add order above. For
        // example, index 2 is the third title added and gets the six-item informationPersonal
        // list. Inserting a title without shifting these lines would attach the wrong body to
        // every later header.
        policyDetails.put(policyTitles.get(0), privacyPolicy);
        policyDetails.put(policyTitles.get(1), webSite);
        policyDetails.put(policyTitles.get(2), informationPersonal);
        policyDetails.put(policyTitles.get(3), useInformationPersonal);
        policyDetails.put(policyTitles.get(4), usingRSS);
        policyDetails.put(policyTitles.get(5), externalWebSite);
        policyDetails.put(policyTitles.get(6), cookies);
        policyDetails.put(policyTitles.get(7), disclosure);
        policyDetails.put(policyTitles.get(8), addressClient);
    }

    /**
     * Gives the same result as the system back action; the View argument is ignored.
     */
    public void onBack(View v) {
        onBackPressed();

    }

    /**
     * Declining only closes the screen. It passes nothing to PrefsHelper, unlike the accept path.
     */
    public void onClickNoAggree(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        getSupportActionBar().hide();

        initViews();

        // Without this extra set to true, the acceptance controls stay hidden and the screen only
        // displays the policy. A missing extra counts as false.
        if (!getIntent().getBooleanExtra("isOpenFristApplaction", false)) {
            acceptLayout.setVisibility(View.GONE);
        }
        // Next is acted on only in the second stage, when the user guide is showing; presses in
        // any other state do nothing.
        btnNext.setOnClickListener((l) -> {

            if (policyAgreed && userGuideLayout.getVisibility() == View.VISIBLE) {
                // Records acceptance by handing PreferenceKeys.isAcceptPrivacy and policyAgreed to
                // PrefsHelper before navigating. finish() then removes this screen so back does not
                // return to it.
                PrefsHelper.getInstance(getApplicationContext()).putBoolean(PreferenceKeys.isAcceptPrivacy, policyAgreed);
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                overridePendingTransition(0, 0);
                startActivity(intent);
                finish();
            }

        });

        // The same button drives both stages, and which branch runs is chosen by userGuideLayout's
        // current visibility. With the guide GONE, the first press switches views. With the guide
        // VISIBLE, the second press completes acceptance exactly as Next does.
        btnAccept.setOnClickListener((l) -> {

            if (policyAgreed && userGuideLayout.getVisibility() == View.GONE) {
                // Hides the policy list together with the accept controls and shows the guide plus
                // Next. After this, userGuideLayout is VISIBLE, so the next press on either button
                // takes the completion path.
                titleLabel.setText("ارشادات استخدام تطبيق متجر النخيل");
                acceptLayout.setVisibility(View.GONE);
                acceptCheckBox.setVisibility(View.GONE);
                expandableList.setVisibility(View.GONE);
                btnNext.setVisibility(View.VISIBLE);
                userGuideLayout.setVisibility(View.VISIBLE);

            } else if (policyAgreed && userGuideLayout.getVisibility() == View.VISIBLE) {
                PrefsHelper.getInstance(getApplicationContext()).putBoolean(PreferenceKeys.isAcceptPrivacy, policyAgreed);
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                overridePendingTransition(0, 0);
                startActivity(intent);
                finish();
            }

        });

        acceptCheckBox.setOnCheckedChangeListener(new CompoundButton.


                OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                policyAgreed = b;
            }
        });

        // Has to come before the adapter is created, because the adapter is given the titles list
        // and the details map directly.
        loadPolicyData();
        adapter = new

                PolicySectionAdapter(this, policyTitles, policyDetails);
        expandableList.setAdapter(adapter);

    }

    /**
     * Inflates the back menu so that onOptionsItemSelected can react to R.id.menu_back.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.back, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Only the back item is handled here. onBackPressed is followed by finish so the activity
        // closes from this menu. Every other item goes straight on to the superclass.
        if (item.getItemId() == R.id.menu_back) {
            onBackPressed();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
