// Stand-in for Instabug's report screen (see BugReporting in this folder).
package com.instabug.bug;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A text field and a send button; a sent report is kept in {@link #SENT} and logged. */
public final class BugReportActivity extends Activity {
    public static final String EXTRA_TYPE = "type";
    /** The reports sent in this process, newest last. */
    public static final List<String> SENT = Collections.synchronizedList(new ArrayList<>());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText text = new EditText(this);
        text.setHint("Tell us what happened");
        Button send = new Button(this);
        send.setText("Send");
        send.setOnClickListener(v -> {
            String report = text.getText().toString();
            SENT.add(report);
            Log.i("BugReporting", "report (type " + getIntent().getIntExtra(EXTRA_TYPE, 0) + "): " + report);
            finish();
        });
        layout.addView(text);
        layout.addView(send);
        setContentView(layout);
    }
}
