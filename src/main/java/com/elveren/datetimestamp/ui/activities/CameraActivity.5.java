package com.elveren.datetimestamp.ui.activities;

import app.camera.ui.TemplatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;
import app.binding.CameraScreenBinding;
import app.binding.TabbedViewPagerBinding;
import callbacks.ViewCallback;
import com.google.android.material.tabs.TabLayout;
import com.elveren.datetimestamp.AutoLevel.AccelerometerView;
import com.elveren.datetimestamp.AutoLevel.HorizontalLineView;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.PermissionActivity;
import com.elveren.datetimestamp.widgets.VerticalBox;
import com.elveren.datetimestamp.widgets.views.RoundedImageViewGallery;
import com.otaliastudios.cameraview.CameraView;
import gestures.DoubleClickListener;
import java.util.ArrayList;
import listeners.ItemClickListener;
import listeners.RatioListener;
import callbacks.ColorsListener;
import callbacks.DateFormatListener;
import callbacks.FacingListener;
import callbacks.FlashListener;
import ui.stamp.ColorsFragment;
import ui.stamp.OpacityFragment;
import ui.stamp.PositionFragment;
import ui.stamp.TextStyleFragment;
import util.ViewLookup;

public class CameraActivity extends PermissionActivity<CameraScreenBinding> implements ViewCallback, View.OnClickListener,
        RatioListener, DateFormatListener, FlashListener, ColorsListener, FacingListener, ItemClickListener, CameraView.SwipeCallback, DoubleClickListener, CameraView.RestartAppListener {

    public int flashMode2 = 0;
    public TabbedViewPagerBinding binding4;
    public TemplatePagerAdapter pagerAdapter;
    public String colorCode;

    public ArrayList<Fragment> fragments;

    /**
     * Builds the screen binding by hand. The layout is inflated detached from any parent, and
     * every required child id is checked before the binding is made, so a layout edit that drops
     * or renames one of them fails here rather than later.
     */
    @Override
    public final CameraScreenBinding createViewBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_camera, null, false);
        // Every break below comes right after missingId is set to the id that failed, which is why
        // it needs no initial value and always names the view that was missing.
        int missingId;
        // Each required child is looked up in turn; the first one not found is reported below.
        missingView:
        {
            missingId = R.id.angle_xy;
            // This view, like centerBlue, ivMore, relativeLayout, rlCapture and
            // rl_watermark_parent2, is only checked for presence and is not passed to the binding.
            // Removing it from the layout still makes inflation throw.
            if ((HorizontalLineView) ViewLookup.findChildViewById(root, R.id.angle_xy) == null) break missingView;
            missingId = R.id.angle_z;
            if ((AccelerometerView) ViewLookup.findChildViewById(root, R.id.angle_z) == null) break missingView;
            missingId = R.id.aspect;
            RelativeLayout aspect = (RelativeLayout) ViewLookup.findChildViewById(root, R.id.aspect);
            if (aspect == null) break missingView;
            missingId = R.id.banner_container;
            RelativeLayout bannerContainer = (RelativeLayout) ViewLookup.findChildViewById(root, R.id.banner_container);
            if (bannerContainer == null) break missingView;
            missingId = R.id.cameraView;
            CameraView cameraView = (CameraView) ViewLookup.findChildViewById(root, R.id.cameraView);
            if (cameraView == null) break missingView;
            missingId = R.id.capturePicture;
            RelativeLayout capturePicture = (RelativeLayout) ViewLookup.findChildViewById(root, R.id.capturePicture);
            if (capturePicture == null) break missingView;
            missingId = R.id.captureVideo;
            RelativeLayout captureVideo = (RelativeLayout) ViewLookup.findChildViewById(root, R.id.captureVideo);
            if (captureVideo == null) break missingView;
            missingId = R.id.centerBlue;
            if ((ImageView) ViewLookup.findChildViewById(root, R.id.centerBlue) == null) break missingView;
            missingId = R.id.centerWhite;
            ImageView centerWhite = (ImageView) ViewLookup.findChildViewById(root, R.id.centerWhite);
            if (centerWhite == null) break missingView;
            missingId = R.id.clExposure;
            ConstraintLayout clExposure = (ConstraintLayout) ViewLookup.findChildViewById(root, R.id.clExposure);
            if (clExposure == null) break missingView;
            missingId = R.id.cl_timer;
            ConstraintLayout clTimer = (ConstraintLayout) ViewLookup.findChildViewById(root, R.id.cl_timer);
            if (clTimer == null) break missingView;
            missingId = R.id.conLines;
            ConstraintLayout conLines = (ConstraintLayout) ViewLookup.findChildViewById(root, R.id.conLines);
            if (conLines == null) break missingView;
            missingId = R.id.customWatermarkView;
            ImageView customWatermarkView = (ImageView) ViewLookup.findChildViewById(root, R.id.customWatermarkView);
            if (customWatermarkView == null) break missingView;
            missingId = R.id.dot_view;
            View dotView = ViewLookup.findChildViewById(root, R.id.dot_view);
            if (dotView == null) break missingView;
            missingId = R.id.exposureBar;
            VerticalBox exposureBar = (VerticalBox) ViewLookup.findChildViewById(root, R.id.exposureBar);
            if (exposureBar == null) break missingView;
            missingId = R.id.flash;
            RelativeLayout flash = (RelativeLayout) ViewLookup.findChildViewById(root, R.id.flash);
            if (flash == null) break missingView;
            missingId = R.id.img_collection;
            RoundedImageViewGallery imgCollection = (RoundedImageViewGallery) ViewLookup.findChildViewById(root, R.id.img_collection);
            if (imgCollection == null) break missingView;
            missingId = R.id.img_flash;
            ImageView imgFlash = (ImageView) ViewLookup.findChildViewById(root, R.id.img_flash);
            if (imgFlash == null) break missingView;
            missingId = R.id.img_timer;
            ImageView imgTimer = (ImageView) ViewLookup.findChildViewById(root, R.id.img_timer);
            if (imgTimer == null) break missingView;
            missingId = R.id.ivMore;
            if ((ImageView) ViewLookup.findChildViewById(root, R.id.ivMore) == null) break missingView;
            missingId = R.id.ivOne;
            ImageView ivOne = (ImageView) ViewLookup.findChildViewById(root, R.id.ivOne);
            if (ivOne == null) break missingView;
            missingId = R.id.ll_bottom;
            ConstraintLayout llBottom = (ConstraintLayout) ViewLookup.findChildViewById(root, R.id.ll_bottom);
            if (llBottom == null) break missingView;
            missingId = R.id.ll_bottom_up;
            LinearLayout llBottomUp = (LinearLayout) ViewLookup.findChildViewById(root, R.id.ll_bottom_up);
            if (llBottomUp == null) break missingView;
            missingId = R.id.llCamera;
            LinearLayout llCamera = (LinearLayout) ViewLookup.findChildViewById(root, R.id.llCamera);
            if (llCamera == null) break missingView;
            missingId = R.id.location;
            RelativeLayout location = (RelativeLayout) ViewLookup.findChildViewById(root, R.id.location);
            if (location == null) break missingView;
            missingId = R.id.more;
            ConstraintLayout more = (ConstraintLayout) ViewLookup.findChildViewById(root, R.id.more);
            if (more == null) break missingView;
            missingId = R.id.placeholderPhoto;
            RelativeLayout placeholderPhoto = (RelativeLayout) ViewLookup.findChildViewById(root, R.id.placeholderPhoto);
            if (placeholderPhoto == null) break missingView;
            missingId = R.id.placeholderVideo;
            RelativeLayout placeholderVideo = (RelativeLayout) ViewLookup.findChildViewById(root, R.id.placeholderVideo);
            if (placeholderVideo == null) break missingView;
            missingId = R.id.refView;
            View refView = ViewLookup.findChildViewById(root, R.id.refView);
            if (refView == null) break missingView;
            missingId = R.id.refViewText;
            View refViewText = ViewLookup.findChildViewById(root, R.id.refViewText);
            if (refViewText == null) break missingView;
            missingId = R.id.relativeLayout;
            if ((RelativeLayout) ViewLookup.findChildViewById(root, R.id.relativeLayout) == null) break missingView;
            missingId = R.id.rl_autolevel_xy;
            RelativeLayout rlAutolevelXy = (RelativeLayout) ViewLookup.findChildViewById(root, R.id.rl_autolevel_xy);
            if (rlAutolevelXy == null) break missingView;
            missingId = R.id.rl_autolevel_z;
            RelativeLayout rlAutolevelZ = (RelativeLayout) ViewLookup.findChildViewById(root, R.id.rl_autolevel_z);
            if (rlAutolevelZ == null) break missingView;
            missingId = R.id.rlCapture;
            if ((RelativeLayout) ViewLookup.findChildViewById(root, R.id.rlCapture) == null) break missingView;
            missingId = R.id.rlCaptureBlink;
            RelativeLayout rlCaptureBlink = (RelativeLayout) ViewLookup.findChildViewById(root, R.id.rlCaptureBlink);
            if (rlCaptureBlink == null) break missingView;
            missingId = R.id.rl_collection;
            RelativeLayout rlCollection = (RelativeLayout) ViewLookup.findChildViewById(root, R.id.rl_collection);
            if (rlCollection == null) break missingView;
            missingId = R.id.rl_el_time;
            RelativeLayout rlElTime = (RelativeLayout) ViewLookup.findChildViewById(root, R.id.rl_el_time);
            if (rlElTime == null) break missingView;
            missingId = R.id.rl_folder;
            RelativeLayout rlFolder = (RelativeLayout) ViewLookup.findChildViewById(root, R.id.rl_folder);
            if (rlFolder == null) break missingView;
            missingId = R.id.rl_ic_up;
            RelativeLayout rlIcUp = (RelativeLayout) ViewLookup.findChildViewById(root, R.id.rl_ic_up);
            if (rlIcUp == null) break missingView;
            missingId = R.id.rl_view;
            RelativeLayout rlView = (RelativeLayout) ViewLookup.findChildViewById(root, R.id.rl_view);
            if (rlView == null) break missingView;
            missingId = R.id.rl_watermark_parent;
            RelativeLayout rlWatermarkParent = (RelativeLayout) ViewLookup.findChildViewById(root, R.id.rl_watermark_parent);
            if (rlWatermarkParent == null) break missingView;
            missingId = R.id.rl_watermark_parent2;
            if ((RelativeLayout) ViewLookup.findChildViewById(root, R.id.rl_watermark_parent2) == null) break missingView;
            // The root is cast without a check, so the layout's top element must stay a
            // LinearLayout or this throws ClassCastException.
            LinearLayout rootLayout = (LinearLayout) root;
            missingId = R.id.save_text;
            TextView saveText = (TextView) ViewLookup.findChildViewById(root, R.id.save_text);
            if (saveText == null) break missingView;
            missingId = R.id.templates;
            RelativeLayout templates = (RelativeLayout) ViewLookup.findChildViewById(root, R.id.templates);
            if (templates == null) break missingView;
            missingId = R.id.toggleCamera;
            RelativeLayout toggleCamera = (RelativeLayout) ViewLookup.findChildViewById(root, R.id.toggleCamera);
            if (toggleCamera == null) break missingView;
            missingId = R.id.txt_aspect;
            TextView txtAspect = (TextView) ViewLookup.findChildViewById(root, R.id.txt_aspect);
            if (txtAspect == null) break missingView;
            missingId = R.id.txt_collection;
            TextView txtCollection = (TextView) ViewLookup.findChildViewById(root, R.id.txt_collection);
            if (txtCollection == null) break missingView;
            missingId = R.id.txt_el_time;
            TextView txtElTime = (TextView) ViewLookup.findChildViewById(root, R.id.txt_el_time);
            if (txtElTime == null) break missingView;
            missingId = R.id.txtExposure;
            TextView txtExposure = (TextView) ViewLookup.findChildViewById(root, R.id.txtExposure);
            if (txtExposure == null) break missingView;
            missingId = R.id.txt_folder;
            TextView txtFolder = (TextView) ViewLookup.findChildViewById(root, R.id.txt_folder);
            if (txtFolder == null) break missingView;
            missingId = R.id.txt_templates;
            TextView txtTemplates = (TextView) ViewLookup.findChildViewById(root, R.id.txt_templates);
            if (txtTemplates == null) break missingView;
            missingId = R.id.txt_time;
            TextView txtTime = (TextView) ViewLookup.findChildViewById(root, R.id.txt_time);
            if (txtTime == null) break missingView;
            missingId = R.id.txt_Video;
            TextView txtVideo = (TextView) ViewLookup.findChildViewById(root, R.id.txt_Video);
            if (txtVideo == null) break missingView;
            missingId = R.id.vBottom;
            View vBottom = ViewLookup.findChildViewById(root, R.id.vBottom);
            if (vBottom == null) break missingView;
            missingId = R.id.vLeft;
            View vLeft = ViewLookup.findChildViewById(root, R.id.vLeft);
            if (vLeft == null) break missingView;
            missingId = R.id.vRight;
            View vRight = ViewLookup.findChildViewById(root, R.id.vRight);
            if (vRight == null) break missingView;
            missingId = R.id.vTop;
            View vTop = ViewLookup.findChildViewById(root, R.id.vTop);
            if (vTop == null) break missingView;
            missingId = R.id.video_btn;
            ImageView videoBtn = (ImageView) ViewLookup.findChildViewById(root, R.id.video_btn);
            if (videoBtn == null) break missingView;
            // Arguments are positional and must follow the CameraScreenBinding constructor order
            // exactly. Several have the same type, so a swap would still compile but bind the
            // wrong view.
            return new CameraScreenBinding(rootLayout, aspect, bannerContainer,
                    cameraView, capturePicture, captureVideo, centerWhite, clExposure,
                    clTimer, conLines, customWatermarkView, dotView, exposureBar,
                    flash, imgCollection, imgFlash, imgTimer, ivOne,
                    llBottom, llBottomUp, llCamera, location,
                    more, placeholderPhoto, placeholderVideo, refView,
                    refViewText, rlAutolevelXy, rlAutolevelZ, rlCaptureBlink,
                    rlCollection, rlElTime, rlFolder, rlIcUp,
                    rlView, rlWatermarkParent, saveText, templates,
                    toggleCamera, txtAspect, txtCollection, txtElTime,
                    txtExposure, txtFolder, txtTemplates, txtTime, txtVideo,
                    vBottom, vLeft, vRight, vTop, videoBtn);
        }
        String resourceName = root.getResources().getResourceName(missingId);
        // A NullPointerException naming the missing id is the intended outcome. getResourceName
        // gives the "package:id/name" form, so the message points at the exact view the layout
        // lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * Needs binding4 set beforehand. Tabs are created only once, but the fragment list, adapter
     * and both listeners are built again on every call.
     */
    public final void setupTabs() {
        // The guard keeps repeated calls from adding a second set of four tabs.
        if (binding4.tabs.getTabCount() == 0) {
            TabLayout.Tab tab1 = binding4.tabs.newTab();
            TabLayout.Tab tab2 = binding4.tabs.newTab();
            TabLayout.Tab tab3 = binding4.tabs.newTab();
            TabLayout.Tab tab4 = binding4.tabs.newTab();

            // Tab order must match the order of the fragments list: color, size, position,
            // transparency map to Colors, TextStyle, Position and Opacity. Both listeners below
            // link tabs and pages by index only.
            tab1.setText(R.string.color);
            binding4.tabs.addTab(tab1);

            tab2.setText(R.string.size);
            binding4.tabs.addTab(tab2);

            tab3.setText(R.string.position);
            binding4.tabs.addTab(tab3);

            tab4.setText(R.string.transparency);
            binding4.tabs.addTab(tab4);
        }

        fragments = new ArrayList<>();

        fragments.size();

        ColorsFragment colorsFragment = ColorsFragment.newInstance(this);
        fragments.add(colorsFragment);

        TextStyleFragment textStyleFragment = TextStyleFragment.newInstance(this);
        fragments.add(textStyleFragment);

        PositionFragment positionFragment = PositionFragment.newInstance(this);
        fragments.add(positionFragment);

        OpacityFragment opacityFragment = OpacityFragment.newInstance(this);
        fragments.add(opacityFragment);

        pagerAdapter = new TemplatePagerAdapter(this);
        // The adapter gets this freshly built list, so any earlier list is no longer the one
        // shown.
        pagerAdapter.fragments = fragments;

        TabLayout tabLayout = binding4.tabs;
        // The first child of the TabLayout is the strip that holds the tab views. If it is not a
        // ViewGroup, tab spacing is left as it is.
        View firstTab = tabLayout.getChildAt(0);
        if (firstTab instanceof ViewGroup) {
            ViewGroup tabViewGroup = (ViewGroup) firstTab;
            int tabCount = tabViewGroup.getChildCount();
            for (int i = 0; i < tabCount; i++) {
                View tabView = tabViewGroup.getChildAt(i);
                // Clearing the minimum width and the side padding lets each tab shrink to its
                // label, so the margins below control the spacing.
                tabView.setMinimumWidth(0);
                tabView.setPadding(0, tabView.getPaddingTop(), 0, tabView.getPaddingBottom());

                if (tabView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();

                    // The margins give each tab a small start and end offset by its position. With
                    // four children the result is i=0 (0, -16), i=1 (-16, -16), i=2 (-16, 16) and
                    // i=3 (0, 16). With two children only the first and last cases apply.
                    if (i != 0) {  // Every tab after the first one
                        if (i == tabCount - 1) {
                            // Last item
                            layoutParams.setMarginStart(0);
                            // Margin values are raw pixels, not dp, so the visible spacing changes
                            // with screen density.
                            layoutParams.setMarginEnd(16);
                        } else if (i == tabCount - 2) {
                            // Second last item
                            layoutParams.setMarginStart(-16);
                            layoutParams.setMarginEnd(16);
                        } else {
                            // Inner items
                            layoutParams.setMarginStart(-16);
                            layoutParams.setMarginEnd(-16);
                        }
                    } else {
                        layoutParams.setMarginStart(0);
                        layoutParams.setMarginEnd(-16);
                    }
                }
            }
            // Changing margins on the existing layout params does not lay the views out again by
            // itself.
            tabLayout.requestLayout();
        }

        binding4.pagerBinding.viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Two pages on each side are kept alive. From page 1 or 2, all four fragments stay in
        // memory, and switching pages does not recreate them.
        binding4.pagerBinding.viewPager.setOffscreenPageLimit(2);
        binding4.pagerBinding.viewPager.setAdapter(pagerAdapter);

        // Tab taps drive the pager. Selecting a tab that is already selected goes to
        // onTabReselected, which does nothing, so this listener and the page callback do not
        // trigger each other endlessly.
        binding4.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding4.pagerBinding.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Swipes drive the tabs, so the highlighted tab follows the visible page. Page positions
        // match tab positions only while both hold four entries in the same order.
        binding4.pagerBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                TabLayout.Tab tab = binding4.tabs.getTabAt(position);
                binding4.tabs.selectTab(tab, true);
            }
        });
    }

}
