/*
 * Shows the About screen. After the layout is set and the views are bound, it sets the title,
 * hides the title bar's right text, and shows the installed package's version name read from the
 * PackageManager.
 */
package com.sollaro.kt56yunchang.module.personalcenter;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.app.BaseActivity;
import com.sollaro.kt56yunchang.widget.MyTitleLayout;

/*
关于页面：应用名称和版本
 */
public class AboutActivity extends BaseActivity {

    @Bind(R.id.title)
    MyTitleLayout title;
    @Bind(R.id.tv_version)
    TextView tv_version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Must come after setContentView, because binding looks the views up in the inflated
        // layout; title and tv_version are null until this runs.
        ButterKnife.bind(this);

        title.setTitle("关于");
        title.setRightTextVisible(false);

        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            tv_version.setText("当前版本：" + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
