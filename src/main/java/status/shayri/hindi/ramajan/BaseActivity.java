package status.shayri.hindi.ramajan;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens; the support action bar comes from AppCompatActivity.
 */
public class BaseActivity extends AppCompatActivity {
}
