/*
 * Shows the about screen and binds four text views from its TitleBarBinding to this activity as
 * their click listener. A click is matched against four view ids, and each id opens its own web
 * page through Navigator. A null view or any other id opens nothing.
 */
package com.dalvario.vivi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.image.utils.ClickBinder;
import com.dalvario.vivi.lite.R;
import app.ui.binding.TitleBarBinding;
import app.navigation.Navigator;

import io.common.base.BaseBindingAdaptActivity;

public final class AboutUsActivity extends BaseBindingAdaptActivity<TitleBarBinding>
        implements View.OnClickListener {

    /**
     * The layout resource is handed to the base class, whose getBinding is read in initData.
     */
    public AboutUsActivity() {
        super(R.layout.activity_about);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        TitleBarBinding binding = getBinding();
        TextView terms = binding.tagText;
        ClickBinder.bind(terms, this);

        TextView privacyPolicy = binding.nameText;
        ClickBinder.bind(privacyPolicy, this);

        TextView communityGuidelines = binding.headerText;
        ClickBinder.bind(communityGuidelines, this);

        TextView safety = binding.descText;
        ClickBinder.bind(safety, this);
    }

    @Override
    public void onClick(View view) {
        // id stays null when view is null, so every id check below fails and the method returns
        // early.
        Integer id = null;
        if (view != null) {
            id = Integer.valueOf(view.getId());
        }
        String url;
        if (id != null && id.intValue() == R.id.terms) {
            url = "http://app.example/terms.html";
        } else if (id != null && id.intValue() == R.id.privacyPolicy) {
            url = "http://app.example/privacy.html";
        } else if (id != null && id.intValue() == R.id.communityGuidelines) {
            url = "http://app.example/community.html";
        } else {
            // Any id other than the four known ones ends here without navigating.
            if (id == null || id.intValue() != R.id.safety) {
                return;
            }
            url = "http://app.example/safety.html";
        }
        // The second argument is left to its default (mask 2).
        Navigator.openWebDefaults(getSelf(), null, url, 2, null);
    }
}
