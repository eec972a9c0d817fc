/*
 * Keeps typed handles to a settings screen under a RelativeLayout root. It holds a header panel, a
 * ConstraintLayout content area, a logo ImageView, eleven LinearLayout rows lettered A to K, a
 * switch panel with six SwitchCompat toggles, a Toolbar and three TextViews. The constructor just
 * assigns fields and getRoot returns the root. The binding itself never reads or changes any
 * switch state.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SettingsScreenBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final RelativeLayout headerPanel;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView logoImage;
    /**
     * Rows A to K are all LinearLayout, so a caller that mixes up two of them gets no compile
     * error. Nothing here verifies which view is which.
     */
    @NonNull
    public final LinearLayout settingRowA;
    @NonNull
    public final LinearLayout settingRowB;
    @NonNull
    public final LinearLayout settingRowC;
    @NonNull
    public final LinearLayout settingRowD;
    @NonNull
    public final LinearLayout settingRowE;
    @NonNull
    public final LinearLayout settingRowF;
    @NonNull
    public final LinearLayout settingRowG;
    @NonNull
    public final LinearLayout settingRowH;
    @NonNull
    public final LinearLayout settingRowI;
    @NonNull
    public final LinearLayout settingRowJ;
    @NonNull
    public final LinearLayout settingRowK;
    @NonNull
    public final RelativeLayout switchPanel;
    /**
     * SwitchCompat extends CompoundButton, so each toggle offers isChecked, setChecked and
     * setOnCheckedChangeListener directly. A checked-change listener attached before a setChecked
     * call also fires for that programmatic change.
     */
    @NonNull
    public final SwitchCompat switchOne;
    @NonNull
    public final SwitchCompat switchTwo;
    @NonNull
    public final SwitchCompat switchThree;
    @NonNull
    public final SwitchCompat switchFour;
    @NonNull
    public final SwitchCompat switchFive;
    @NonNull
    public final SwitchCompat switchSix;
    /**
     * This is the androidx.appcompat Toolbar, not android.widget.Toolbar. It is the type
     * AppCompatActivity.setSupportActionBar accepts.
     */
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView footerText;

    /**
     * Takes twenty-six views in field order and stores them unchanged. The eleven row parameters
     * and the six switch parameters each form a run of identical types, so the compiler cannot
     * catch a reordered argument inside either run.
     */
    public SettingsScreenBinding(@NonNull final RelativeLayout root,
                                  @NonNull final RelativeLayout headerPanel,
                                  @NonNull final ConstraintLayout contentLayout,
                                  @NonNull final ImageView logoImage,
                                  @NonNull final LinearLayout settingRowA,
                                  @NonNull final LinearLayout settingRowB,
                                  @NonNull final LinearLayout settingRowC,
                                  @NonNull final LinearLayout settingRowD,
                                  @NonNull final LinearLayout settingRowE,
                                  @NonNull final LinearLayout settingRowF,
                                  @NonNull final LinearLayout settingRowG,
                                  @NonNull final LinearLayout settingRowH,
                                  @NonNull final LinearLayout settingRowI,
                                  @NonNull final LinearLayout settingRowJ,
                                  @NonNull final LinearLayout settingRowK,
                                  @NonNull final RelativeLayout switchPanel,
                                  @NonNull final SwitchCompat switchOne,
                                  @NonNull final SwitchCompat switchTwo,
                                  @NonNull final SwitchCompat switchThree,
                                  @NonNull final SwitchCompat switchFour,
                                  @NonNull final SwitchCompat switchFive,
                                  @NonNull final SwitchCompat switchSix,
                                  @NonNull final Toolbar toolbar,
                                  @NonNull final TextView titleText,
                                  @NonNull final TextView subtitleText,
                                  @NonNull final TextView footerText) {
      this.root = root;
      this.headerPanel = headerPanel;
      this.contentLayout = contentLayout;
      this.logoImage = logoImage;
      this.settingRowA = settingRowA;
      this.settingRowB = settingRowB;
      this.settingRowC = settingRowC;
      this.settingRowD = settingRowD;
      this.settingRowE = settingRowE;
      this.settingRowF = settingRowF;
      this.settingRowG = settingRowG;
      this.settingRowH = settingRowH;
      this.settingRowI = settingRowI;
      this.settingRowJ = settingRowJ;
      this.settingRowK = settingRowK;
      this.switchPanel = switchPanel;
      this.switchOne = switchOne;
      this.switchTwo = switchTwo;
      this.switchThree = switchThree;
      this.switchFour = switchFour;
      this.switchFive = switchFive;
      this.switchSix = switchSix;
      this.toolbar = toolbar;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.footerText = footerText;
    }

    /**
     * Returns the root RelativeLayout, the same instance on every call.
     */
    @Override
    @NonNull
    public View getRoot() {
      return root;
    }
}
