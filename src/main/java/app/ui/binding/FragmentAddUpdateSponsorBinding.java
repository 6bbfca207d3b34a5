/*
 * Binds the add and update sponsor ad screen to typed references for its buttons, adult content
 * checkbox, images, footer, four text inputs and two labels. inflate builds the layout detached
 * unless asked to attach, then calls bind. bind looks up sixteen required ids in a fixed order and
 * throws a NullPointerException naming the first absent one. It then casts the root to
 * RelativeLayout. The header layout and the four TextInputLayout wrappers must exist for binding
 * to succeed, but callers reach only the inner edit texts and the other exposed fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.BrisaDex.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * <p/>
 * A view binding for add update sponsor ad view.
 */
public final class FragmentAddUpdateSponsorBinding {
    /**
     * Root returned by getRootView; it is a RelativeLayout because bind casts the root to that
     * type.
     */
    private final RelativeLayout rootView;
    public final Button chooseCountryButton;
    public final Button uploadImageButton;
    public final CheckBox adultContentCheckBox;
    public final ImageView closeImage;
    public final ImageView sponsorImage;
    public final RelativeLayout footerLayout;
    /**
     * These four inputs are the edit texts inside the TextInputLayout wrappers, so the entered
     * text for description, link, title and country codes is read from them.
     */
    public final TextInputEditText adDescriptionInput;
    public final TextInputEditText adLinkInput;
    public final TextInputEditText adTitleInput;
    public final TextInputEditText countryCodesInput;
    public final TextView imgDimensionText;
    public final TextView headerTitleText;


    /**
     * Takes all sixteen views in the order bind finds them. The wrappers and header are parameters
     * here, so any change to the required views touches both this list and the call at the end of
     * bind.
     */
    private FragmentAddUpdateSponsorBinding(RelativeLayout rootView, Button chooseCountryButton, Button uploadImageButton,
                                            CheckBox adultContentCheckBox, ImageView closeImage,
                                            ImageView sponsorImage, RelativeLayout footerLayout,
                                            RelativeLayout headerLayout, TextInputEditText adDescriptionInput,
                                            TextInputEditText adLinkInput, TextInputEditText adTitleInput,
                                            TextInputEditText countryCodesInput,TextInputLayout adDescriptionLayout,
                                            TextInputLayout adLinkLayout, TextInputLayout adTitleLayout,
                                            TextInputLayout countryCodesLayout,TextView imgDimensionText,
                                            TextView headerTitleText) {
        this.rootView = rootView;
        this.chooseCountryButton = chooseCountryButton;
        this.uploadImageButton= uploadImageButton;
        this.adultContentCheckBox = adultContentCheckBox;
        this.closeImage = closeImage;
        this.sponsorImage = sponsorImage;
        this.footerLayout = footerLayout;
        this.adDescriptionInput = adDescriptionInput;
        this.adLinkInput = adLinkInput;
        this.adTitleInput = adTitleInput;
        this.countryCodesInput = countryCodesInput;
        this.imgDimensionText = imgDimensionText;
        this.headerTitleText = headerTitleText;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    public static FragmentAddUpdateSponsorBinding inflate(LayoutInflater inflater,
                                                          ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; whether the view is added to it depends on
        // attachToParent.
        View view = inflater.inflate(R.layout.fragment_add_update_sponsor_ad,parent,false);
        // Passing true with a null parent throws here, before bind runs.
        if(attachToParent)parent.addView(view);
        return bind(view);
    }

    public static FragmentAddUpdateSponsorBinding bind(View rootView){
        String missingId;
        // The sixteen checks run top to bottom and the first null ends binding. For example, with
        // both cbAdultContent and tvHeaderTitle absent, only cbAdultContent is reported.
        Button chooseCountryButton = rootView.findViewById(R.id.btnChooseCountry);
        if(chooseCountryButton == null) {
            missingId = "btnChooseCountry";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        Button uploadImageButton = rootView.findViewById(R.id.btnUploadImage);
        if(uploadImageButton == null) {
            missingId = "btnUploadImage";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        CheckBox adultContentCheckBox = rootView.findViewById(R.id.cbAdultContent);
        if(adultContentCheckBox == null) {
            missingId = "cbAdultContent";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The close control is an ImageView under ivCloseBtn; a view of another type there makes
        // this assignment throw ClassCastException.
        ImageView closeImage = rootView.findViewById(R.id.ivCloseBtn);
        if(closeImage == null) {
            missingId = "ivCloseBtn";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        ImageView sponsorImage = rootView.findViewById(R.id.ivSponsorImage);
        if(sponsorImage == null) {
            missingId = "ivSponsorImage";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The footer is exposed as a RelativeLayout, so callers can change it as a whole without
        // separate lookups.
        RelativeLayout footerLayout = rootView.findViewById(R.id.rlFooter);
        if(footerLayout == null) {
            missingId = "rlFooter";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The header layout is required, even though callers reach the header only through its
        // title text.
        RelativeLayout headerLayout = rootView.findViewById(R.id.rlHeader);
        if(headerLayout == null) {
            missingId = "rlHeader";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The edit texts are looked up directly by their own ids, not fetched through their
        // TextInputLayout wrappers.
        TextInputEditText adDescriptionInput = rootView.findViewById(R.id.tieAdDescription);
        if(adDescriptionInput == null) {
            missingId = "tieAdDescription";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextInputEditText adLinkInput = rootView.findViewById(R.id.tieAdLink);
        if(adLinkInput == null) {
            missingId = "tieAdLink";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextInputEditText adTitleInput = rootView.findViewById(R.id.tieAdTitle);
        if(adTitleInput == null) {
            missingId = "tieAdTitle";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextInputEditText countryCodesInput = rootView.findViewById(R.id.tieCountryCodes);
        if(countryCodesInput == null) {
            missingId = "tieCountryCodes";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Each of the four TextInputLayout wrappers is required; a layout that drops one fails
        // here even when its inner edit text exists.
        TextInputLayout adDescriptionLayout = rootView.findViewById(R.id.tilAdDescription);
        if(adDescriptionLayout == null) {
            missingId = "tilAdDescription";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextInputLayout adLinkLayout = rootView.findViewById(R.id.tilAdLink);
        if(adLinkLayout == null) {
            missingId = "tilAdLink";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextInputLayout adTitleLayout = rootView.findViewById(R.id.tilAdTitle);
        if(adTitleLayout == null) {
            missingId = "tilAdTitle";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextInputLayout countryCodesLayout = rootView.findViewById(R.id.tilCountryCodes);
        if(countryCodesLayout == null) {
            missingId = "tilCountryCodes";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Text label found under tvAdImgDimension, exposed to callers as imgDimensionText.
        TextView imgDimension = rootView.findViewById(R.id.tvAdImgDimension);
        if(imgDimension == null) {
            missingId = "tvAdImgDimension";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Found under tvHeaderTitle and exposed as headerTitleText; this is the last check before
        // the instance is built.
        TextView titleText = rootView.findViewById(R.id.tvHeaderTitle);
        if(titleText == null) {
            missingId = "tvHeaderTitle";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast to RelativeLayout comes after every lookup, so a root of the wrong type
        // surfaces as ClassCastException only when all sixteen ids exist.
        return new FragmentAddUpdateSponsorBinding((RelativeLayout)rootView,chooseCountryButton,uploadImageButton,adultContentCheckBox,
                closeImage,sponsorImage,footerLayout,headerLayout,adDescriptionInput,adLinkInput,adTitleInput,
                countryCodesInput,adDescriptionLayout,adLinkLayout,adTitleLayout,countryCodesLayout,imgDimension,
                titleText);
    }
}
