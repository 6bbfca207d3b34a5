/*
 * Shows a full-height bottom sheet form for creating or editing one sponsor ad of a given type.
 * The ad type and an optional existing ad arrive as arguments from newInstance and are read back
 * in onCreate. They then drive the header text, the prefilled fields and the crop ratio set up in
 * onCreateView. A picked image comes back through onActivityResult as a local file. On submit,
 * submitSponsorAd may upload that file first and then sends the ad; each request runs on an io
 * scheduler and reports on the main thread. Results reach the caller only through the listener
 * given to setListener.
 */
package app.sponsor.ads.ui

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.BrisaDex.R
import com.BrisaDex.app.App
import com.BrisaDex.dashboard.entities.DashboardRenvaTorEntity
import com.BrisaDex.dashboard.entities.SponsorAdType
import com.BrisaDex.entities.sponsor_Ads.SponsorAd
import com.BrisaDex.utils.AppUtils
import com.BrisaDex.utils.FileUtils
import com.BrisaDex.utils.ImageLoader
import com.BrisaDex.utils.LoadingIndicator
import com.BrisaDex.utils.NetworkUtils
import com.BrisaDex.utils.isValidUrl
import com.BrisaDex.utils.showErrorDialog
import com.BrisaDex.utils.showFailureDialog
import com.BrisaDex.utils.showNetworkNotFoundDialog
import com.BrisaDex.utils.showShortToast
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputLayout
import app.callback.AdSelectionListener
import app.callback.CountrySelectionListener
import app.dialog.CountryListDialog
import app.sponsor.model.AddUpdateSponsorAdResponseModel
import app.sponsor.model.SampleResponseModel
import app.ui.binding.FragmentAddUpdateSponsorBinding
import app.util.log
import app.util.parseStringList
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import java.io.File
import java.net.HttpURLConnection

class SponsorAdFormSheet : BottomSheetDialogFragment() {


    /**
     * Member Variables
     */
    private var adType: SponsorAdType? = null
    /**
     * Non-null means edit mode: it chooses the header wording, fills the fields, keeps the old
     * image path when no new file is picked, and supplies the id sent with the update.
     */
    private var adData: SponsorAd? = null
    private lateinit var binding: FragmentAddUpdateSponsorBinding
    /**
     * Stays null until setListener is called; while it is null, a successful upload still
     * completes but nobody is told.
     */
    private var listener: AdSelectionListener? = null
    /**
     * Collects every upload subscription so they are all disposed together in onDestroy.
     */
    private val disposables = CompositeDisposable()
    /**
     * Width and height pair looked up from the ad type. It is used for the ratio label and for the
     * cropper; when it is null, the upload button shows an error instead of opening the picker.
     */
    private var ratio: Pair<Float, Float>? = null
    /**
     * Assigned near the end of onCreateView. showCountryDialog reads it only from a click, which
     * can only come after the view has been returned.
     */
    private lateinit var countryCallbackListener: CountrySelectionListener
    /**
     * Set only by a successful picker result. It stays null when editing without a new image, so
     * createImagePart returns null and the stored image path is reused.
     */
    private var selectedImageFile: File? = null
    /**
     * Kept so that a second tap does not open another country dialog while one is still showing.
     */
    private var countryDialog: CountryListDialog? = null


