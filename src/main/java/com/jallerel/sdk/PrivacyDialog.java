/*
 * Dialog that shows a privacy policy or user agreement page in a WebView, with a switch that
 * writes the personal setting back to the ISdk it was given. Every view field is assigned in
 * onCreate, which runs on the first show(), so setNoAgree, setAgree and the show methods must be
 * called after that. A caller then picks a page with showPrivacy or showUser, or with their Agree
 * variants, which hide the decline button and relabel the accept button. setNoAgree and setAgree
 * replace the default handlers, which only dismiss.
 */
package com.jallerel.sdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.jallerel.common.R;

public class PrivacyDialog extends Dialog {

    ISdk sdk;
    Context mContext;
    WebView webView;
    TextView agree;
    TextView noAgree;
    Switch switcher;
    LinearLayout ll_personal;

    public PrivacyDialog(Context context, ISdk sdk) {
        super(context);
        this.mContext = context;
        this.sdk = sdk;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(false);
        webView = findViewById(R.id.wv);
        noAgree = findViewById(R.id.tv_no_agree);
        ll_personal = findViewById(R.id.ll_personal);
        switcher = findViewById(R.id.switcher);
        // The decline button starts hidden, and only setNoAgree makes it visible.
        noAgree.setVisibility(View.GONE);
        noAgree.setOnClickListener(view -> dismiss());

        agree = findViewById(R.id.tv_agree);
        agree.setOnClickListener(view -> dismiss());

        switcher.setOnCheckedChangeListener((compoundButton, b) -> {
            switcher.setChecked(b);
            sdk.setPersonal(b);
        });
    }

    // 不同意的情况下展示
    public void setNoAgree(View.OnClickListener noClick) {
        noAgree.setVisibility(View.VISIBLE);
        noAgree.setOnClickListener(noClick);
    }

    public void setAgree(View.OnClickListener agreeClick) {
        agree.setOnClickListener(agreeClick);
    }

    public void showPrivacy() {
        String url = sdk.getPryUrl();
        if (url == null || url.equals("")) {
            url = "http://games.example/privacy/"+getPrefix()+"_pry.php?pkg="+(sdk.getPackageName()+"_"+sdk.getChannel());
        }
        webView.loadUrl(url);
        // The personal-setting row shows only when the ISdk reports privacy accepted and its
        // switch enabled; in every other case it is hidden.
        if (!sdk.getPrivacy()) {
            ll_personal.setVisibility(View.GONE);
        } else {
            ll_personal.setVisibility(sdk.isSwitchOpen()?View.VISIBLE:View.GONE);
        }
        // Switch.setChecked calls the listener from onCreate only when the state changes, so
        // sdk.setPersonal then receives the value the ISdk already returned.
        switcher.setChecked(sdk.getPersonal());
    }

    public void showUser() {
        String url = sdk.getUsrUrl();
        if (url == null || url.equals("")) {
            url = "http://games.example/privacy/"+getPrefix()+"_usr.php?pkg="+(sdk.getPackageName()+"_"+sdk.getChannel());
        }
        webView.loadUrl(url);
        // The user agreement never shows the personal-setting row.
        ll_personal.setVisibility(View.GONE);
    }

    public void showPrivacyAgree() {
        noAgree.setVisibility(View.GONE);
        agree.setText("关闭");
        showPrivacy();
    }

    public void showUserAgree() {
        noAgree.setVisibility(View.GONE);
        agree.setText("关闭");
        showUser();
    }

    /**
     * Splash type 2 gives "ql", 1 gives "kw", and any other value gives "nb". The result starts
     * the default page name: for example, type 1 gives kw_pry.php for the privacy page and
     * kw_usr.php for the user page.
     */
    public String getPrefix() {
        if (sdk.getSplashType() == 2) return "ql";
        if (sdk.getSplashType() == 1) return "kw";
        return "nb";
    }
}
