/*
 * Profile screen that requests the logged-in user's details on start, fills its labels and photo
 * from the response, and sends taps on its menu rows to other screens or to outside apps. onCreate
 * builds the session and network helpers, then initViews binds the views, sends the details
 * request and registers listeners. The response is handled in Result, which fills the views
 * through setupViews and then saves the details to the session. setupViews also stores the user
 * name in wusr, which the share button needs, so sharing does nothing until the details have
 * arrived. A contact panel is shown and hidden from onClick, and IsContactVisible tracks it so the
 * back key closes the panel before leaving the screen.
 */
package com.service.lsdigital.ui.profile;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.service.lsdigital.OwnPayApp;
import com.service.lsdigital.R;
import com.service.lsdigital.network.ServiceCall;
import com.service.lsdigital.ui.ProfileUpdate;
import com.service.lsdigital.ui.auth.ReferralLogin;
import com.service.lsdigital.ui.kyc.KYCActivity;
import com.service.lsdigital.ui.kyc.PaySprintICICIEKYCActivity;
import com.service.lsdigital.ui.profile.complaint.ComplaintListActivity;
import com.service.lsdigital.ui.profile.model.ProfileDetailsResponse;
import com.service.lsdigital.ui.profile.noteBook.NoteBookActivity;
import com.service.lsdigital.ui.profile.userManagement.viewUser.ViewUserActivity;
import com.service.lsdigital.ui.report.packages.MyPackageListActivity;
import com.service.lsdigital.utils.CustomAlert;
import com.service.lsdigital.utils.IDialogListener;
import com.service.lsdigital.utils.SessionManager;

import java.util.Locale;

/**
 * Implements IProfileDetailsResult to receive the profile response, and View.OnClickListener so
 * one onClick method serves most rows and contact fields.
 */
