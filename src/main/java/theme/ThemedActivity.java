package theme;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.dalnovan.app.AppLinkHelper;
import com.dalnovan.app.CloseActivityListener;
import com.dalnovan.app.DialogLaunchListener;
import com.dalnovan.app.ShareOwner;
import com.pora.file.explorer.R;

/**
 * About: rate, share the app, the links, and close.
 */
public class ThemedActivity extends AppCompatActivity implements ShareOwner {
    private AppLinkHelper links;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        links = new AppLinkHelper(this);
        links.applyStatusBarColor(this);
        findViewById(R.id.close).setOnClickListener(new CloseActivityListener(this));
        findViewById(R.id.rate).setOnClickListener(new DialogLaunchListener(this));
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                links.shareApp(ThemedActivity.this);
            }
        });
        findViewById(R.id.link_data).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                links.openDataLink(ThemedActivity.this);
            }
        });
        findViewById(R.id.link_github).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                links.openGithub(ThemedActivity.this);
            }
        });
        findViewById(R.id.link_twitter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                links.openTwitter(ThemedActivity.this);
            }
        });
        findViewById(R.id.link_google_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                links.openGooglePlus(ThemedActivity.this);
            }
        });
    }
}