    companion object {
        /**
         * Stores the values under the keys onCreate reads back. Passing null for adData puts the
         * sheet in create mode.
         */
        fun newInstance(sponsorAdType: SponsorAdType, adData: SponsorAd?): SponsorAdFormSheet {
            val bundle = Bundle()
            bundle.putSerializable("adType", sponsorAdType)
            bundle.putParcelable("adData", adData)
            val fragment = SponsorAdFormSheet()
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * Runs only after validateFields returns true, because the submit handler joins the two with
     * &&. An invalid link shows a dialog and returns false.
     */
    private fun validateLink(): Boolean =
        if (binding.adLinkInput.text.toString().isValidUrl()) {
            true
        } else {
            context.showErrorDialog("Invalid Ad Link!", "URL/Link provided is invalid.")
            false
        }


    /**
     * Each of the four text input layouts is registered on one object together with a message. The
     * boolean from that object's final no-argument call decides whether submission goes on.
     */
    private fun validateFields(): Boolean {
        val validator = e.c.a.a.c.a.d.a()

        /* Check Ad Title Field */
        validator.a(binding.rootView.findViewById<TextInputLayout>(R.id.tilAdTitle), e.c.a.a.b.b("Title can't be empty!"))

        /* Check Ad Description Field */
        validator.a(binding.rootView.findViewById<TextInputLayout>(R.id.tilAdDescription), e.c.a.a.b.b("Description can't be empty!"))

        /* Check Ad Link Field */
        validator.a(binding.rootView.findViewById<TextInputLayout>(R.id.tilAdLink), e.c.a.a.b.b("Link can't be empty!"))

        /* Check Country Codes Field */
        validator.a(binding.rootView.findViewById<TextInputLayout>(R.id.tilCountryCodes), e.c.a.a.b.b("Country code can't be empty"))

        return validator.a()
    }


    /**
     * Handles four cases. Editing with a new image uploads the image, then updates the ad with the
     * returned path. Editing without one resends the stored path. Creating with an image uploads
     * it, then creates the ad. Creating without one stops with an error dialog.
     */
    private fun submitSponsorAd() {
        try {

            // Get image multi part body
            val part = createImagePart(selectedImageFile)

            // Get folder name for path...
            val folderName = adType!!.name


            // Check if update ad
            if (adData != null) {

                // Check for new image to be uploaded
                if (part != null) {

                    // Upload new image and update ad
                    uploadImage(part, folderName) { imagePath ->
                        uploadAd(buildSponsorAd(adData?.id, imagePath)) { ad ->
                            listener?.onAdUpdated(ad)
                        }
                    }

                } else {


                    // Update ad without new image
                    uploadAd(buildSponsorAd(adData?.id, adData?.image)) { ad ->
                        listener?.onAdUpdated(ad)
                    }

                }

            } else {

                /* Create Ad */

                // Check for image
                if (part != null) {

                    // Upload image and create ad
                    uploadImage(part, folderName) { imagePath ->
                        uploadAd(buildSponsorAd(adData?.id, imagePath)) { ad ->
                            listener?.onAdAdded(ad)
                        }
                    }

                } else {

                    // Show error
                    context.showErrorDialog("No Image!", "Image not selected!")

                }

            }

        } catch (ex: Exception) {
            // Catches only exceptions thrown while the requests are being built; failures of the
            // network calls are reported inside uploadImage and uploadAd instead.
            ex.log()
            context.showFailureDialog()
        }
    }


    /**
     * Needs adType already set by onCreate. Example: for label L the header reads "Update L" when
     * adData is set, otherwise "Add L".
     */
    private fun updateHeaderTitle() {
        val label =
            DashboardRenvaTorEntity.getLabel(adType!!)

        if (adData != null)
            binding.headerTitleText.text = "Update $label"
        else
            binding.headerTitleText.text = "Add $label"
    }


    /**
     * The current field text is parsed into a list and passed in as the starting selection. The
     * chosen value comes back through countryCallbackListener, which overwrites the field.
     */
    private fun showCountryDialog() {
        if (!AppUtils.isDialogShowing(countryDialog)) {
            countryDialog = CountryListDialog(
                context!!,
                countryCallbackListener,
                binding.countryCodesInput.text.toString().parseStringList()
            ).apply {
                show()
            }
        }
    }


    /**
     * Disposing before super stops pending upload callbacks from running once this fragment is
     * being destroyed.
     */
    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }


    /**
     * Attaches the shared ShowListener so the sheet opens fully expanded instead of at its default
     * peek height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener(ShowListener)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, adType, adData and ratio all stay null; later code that uses adType!!
        // or ratio!! relies on newInstance having been used.
        arguments?.let { bundle ->
            adType = bundle.get("adType") as SponsorAdType?
            adData = bundle.getParcelable("adData")
            // Derived here so that ratio is ready before onCreateView writes it into the label and
            // the upload button uses it.
            ratio = DashboardRenvaTorEntity.getAspectRatio(adType)
        }
    }


    /**
     * Behaviours to perform when view is created
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // Get view binding
        binding = FragmentAddUpdateSponsorBinding.inflate(inflater, container, false)

        // Update header title
        updateHeaderTitle()

        /* Fill the fields when updating an ad */
        adData?.let { bindAd(it) }

        /* Select country listener */
        binding.chooseCountryButton.setOnClickListener {
            showCountryDialog()
        }

        /* Cancel Listener */
        binding.closeImage.setOnClickListener {
            dismiss()
        }

        /* Set ad image dimension */
        binding.imgDimensionText.text = "Ratio = ${ratio!!.first} x ${ratio!!.second}"

        /* Click Listener to submit ad */
        binding.footerLayout.setOnClickListener {

            // Check connectivity and validate fields
            if (NetworkUtils.isConnected(context)) {
                // validateLink is skipped whenever validateFields returns false, so an empty form
                // never reaches the link dialog.
                if (validateFields() && validateLink()) {
                    submitSponsorAd()
                }
            } else {
                context.showNetworkNotFoundDialog()
            }
        }

        // Replaces the country field with whatever code the dialog returns, including null.
        countryCallbackListener = object : CountrySelectionListener {
            override fun onCountrySelected(code: String?) {
                binding.countryCodesInput.setText(code)
            }
        }

        // Crops to the ad type's ratio and saves under a folder named by the type's label in
        // external storage. The result returns to onActivityResult with ImagePicker.REQUEST_CODE.
        binding.uploadImageButton.setOnClickListener {
            ratio?.let { aspectRatio ->
                ImagePicker.with(this)
                    .crop()
                    .saveDir(
                        File(
                            Environment.getExternalStorageDirectory(),
                            DashboardRenvaTorEntity.getLabel(adType!!)
                        )
                    )
                    .crop(
                        aspectRatio.first,
                        aspectRatio.second
                    )
                    .compress(100)
                    .start()
            } ?: run {
                context.showErrorDialog("Invalid Image Ratio", "Image type ratio not found!")
            }
        }

        return binding.rootView
    }


