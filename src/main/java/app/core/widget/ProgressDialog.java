/*
 * Shows a modal dialog with a spinning ProgressBar beside a message, its layout built in code
 * rather than inflated. Instances come only through ProgressDialogBuilder, which fixes the message
 * at build time; the dialog applies it when it is first created.
 */
package app.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ProgressDialog extends Dialog {

    private final String message;

    private ProgressDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView below, or the window rejects
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 24 dp converted to pixels; at a density of 2.0 this gives 48.
        int padding = (int) (24 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(getContext()));
        TextView messageView = new TextView(getContext());
        // If the builder never set a message, it stays null and the text view shows nothing.
        messageView.setText(message);
        // Only left padding is set, to space the text from the spinner in the horizontal row.
        messageView.setPadding(padding, 0, 0, 0);
        layout.addView(messageView);
        setContentView(layout);
    }

    public static class ProgressDialogBuilder {

        private final Context context;
        private String message;

        public ProgressDialogBuilder(Context context) {
            this.context = context;
        }

        public ProgressDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public ProgressDialog build() {
            return new ProgressDialog(context, message);
        }
    }
}
