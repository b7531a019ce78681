/*
 * Shows an about screen: onCreateView inflates the SettingsBinding layout and keeps the binding,
 * then onViewCreated adds a banner ad, fills in the app version and wires four rows to click
 * handlers. Each handler hands off to another app through an Intent: a store web page for the
 * developer or for this app, a share chooser carrying this app's store link, or a mail composer
 * for feedback. The binding must exist before onViewCreated runs, because every step there reads
 * it.
 */
package app.about;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.elnovo.irene_wallpaper.R;
import com.elnovo.irene_wallpaper.base.BaseFragment;

import app.media.AdSizeUtils;
import app.view.binding.SettingsBinding;

public class AboutFragment extends BaseFragment {

    /**
     * Created fresh in loadBannerAd, and stays null if the fragment had no host activity at that
     * point.
     */
    AdView adView;
    SettingsBinding binding;

    // 사용자 버전 가져오기
    private String getVersionName() {
        // Starts empty so the caller still gets a string when the lookup fails; onViewCreated then
        // shows just "v".
        String versionName = "";
        try {
            // Looks up this app's own package with no extra flags; the activity field used here is
            // not declared in this class.
            PackageInfo pi = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    // 개발 회사 정보 보기
    private void onDeveloperClick(View view) {
        openDeveloperPage();
    }

    // 이 앱 후기 보기
    private void onRateAppClick(View view) {
        // Opens the store's web page for this app, e.g. package com.example.app gives
        // ...details?id=com.example.app, handled by whichever app claims that URL.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        startActivity(intent);
    }

    // 이 앱 공유하기
    private void onShareClick(View view) {
        shareApp();
    }

    // 의견보내기
    private void onFeedbackClick(View view) {
        sendFeedbackEmail();
    }

    // 배너광고 보여주기
    private void loadBannerAd() {

        FragmentActivity context = getActivity();
        // getActivity() is null when the fragment is not attached; in that case no ad view is
        // created or added.
        if (context != null) {

            // 배너광고 설정
            adView = new AdView(context);
            String adID = getString(R.string.ad_banner_unit_id);
            adView.setAdUnitId(adID);
            // Adding to the container needs binding to be set, which onCreateView does before
            // onViewCreated calls this method.
            binding.adContainerView.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();

            // 현재 위치의 배너 사이즈 설정하기
            AdSize adSize = AdSizeUtils.getAdSize(context);
            adView.setAdSize(adSize);

            // 만든 배너 광고 로드
            adView.loadAd(adRequest);

            // Apart from logging load success and load failure, each callback only forwards to the
            // default AdListener behavior.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.d(TAG, "Banner Ad : onAdLoaded(). 광고 로딩이 끝났을 때 실행됩니다.");
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    Log.e(TAG, "Banner Ad: onAdFailedToLoad()." + adError.toString());
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }
            });
        }
    }


    // 개발 회사 정보 Google Play 페이지 오픈
    private void openDeveloperPage() {
        String currentDeveloperId = "Sample+Studio";
        // The id is appended without encoding, so it must already be in URL query form.
        String currentDeveloperUrl = "https://play.google.com/store/apps/developer?id=" + currentDeveloperId;

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(currentDeveloperUrl));
        startActivity(intent);
    }


    // 의견 보내기
    private void sendFeedbackEmail() {
        String userDeveloperEmail = "developer@mail.example";
        String suggestionTitle = activity.getPackageName();
        String suggestionBody = "text";

        // ACTION_SEND with type text/plain lets mail and messaging apps respond; EXTRA_EMAIL takes
        // a String array even for a single recipient.
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{userDeveloperEmail});
        // The subject is this app's package name, so a received message shows which app it came
        // from.
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, suggestionTitle);
        emailIntent.putExtra(Intent.EXTRA_TEXT, suggestionBody);
        // If no app handles the send, the exception is caught and a short toast is shown in place
        // of a crash.
        try {
            startActivity(emailIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "No app can send the feedback mail.", Toast.LENGTH_SHORT).show();
        }
    }


    // 이 앱 공유하기
    private void shareApp() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        String urlStr = "http://play.google.com/store/apps/details?id=";
        String urlEnd = activity.getPackageName();
        String appUrl = urlStr + urlEnd;
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Your Boday Here");
        shareIntent.putExtra(Intent.EXTRA_TEXT, appUrl);
        // Wrapping the intent in a chooser makes the system show a picker every time instead of
        // reusing a default share target.
        shareIntent = Intent.createChooser(shareIntent, "shere Using");
        startActivity(shareIntent);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 광고 배너를 설치
        loadBannerAd();

        // 버전 명 가져오기
        binding.appVersionView.setText("v" + getVersionName());

        // Each row's click goes to a private handler through a method reference; the handlers
        // ignore the clicked view.
        binding.moreAppView.setOnClickListener(this::onDeveloperClick);
        binding.reviewView.setOnClickListener(this::onRateAppClick);
        binding.shareView.setOnClickListener(this::onShareClick);
        binding.suggestionView.setOnClickListener(this::onFeedbackClick);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself; the binding is kept for onViewCreated and loadBannerAd.
        binding = SettingsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}
