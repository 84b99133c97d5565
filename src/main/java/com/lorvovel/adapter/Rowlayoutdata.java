/*
 * Shows a news description by loading the received description extra into a WebView as a URL, so
 * the description must hold an address.
 */
package com.lorvovel.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorvovel.R;

public class Rowlayoutdata extends Activity {
    WebView  description ;
    TextView title ;
    String positonrecived,titleis,in_background;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rowlayout);

        description = (WebView )findViewById(R.id.description);

         titleis= getIntent().getStringExtra("title");
       positonrecived= getIntent().getStringExtra("description");

           // A missing extra becomes the text "null" here, which is then loaded as the URL.
           description.loadUrl(""+positonrecived);
            Log.i("urlreecived","" + positonrecived);

    }

}
