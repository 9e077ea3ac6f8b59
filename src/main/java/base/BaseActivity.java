package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Parent of the album screen.
 */
public class BaseActivity extends AppCompatActivity {
}
