package com.elveren.datetimestamp.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.utils.PreferenceUtility;

import app.binding.MoreScreenBinding;

/**
 * The More screen, opened from the camera: premium, focus mode, other apps, rate, share and the
 * privacy policy. Each row runs its own click class; the touch classes guard the rows.
 */
public class MoreActivity extends AppCompatActivity {
    public static final int INIT_VALUE = 0;
    public static final int ZERO_VALUE = 0;
    public static final int TAB_INDEX = 0;
    public MoreScreenBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MoreScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.focusModeText.setText(PreferenceUtility.isCameraFocus(this) ? R.string.auto : R.string.manual);

        binding.backButton.setOnClickListener(new MultiActionClickListener2(0, this));
        binding.premiumRow.setOnClickListener(new MoreActivityClickHandler(this));
        binding.focusRow.setOnClickListener(new FocusSheetClickListener(this));
        binding.moreAppsRow.setOnClickListener(new MoreAppsClickListener(this));
        // The names of these two classes are swapped: ShareAppClickListener asks for a rating,
        // RateAppClickListener shares the app.
        binding.rateRow.setOnClickListener(new ShareAppClickListener(this));
        binding.shareRow.setOnClickListener(new RateAppClickListener(this));
        binding.privacyRow.setOnClickListener(new PrivacyPolicyClickListener(this));

        binding.clickableView.setOnTouchListener(new MoreTouchListener(this));
        binding.rateRow.setOnTouchListener(new MoreTouchListenerK(this));
        binding.shareRow.setOnTouchListener(new MoreTouchListenerL(this));
        binding.privacyRow.setOnTouchListener(new MoreTouchListenerM(this));
        binding.termsRow.setOnTouchListener(new MoreTouchListenerN(this));
        binding.supportRow.setOnTouchListener(new MoreTouchListenerP(this));
    }
}