public class ProfileActivityReferral extends AppCompatActivity implements IProfileDetailsResult, View.OnClickListener
        {
    private static final String TAG = "ProfileActivity";
    private TextView mName, mFirmName, mEmail, mMobile, mAddress,tv_aadress,tv_web;
    private TextView mSelectedLang;
    private TextView txt_user_id,tv_call_center,tv_email;
    private LinearLayout mMerchantOnBoard, mChangePassword, mContactUs, mKYC, mLogout, mNote, mCommissionPackage,
            mPinAllortment, mSelfBankDetails, mViewUser, mDownloadCertificate;
    private ImageView mBack,img_close;
    private SessionManager mSessionManager;
    private ServiceCall mServiceCall;

    /**
     * Mirrors whether rl_contact_us is showing; it is set when the contact row is tapped and
     * cleared by img_close or the back key, and onBackPressed reads it.
     */
    private boolean IsContactVisible = false;

    private Button share_referal,updateprofile_referal;
    private Button tv_youtube;

    private ImageView profile_photo;

    /**
     * Both are filled only in setupViews; wusr holds the user name that the share button sends as
     * the referral id, and it stays null until the response arrives.
     */
    private String user_mobil,wusr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_activity_referral);
        mSessionManager = new SessionManager(this);
        // Both helpers must exist before initViews runs, because initViews reads the login data
        // from the session and sends the details request through ServiceCall.
        mServiceCall = new ServiceCall(this);

        initViews();

    }
    /**
     * Configured in initViews as an indeterminate, horizontal, cancelable dialog with a
     * downloading message.
     */
    private ProgressDialog mProgressDialog;
    private RelativeLayout rl_contact_us;

    private void initViews() {

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Downloading....");
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(true);

        mViewUser = findViewById(R.id.layout_view_user);
        mChangePassword = findViewById(R.id.layout_change_password);
        mContactUs = findViewById(R.id.layout_contact_us);
        mLogout = findViewById(R.id.layout_logout);
        mPinAllortment = findViewById(R.id.layout_pin_allortment);
        mKYC = findViewById(R.id.layout_kyc);
        mSelfBankDetails = findViewById(R.id.layout_bank_details);
        mCommissionPackage = findViewById(R.id.layout_comssion_packages);
        mDownloadCertificate = findViewById(R.id.layout_download_certificate);

        mMerchantOnBoard = findViewById(R.id.layout_onboard);
        mNote = findViewById(R.id.layout_note);
        rl_contact_us = findViewById(R.id.rl_contact_us);
        tv_aadress = findViewById(R.id.tv_aadress);
        tv_web = findViewById(R.id.tv_web);
        tv_email = findViewById(R.id.tv_email);
        tv_call_center = findViewById(R.id.tv_call_center);
        mName = findViewById(R.id.txt_user_name);
        mFirmName = findViewById(R.id.txt_user_firm_name);
        mEmail = findViewById(R.id.txt_user_email);
        mMobile = findViewById(R.id.txt_user_mobile);
        mAddress = findViewById(R.id.txt_user_address);
        mBack = findViewById(R.id.img_back);
        mSelectedLang = findViewById(R.id.txt_selected_lang);
        mNote = findViewById(R.id.layout_note);
        img_close = findViewById(R.id.img_close);
        txt_user_id = findViewById(R.id.txt_user_id);
        share_referal = findViewById(R.id.share_referal);
        updateprofile_referal = findViewById(R.id.updateprofile_referal);
        profile_photo= findViewById(R.id.profile_photo);
        tv_youtube= findViewById(R.id.tv_youtube);

        // Sends the details request with the stored user id and login code as soon as the views
        // are bound; the labels stay unfilled until the response reaches Result.
        mServiceCall.getUserDetails(mSessionManager.getLoginData().getUserId(), mSessionManager.getLoginData().getLoginCode());

        mBack.setVisibility(View.VISIBLE);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfileActivityReferral.this.onBackPressed();
            }
        });

        // These views all go to the shared onClick below, which tells them apart by comparing the
        // tapped view by identity.
        mMerchantOnBoard.setOnClickListener(this);
        mChangePassword.setOnClickListener(this);
        mKYC.setOnClickListener(this);
        mLogout.setOnClickListener(this);
        mNote.setOnClickListener(this);
        mPinAllortment.setOnClickListener(this);
        mCommissionPackage.setOnClickListener(this);
        mViewUser.setOnClickListener(this);
        mDownloadCertificate.setOnClickListener(this);
        mContactUs.setOnClickListener(this);
        tv_call_center.setOnClickListener(this);
        tv_email.setOnClickListener(this);
        tv_web.setOnClickListener(this);
        tv_aadress.setOnClickListener(this);
        img_close.setOnClickListener(this);

        tv_youtube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String url = "https://youtube.com/@examplechannel";

                /* the code for go to youtube is here.*/

                Intent i = new Intent(Intent.ACTION_VIEW);
                // Opens the fixed channel address with ACTION_VIEW, so any installed app that
                // handles that link or a browser can show it.
                i.setData(Uri.parse(url));
                startActivity(i);

            }

        });



        share_referal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               // The referral id comes with the profile details; until they arrive there is none to share.
               if (wusr == null) return;
               // The referral id is inserted between the two fixed text parts of the share link;
               // for example, a wusr of AB12 lands right after "referral id ".
               String url = "https://api.whatsapp.com/send?text=Hi, Do you want high earning please register with  www.portal.example  and don't forget to use my referral id "
                       + wusr + "Download latest app from website . Thank you. ";
                try {
                    PackageManager pm = v.getContext().getPackageManager();
                    // getPackageInfo throws NameNotFoundException when the messaging app is not
                    // installed; the catch then opens the same link, so a browser can handle it.
                    pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    v.getContext().startActivity(i);
                } catch (PackageManager.NameNotFoundException e) {
                    v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });



        updateprofile_referal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProfileActivityReferral.this, ProfileUpdate.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void Result(ProfileDetailsResponse mProfileDetailsResponse) {
        // A null response is ignored, so the labels keep their layout text and wusr stays null,
        // which keeps the share button inactive.
        if (mProfileDetailsResponse != null) {
            setupViews(mProfileDetailsResponse);

            // Saved after the views are filled so other screens can read the same profile from the
            // session.
            mSessionManager.saveUserProfileDetails(mProfileDetailsResponse);

        }
    }

    private void setupViews(final ProfileDetailsResponse mProfileDetailsResponse) {

        // Each label is the fixed prefix followed directly by the response value.
        mName.setText("User:" + mProfileDetailsResponse.getYourName());
        mFirmName.setText("Business Name:" + mProfileDetailsResponse.getBusinessName());
        // A null email still shows the bare "Email:" prefix, so the row never keeps stale text.
        if (mProfileDetailsResponse.getEmail() != null) {
            mEmail.setText("Email:" + mProfileDetailsResponse.getEmail());
        } else {
            mEmail.setText("Email:");
        }

        mMobile.setText("Mobile Number:" + mProfileDetailsResponse.getMobileNumber());
        // The address is shown only when all four parts are present, joined by commas, for example
        // "Address:12 Road,Pune,MH,411001"; if any part is null only the prefix is shown.
        if (mProfileDetailsResponse.getAddress() !=  null && mProfileDetailsResponse.getCity() !=  null &&
                        mProfileDetailsResponse.getState() !=  null && mProfileDetailsResponse.getPIN() !=  null) {
            mAddress.setText("Address:" + mProfileDetailsResponse.getAddress() + "," + mProfileDetailsResponse.getCity() +
                    "," + mProfileDetailsResponse.getState() + "," + mProfileDetailsResponse.getPIN());
        } else {
            mAddress.setText("Address:");
        }

        txt_user_id.setText("UserID:" + mProfileDetailsResponse.getUser_name());

        // The photo URL is the fixed upload folder followed by the file name from the response;
        // Glide loads it off the main thread and binds it to profile_photo.
        Glide.with(this)
                .load("https://portal.example/dashboard/uploads/kyc-document/large/" + mProfileDetailsResponse.getProfilePhoto())
                .into(profile_photo);

        user_mobil = mProfileDetailsResponse.getMobileNumber();
        // Kept for the share button's click handler, which returns early while this is null.
        wusr = mProfileDetailsResponse.getUser_name();


        // The view-user row is hidden for user types "5" and "6" and shown for any other type; for
        // example, a type of "3" shows it.
        if (!mSessionManager.getLoginData().getUType().equals("5") && !mSessionManager.getLoginData().getUType().equals("6")) {
            mViewUser.setVisibility(View.VISIBLE);

        } else {
            mViewUser.setVisibility(View.GONE);
        }

        if (mProfileDetailsResponse.getPayment_status().equals("0")) {
            mCommissionPackage.setVisibility(View.VISIBLE);

        } else {
            mCommissionPackage.setVisibility(View.VISIBLE);

        }

    }



    @Override
    public void onClick(View v) {

        if (v == mMerchantOnBoard) {
            Intent i = new Intent(ProfileActivityReferral.this, PaySprintICICIEKYCActivity.class);
            startActivity(i);
        } else if (v == mChangePassword) {
            Intent i = new Intent(ProfileActivityReferral.this, ChangePasswordActivity.class);
            startActivity(i);
        }
        else if (v == mKYC) {
            Intent i = new Intent(ProfileActivityReferral.this, KYCActivity.class);
            startActivity(i);
        } else if (v == mLogout) {
            // The logout runs only when the user confirms; a dismissal passes false and leaves the
            // session as it is.
            CustomAlert.showConfirmationDialog(this, "Logout", "Are you sure you want to LOGOUT?", "Yes", new IDialogListener() {
                @Override
                public void showDialogResult(boolean isClick) {
                    if (isClick) {
                        doLogout();
                    }
                }
            });
        } else if (v == mNote) {
            Intent i = new Intent(ProfileActivityReferral.this, NoteBookActivity.class);
            startActivity(i);
        } else if (v == mPinAllortment) {
            Intent i = new Intent(ProfileActivityReferral.this, ComplaintListActivity.class);
            startActivity(i);
        } else if (v == mCommissionPackage) {
            Intent i = new Intent(ProfileActivityReferral.this, MyPackageListActivity.class);
            startActivity(i);
        }
        else if (v == mViewUser) {
            Intent i = new Intent(ProfileActivityReferral.this, ViewUserActivity.class);
            startActivity(i);
        } else if (v == mDownloadCertificate) {
            downloadCertificate();
        } else if (v == tv_aadress) {
            openMap();
        } else if (v == tv_call_center) {
            openDialer();
        } else if (v == tv_email) {
            opemEmail();
        } else if (v == tv_web) {
            openwebBrowser();
        }
        else if (v == mContactUs) {
            // Opening the panel sets the flag as well, so the next back press hides the panel
            // instead of closing the screen.
            rl_contact_us.setVisibility(View.VISIBLE);
            IsContactVisible = true;
        }
        else if (v == img_close) {
            rl_contact_us.setVisibility(View.GONE);
            IsContactVisible = false;
        }
    }

    private void openwebBrowser() {

        // ACTION_VIEW lets the system pick a browser; if no activity can handle the URI, the catch
        // shows a toast instead of crashing.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(""));
        try {
            startActivity(browserIntent);
        } catch (android.content.ActivityNotFoundException anfe) {
            Toast.makeText(ProfileActivityReferral.this, "There are no clients installed.", Toast.LENGTH_SHORT).show();
        }
    }
    private void opemEmail() {
        Intent i = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type narrows the chooser to apps that send email; the subject is
        // filled in and the chooser lets the user pick the client.
        i.setType("message/rfc822");
        i.putExtra(Intent.EXTRA_EMAIL  , new String[]{""});
        i.putExtra(Intent.EXTRA_SUBJECT, "Query ");
        i.putExtra(Intent.EXTRA_TEXT   , "");
        try {
            startActivity(Intent.createChooser(i, "Send mail..."));
        } catch (android.content.ActivityNotFoundException anfe) {
            Toast.makeText(ProfileActivityReferral.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    private void openDialer() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The number is read from the call center label at tap time and trimmed; ACTION_DIAL only
        // opens the dialer with it and places no call.
        intent.setData(Uri.parse("tel:" + tv_call_center.getText().toString().trim()));
        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException anfe) {
            Toast.makeText(ProfileActivityReferral.this, "There are no clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    private void openMap() {
        // The trimmed address text is appended to a geo query centred on 0,0, so the map app
        // searches for that text; for example "geo:0,0?q=12 Main St".
        String uri = String.format(Locale.ENGLISH, "geo:0,0?q=" + tv_aadress.getText().toString().trim());
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException anfe) {
            Toast.makeText(ProfileActivityReferral.this, "There are no clients installed.", Toast.LENGTH_SHORT).show();
        }
    }


    private void doLogout() {
        // commit writes the cleared login preferences at once, so the login screen started below
        // cannot read the old values.
        OwnPayApp.editorLogin_user_id = OwnPayApp.sharedPreferencesLogin_user_id.edit();
        OwnPayApp.editorLogin_user_id.clear();
        OwnPayApp.editorLogin_user_id.commit();
        // The session flag is cleared as well, separately from the preferences cleared above.
        mSessionManager.setIsLogin(false);
        Intent i = new Intent(ProfileActivityReferral.this, ReferralLogin.class);
        // CLEAR_TASK with NEW_TASK removes this screen and everything under it, so the back key
        // cannot return to a logged-in screen.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private void downloadCertificate(){
        // The certificate link carries the user id and login code as query parameters and is
        // opened in an outside viewer, which performs the actual download.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://portal.example/dashboard/api/user-app/certificate?UserId="+ mSessionManager.getLoginData().getUserId() +"&LoginCode=" + mSessionManager.getLoginData().getLoginCode()));
        startActivity(browserIntent);
    }

    private int downloadId;



            @Override
        public void onBackPressed() {
            // While the contact panel is open, the first back press only hides it; the next one
            // falls through to the normal back behaviour.
            if (IsContactVisible) {
                IsContactVisible = false;
                rl_contact_us.setVisibility(View.GONE);
            }else {
                super.onBackPressed();
            }
            }

            private void requestPermissionAndSave(){
                // Dexter asks for storage write permission and reports the result through the
                // listener below.
                Dexter.withActivity(this)
                        .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new PermissionListener() {
                            @Override
                            public void onPermissionGranted(PermissionGrantedResponse response) {
                                // Once the permission is granted, the certificate link is opened
                                // the same way as from its menu row.
                                downloadCertificate();
                            }

                            @Override
                            public void onPermissionDenied(PermissionDeniedResponse response) {
                                // A toast appears only for a permanent denial, pointing the user
                                // to the settings text; a plain denial ends silently.
                                if (response.isPermanentlyDenied()) {
                                    Toast.makeText(ProfileActivityReferral.this,getString(R.string.settings_message) ,
                                            Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                // No rationale is shown; the request simply continues, so the
                                // system prompt appears again.
                                token.continuePermissionRequest();
                            }
                        }).check();
            }


        }
