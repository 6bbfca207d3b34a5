/*
 * Asks for a star rating with submit and later buttons. Submitting with no stars keeps the dialog
 * open and shows a toast; a rating of four or more goes to the store page, and a lower rating is
 * handed to AppUtils.sendRating as text. Later only dismisses, and touching outside also closes
 * the dialog.
 */
package app.sponsor.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.BrisaDex.R;
import com.BrisaDex.utils.AppUtils;

public class RatingDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private RatingBar ratingBar;
    private TextView laterButton;
    private TextView submitButton;

    public RatingDialog(Context context) {
        super(context);
        this.context = context;
    }

    private void bindViews() {
        submitButton = findViewById(R.id.tvBtnUpdateNow);
        laterButton = findViewById(R.id.tvBtnLater);
        ratingBar = findViewById(R.id.dialog_rating_rating_bar);
        submitButton.setOnClickListener(this);
        laterButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Comparing against the bound views' ids works because bindViews runs in onCreate, before
        // any click can arrive.
        if (view.getId() == submitButton.getId()) {
            // A rating of 0 means no star was chosen.
            if(ratingBar.getRating() > 0) {
                // High ratings go to the store, low ones are sent as feedback
                if (ratingBar.getRating() >= 4) {
                    AppUtils.rateOnStore(context);
                } else {
                    // The float is sent in its Java string form, so 3 stars becomes "3.0" and 2.5
                    // becomes "2.5".
                    AppUtils.sendRating(context, String.valueOf(ratingBar.getRating()));
                }
                dismiss();
            } else {
                Toast.makeText(context, "Please select stars for rating!", Toast.LENGTH_SHORT).show();
            }
        }
        else if (view.getId() == laterButton.getId()) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rate_us_layout);
        // Must follow setContentView, since the buttons and rating bar are looked up in that
        // layout.
        bindViews();
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

}