    /**
     * Fills only the views. The existing image URL is shown but not stored in selectedImageFile,
     * so it is sent again through adData.image unless a new file is picked.
     */
    private fun bindAd(ad: SponsorAd) {
        ImageLoader.loadImage(ad.image, binding.sponsorImage, context)
        binding.adTitleInput.setText(ad.title)
        binding.adDescriptionInput.setText(ad.description)
        binding.adLinkInput.setText(ad.link)
        binding.countryCodesInput.setText(ad.countryCode)
        binding.adultContentCheckBox.isChecked = ad.adult
    }


    /**
     * Must be called before the user submits, or onAdAdded and onAdUpdated are never delivered.
     */
    fun setListener(listener: AdSelectionListener) {
        this.listener = listener
    }


    /**
     * Reads the field values at call time; after an image upload, that is when the image response
     * arrives. A null image falls back to adData.image, and isEnabled is always set to true.
     * Example: when creating, id is null because adData is null.
     */
    private fun buildSponsorAd(id: String?, image: String?): SponsorAd {
        return SponsorAd().apply {
            this.id = id
            this.image = image ?: adData?.image
            this.title = binding.adTitleInput.text.toString()
            this.description = binding.adDescriptionInput.text.toString()
            this.link = binding.adLinkInput.text.toString()
            this.countryCode = binding.countryCodesInput.text.toString()
            this.adult = binding.adultContentCheckBox.isChecked
            this.adType = this@SponsorAdFormSheet.adType?.name
            this.isEnabled = true
        }
    }


    /**
     * Uses "file" as the form field name and the type from FileUtils, and toMediaTypeOrNull gives
     * null for an unparsable type string. A null file or any exception returns null, which
     * submitSponsorAd treats as no new image.
     */
    private fun createImagePart(file: File?): MultipartBody.Part? {
        var part: MultipartBody.Part? = null
        try {
            if (file != null) {
                val requestFile = file.asRequestBody(FileUtils.getMimeType(file).toMediaTypeOrNull())
                part = MultipartBody.Part.createFormData("file", file.name, requestFile)
            }
        } catch (ex: Exception) {
            ex.log("getMultiPartFileToUpload")
        }
        return part
    }


