/*
 * Gives typed access to the views of a camera screen through 52 public final fields, so callers
 * reach each widget by name instead of searching the view hierarchy. A caller builds it from views
 * it has already found elsewhere. The constructor assigns each argument to the field of the same
 * name, and getRoot returns the LinearLayout passed first. Nothing here inflates a layout, looks
 * up IDs or changes any view's state. Because every field is final, the set of references never
 * changes after construction.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elveren.datetimestamp.widgets.VerticalBox;
import com.elveren.datetimestamp.widgets.views.RoundedImageViewGallery;
import com.otaliastudios.cameraview.CameraView;

import androidx.viewbinding.ViewBinding;

/**
 * The ViewBinding interface requires only getRoot; every other member is a plain field that
 * callers read directly.
 */
public final class CameraScreenBinding implements ViewBinding {
    /**
     * Typed as LinearLayout so code that needs LinearLayout methods can use it without a cast,
     * while getRoot hands out the same object only as a View.
     */
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final RelativeLayout topBar;
    @NonNull
    public final RelativeLayout bottomBar;
    /**
     * The preview widget from the CameraView library. This binding only holds the reference, so
     * starting it, stopping it or tying it to a lifecycle is up to whoever owns the binding.
     */
    @NonNull
    public final CameraView cameraView;
    @NonNull
    public final RelativeLayout leftPanel;
    @NonNull
    public final RelativeLayout rightPanel;
    @NonNull
    public final ImageView flashButton;
    @NonNull
    public final ConstraintLayout shutterPanel;
    @NonNull
    public final ConstraintLayout modePanel;
    @NonNull
    public final ConstraintLayout zoomPanel;
    @NonNull
    public final ImageView switchCameraButton;
    /**
     * The divider fields here and below are typed as plain View, so only View-level calls such as
     * visibility, background or layout params work on them without a cast.
     */
    @NonNull
    public final View dividerTop;
    @NonNull
    public final VerticalBox timestampBox;
    @NonNull
    public final RelativeLayout galleryPanel;
    @NonNull
    public final RoundedImageViewGallery galleryThumbnail;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ImageView settingsButton;
    @NonNull
    public final ImageView menuButton;
    @NonNull
    public final ConstraintLayout bottomControls;
    @NonNull
    public final LinearLayout filterRow;
    @NonNull
    public final LinearLayout effectRow;
    @NonNull
    public final RelativeLayout previewPanel;
    @NonNull
    public final ConstraintLayout captureBar;
    @NonNull
    public final RelativeLayout captureRow;
    @NonNull
    public final RelativeLayout extraPanel;
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final View dividerMiddle;
    @NonNull
    public final RelativeLayout optionPanelA;
    @NonNull
    public final RelativeLayout optionPanelB;
    @NonNull
    public final RelativeLayout optionPanelC;
    @NonNull
    public final RelativeLayout optionPanelD;
    @NonNull
    public final RelativeLayout optionPanelE;
    @NonNull
    public final RelativeLayout sideTop;
    @NonNull
    public final RelativeLayout sideBottom;
    @NonNull
    public final RelativeLayout overlayPanel;
    @NonNull
    public final RelativeLayout infoPanel;
    /**
     * dateText and the eight TextViews from dayText to zoneText share one type, so swapping two of
     * them in the constructor call still compiles. The mistake would only show at runtime as text
     * landing in the wrong widget.
     */
    @NonNull
    public final TextView dateText;
    @NonNull
    public final RelativeLayout timePanel;
    @NonNull
    public final RelativeLayout locationPanel;
    @NonNull
    public final TextView dayText;
    @NonNull
    public final TextView monthText;
    @NonNull
    public final TextView yearText;
    @NonNull
    public final TextView hourText;
    @NonNull
    public final TextView minuteText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView ampmText;
    @NonNull
    public final TextView zoneText;
    @NonNull
    public final View dividerA;
    @NonNull
    public final View dividerB;
    @NonNull
    public final View dividerC;
    @NonNull
    public final View dividerD;
    @NonNull
    public final ImageView watermarkIcon;

