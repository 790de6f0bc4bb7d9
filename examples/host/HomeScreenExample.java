import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvenix.earlyeducation.AppTest;
import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.activity.LoginActivity;
import com.lorvenix.earlyeducation.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Plays the host's part: starts the app's launcher against the stub server on this machine,
 * signs in as a teacher of the seed data and prints what the home screen shows.
 */
public class HomeScreenExample extends AppTest {

    @Test
    public void run() {
        final LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.user_number)).setText("wangli");
        ((EditText) login.findViewById(R.id.user_pwd)).setText("123456");
        login.findViewById(R.id.login_bt).performClick();
        waitFor(login::isFinishing);

        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        System.out.println("home screen: " + ((TextView) home.findViewById(R.id.title_text)).getText());
        ViewGroup entries = (ViewGroup) home.findViewById(R.id.main_entries);
        for (int i = 0; i < entries.getChildCount(); i++) {
            System.out.println("  [" + ((Button) entries.getChildAt(i)).getText() + "]");
        }
    }
}