    /**
     * A picked file and a preview are stored only for REQUEST_CODE with RESULT_OK and non-null
     * data. The RESULT_ERROR branch toasts the picker's error, and any other request code toasts
     * "Task cancelled!".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {

            ImagePicker.RESULT_ERROR -> context.showShortToast(ImagePicker.getError(data))

            // Handle ad image selection result
            ImagePicker.REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK && data != null) {

                    // Get picked image file locally
                    selectedImageFile = ImagePicker.getFile(data)

                    // Set image to the selected image
                    data.data?.let { uri ->
                        binding.sponsorImage.setImageURI(uri)
                    }

                }
            }

            else -> context.showShortToast("Task cancelled!")
        }
    }


    /**
     * A stateless object shared by every instance. It sets the peek height to the device's full
     * screen height and expands the sheet, so the form opens covering the screen.
     */
    private object ShowListener : DialogInterface.OnShowListener {
        override fun onShow(dialog: DialogInterface) {
            with(dialog as BottomSheetDialog) {
                findViewById<FrameLayout>(R.id.design_bottom_sheet)!!.apply {
                    BottomSheetBehavior.from(this).apply {
                        peekHeight = Resources.getSystem().displayMetrics.heightPixels
                        state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }
        }
    }


    /**
     * Sends the image part with the folder name as a form field. Success needs a response, a
     * successful status that is exactly 200, and errorCode 0 in the body. On every outcome the
     * loading indicator is hidden before the callback or the error dialog.
     */
    private fun uploadImage(part: MultipartBody.Part, body: String, callback: (imagePath: String) -> Unit) {
        val folderBody = body.toRequestBody(MultipartBody.FORM)
        LoadingIndicator.showIndicator(context)
        disposables.add(
            App.getDashboardService()
                .uploadFile(part, folderBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { response: Response<SampleResponseModel>?, throwable: Throwable? ->
                    if (response != null && response.isSuccessful && response.code() == HttpURLConnection.HTTP_OK && response.body()?.errorCode == 0) {

                        // Get uploaded image key
                        val imagePath = response.body()?.data
                        // The body's data must be a String to serve as the stored image path;
                        // anything else, including null, counts as an invalid path.
                        if (imagePath is String) {
                            LoadingIndicator.hideIndicator()

                            // Return callback
                            callback.invoke(imagePath)
                        } else {
                            LoadingIndicator.hideIndicator()
                            context.showErrorDialog("Invalid!", "Invalid uploaded image path!")
                        }

                    } else {
                        LoadingIndicator.hideIndicator()
                        context.showErrorDialog("Failed!", "Failed to upload image!")
                    }

                    // Logged after the user-facing dialog, whichever branch ran.
                    throwable?.log("uploadSponsorAdImage")
                }
        )
    }


    /**
     * Create and update call the same endpoint; the only request difference is the ad's id, which
     * is null on create. On the same success test as uploadImage, the ad returned in the body goes
     * to callback, which forwards it to the listener.
     */
    private fun uploadAd(ad: SponsorAd, callback: (ad: SponsorAd) -> Unit) {
        LoadingIndicator.showIndicator(context)
        disposables.add(
            App.getDashboardService()
                .updateSponsoredAds(ad)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { response: Response<AddUpdateSponsorAdResponseModel>?, throwable: Throwable? ->
                    if (response != null && response.isSuccessful && response.code() == HttpURLConnection.HTTP_OK && response.body()?.errorCode == 0) {
                        LoadingIndicator.hideIndicator()
                        callback.invoke(response.body()?.data!!)
                    } else {
                        LoadingIndicator.hideIndicator()
                        context.showErrorDialog("Failed!", "Failed to upload Ad!")
                    }

                    throwable?.log("addUpdateSponsorAd")
                }
        )
    }


    /**
     * Adds nothing beyond the superclass behaviour.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }


}