    public CameraScreenBinding(@NonNull final LinearLayout root,
        @NonNull final RelativeLayout topBar, @NonNull final RelativeLayout bottomBar,
        @NonNull final CameraView cameraView, @NonNull final RelativeLayout leftPanel,
        @NonNull final RelativeLayout rightPanel, @NonNull final ImageView flashButton,
        @NonNull final ConstraintLayout shutterPanel,
        @NonNull final ConstraintLayout modePanel, @NonNull final ConstraintLayout zoomPanel,
        @NonNull final ImageView switchCameraButton, @NonNull final View dividerTop,
        @NonNull final VerticalBox timestampBox, @NonNull final RelativeLayout galleryPanel,
        @NonNull final RoundedImageViewGallery galleryThumbnail,
        @NonNull final ImageView closeButton, @NonNull final ImageView settingsButton,
        @NonNull final ImageView menuButton, @NonNull final ConstraintLayout bottomControls,
        @NonNull final LinearLayout filterRow, @NonNull final LinearLayout effectRow,
        @NonNull final RelativeLayout previewPanel, @NonNull final ConstraintLayout captureBar,
        @NonNull final RelativeLayout captureRow, @NonNull final RelativeLayout extraPanel,
        @NonNull final View dividerBottom, @NonNull final View dividerMiddle,
        @NonNull final RelativeLayout optionPanelA, @NonNull final RelativeLayout optionPanelB,
        @NonNull final RelativeLayout optionPanelC, @NonNull final RelativeLayout optionPanelD,
        @NonNull final RelativeLayout optionPanelE, @NonNull final RelativeLayout sideTop,
        @NonNull final RelativeLayout sideBottom, @NonNull final RelativeLayout overlayPanel,
        @NonNull final RelativeLayout infoPanel, @NonNull final TextView dateText,
        @NonNull final RelativeLayout timePanel, @NonNull final RelativeLayout locationPanel,
        @NonNull final TextView dayText, @NonNull final TextView monthText,
        @NonNull final TextView yearText, @NonNull final TextView hourText,
        @NonNull final TextView minuteText, @NonNull final TextView secondText,
        @NonNull final TextView ampmText, @NonNull final TextView zoneText,
        @NonNull final View dividerA, @NonNull final View dividerB,
        @NonNull final View dividerC, @NonNull final View dividerD,
        @NonNull final ImageView watermarkIcon) {
      // Every final field must be assigned exactly once here or the class will not compile. Adding
      // a field therefore means adding both a matching parameter and an assignment.
      this.root = root;
      this.topBar = topBar;
      this.bottomBar = bottomBar;
      this.cameraView = cameraView;
      this.leftPanel = leftPanel;
      this.rightPanel = rightPanel;
      this.flashButton = flashButton;
      this.shutterPanel = shutterPanel;
      this.modePanel = modePanel;
      this.zoomPanel = zoomPanel;
      this.switchCameraButton = switchCameraButton;
      this.dividerTop = dividerTop;
      this.timestampBox = timestampBox;
      this.galleryPanel = galleryPanel;
      this.galleryThumbnail = galleryThumbnail;
      this.closeButton = closeButton;
      this.settingsButton = settingsButton;
      this.menuButton = menuButton;
      this.bottomControls = bottomControls;
      this.filterRow = filterRow;
      this.effectRow = effectRow;
      this.previewPanel = previewPanel;
      this.captureBar = captureBar;
      this.captureRow = captureRow;
      this.extraPanel = extraPanel;
      this.dividerBottom = dividerBottom;
      this.dividerMiddle = dividerMiddle;
      this.optionPanelA = optionPanelA;
      this.optionPanelB = optionPanelB;
      this.optionPanelC = optionPanelC;
      this.optionPanelD = optionPanelD;
      this.optionPanelE = optionPanelE;
      this.sideTop = sideTop;
      this.sideBottom = sideBottom;
      this.overlayPanel = overlayPanel;
      this.infoPanel = infoPanel;
      this.dateText = dateText;
      this.timePanel = timePanel;
      this.locationPanel = locationPanel;
      this.dayText = dayText;
      this.monthText = monthText;
      this.yearText = yearText;
      this.hourText = hourText;
      this.minuteText = minuteText;
      this.secondText = secondText;
      this.ampmText = ampmText;
      this.zoneText = zoneText;
      this.dividerA = dividerA;
      this.dividerB = dividerB;
      this.dividerC = dividerC;
      this.dividerD = dividerD;
      this.watermarkIcon = watermarkIcon;
    }

    /**
     * Returns the root field itself, so repeated calls give back the same LinearLayout instance
     * that was passed first to the constructor.
     */
    @Override
    @NonNull
    public View getRoot() {
      return root;
    }
}
