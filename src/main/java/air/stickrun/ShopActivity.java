/*
 * Declares an activity whose creation runs only the base AppCompatActivity setup, with no layout
 * or logic.
 */
package air.stickrun;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ShopActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    

}
