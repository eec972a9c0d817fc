package com.elveren.datetimestamp.ui.activities;

import android.view.View;
import app.binding.CameraScreenBinding;
import callbacks.ViewCallback;
import com.elveren.datetimestamp.helpers.PermissionActivity;
import com.elveren.datetimestamp.models.watermark.LocationData;
import com.elveren.datetimestamp.utils.BannerAdManager;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import com.otaliastudios.cameraview.CameraView;
import callbacks.ColorsListener;
import callbacks.DateFormatListener;
import callbacks.FacingListener;
import callbacks.FlashListener;
import gestures.DoubleClickListener;
import com.elveren.datetimestamp.models.watermark.LocationData.CustomLocationItem;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import listeners.ItemClickListener;
import listeners.RatioListener;
import app.watermark.view.WaterMarkView;

public class CameraActivity extends PermissionActivity<CameraScreenBinding> implements
        ViewCallback, View.OnClickListener, RatioListener, DateFormatListener, FlashListener, ColorsListener, FacingListener, ItemClickListener, CameraView.SwipeCallback, DoubleClickListener, CameraView.RestartAppListener {

    public static int displayRotation;

    public int countdownSeconds2;
    /**
     * Index of the watermark style whose location applyLocationToViews shows: 0 to 11 map to
     * watermarkStyle1 to watermarkStyle12.
     */
    public int locationMode;
    /**
     * Set together with locationViewThree and the view passed to applyLocationToViews. Null means
     * this view is not updated.
     */
    public WaterMarkView locationViewTwo;
    public WaterMarkView locationViewThree;
    public List<CustomLocationItem> locationItems;
    /**
     * Shared across all twelve styles during applyLocationToViews and left set afterwards. It
     * becomes the starting value for the first style on the next call.
     */
    public String selectedLocation;
    public String dateFormat;

    public BannerAdManager adSizeHelper;

    // Makes the selected custom location the selected entry of every watermark style,
    // then shows the location of the current style on the given view and the two location views.
    public final void applyLocationToViews(WaterMarkView locationViewOne) {
        // The choice in one style carries into the next. selectedLocation is overwritten only when
        // a style has a selected entry, so a style with none receives the previous style's
        // location. Example: style 1 holds A (selected) and B, and style 2 holds C and D with none
        // selected. Style 1 keeps A selected, while style 2 gets A appended and selected and ends
        // as C, D, A.
        LocationData locationData = getWaterMark1().getLocationData();

        // If several entries are selected, the last one in list order wins. If none is selected,
        // selectedLocation keeps the value it held before this call, which may come from an
        // earlier call or be null.
        for (int i = 0; i < getWaterMark1().getLocationData().getCustomLocationItems().size(); i++) {
            if (getWaterMark1().getLocationData().getCustomLocationItems().get(i).isSelected()) {
                selectedLocation = getWaterMark1().getLocationData().getCustomLocationItems().get(i).getLocationStr();
            }
        }

        ArrayList<LocationData.CustomLocationItem> customLocationItems = getWaterMark1().getLocationData()
            .getCustomLocationItems();
        LocationData.CustomLocationItem customLocationItem = new LocationData.CustomLocationItem();
        customLocationItem.setLocationStr(selectedLocation);
        // Matching uses exact string equality. An entry that differs only in case or spacing
        // counts as absent, so a second entry is appended.
        boolean isAlreadyPresent = false;
        // If an entry's getLocationStr() returns null, the comparison throws before
        // isAlreadyPresent is set. The catch swallows it, the flag stays false, and the new item
        // is appended even if a later entry would have matched.
        try {
            for (LocationData.CustomLocationItem cp : customLocationItems) {
                if (cp != null && cp.getLocationStr().equals(selectedLocation)) {
                    isAlreadyPresent = true;
                    break;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (!isAlreadyPresent) {
            customLocationItems.add(customLocationItem);
        }

        // Every flag is cleared first so that only entries equal to selectedLocation end up
        // selected. If the list holds that string more than once, all of those copies are selected
        // together.
        for (LocationData.CustomLocationItem customLocationItem1 : customLocationItems
        ) {
            customLocationItem1.setSelected(false);
        }

        // With a null selectedLocation, no entry is selected again, so the style ends with nothing
        // selected.
        if (selectedLocation != null) {
            for (int i = 0; i < customLocationItems.size(); i++) {
                if (selectedLocation.equals(customLocationItems.get(i).getLocationStr())) {
                    customLocationItems.get(i).setSelected(true);
                }
            }
        }
        // The list is written back, and the LocationData is stored on watermarkStyle1. The reads
        // above all go through getWaterMark1().
        locationData.setCustomLocationItems(customLocationItems);
        watermarkStyle1.setLocationData(locationData);


		// Second style, same steps. If this style has no selected entry, selectedLocation still
		// holds the first style's choice, which is then appended here and selected.
		for (int i = 0; i < watermarkStyle2.getLocationData().getCustomLocationItems().size(); i++) {
			if (watermarkStyle2.getLocationData().getCustomLocationItems().get(i).isSelected()) {
				selectedLocation = watermarkStyle2.getLocationData().getCustomLocationItems().get(i).getLocationStr();
			}
		}

		LocationData locationDataTwo = watermarkStyle2.getLocationData();

        // The list is taken from watermarkStyle2 directly, and items are added and reselected on
        // the list that getCustomLocationItems() returns.
        ArrayList<LocationData.CustomLocationItem> customLocationItemsTwo = watermarkStyle2.getLocationData()
            .getCustomLocationItems();
        LocationData.CustomLocationItem customLocationItemTwo = new LocationData.CustomLocationItem();
        customLocationItemTwo.setLocationStr(selectedLocation);
        boolean isAlreadyPresentTwo = false;
        try {
            for (LocationData.CustomLocationItem cp : customLocationItemsTwo) {
                if (cp != null && cp.getLocationStr().equals(selectedLocation)) {
                    isAlreadyPresentTwo = true;
                    break;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (!isAlreadyPresentTwo) {
            customLocationItemsTwo.add(customLocationItemTwo);
        }

		for (LocationData.CustomLocationItem customLocationItem1 : customLocationItemsTwo
		) {
			customLocationItem1.setSelected(false);
		}

		if (selectedLocation != null) {
			for (int i = 0; i < customLocationItemsTwo.size(); i++) {
				if (selectedLocation.equals(customLocationItemsTwo.get(i).getLocationStr())) {
					customLocationItemsTwo.get(i).setSelected(true);
				}
			}
		}
        locationDataTwo.setCustomLocationItems(customLocationItemsTwo);
        watermarkStyle2.setLocationData(locationDataTwo);


		// Third style. As with the first, reads go through getWaterMark3() and the result is
		// stored on watermarkStyle3.
		for (int i = 0; i < getWaterMark3().getLocationData().getCustomLocationItems().size(); i++) {
			if (getWaterMark3().getLocationData().getCustomLocationItems().get(i).isSelected()) {
				selectedLocation = getWaterMark3().getLocationData().getCustomLocationItems().get(i).getLocationStr();
			}
		}

		LocationData locationDataThree = getWaterMark3().getLocationData();
        ArrayList<LocationData.CustomLocationItem> customLocationItemsThree = getWaterMark3().getLocationData()
            .getCustomLocationItems();
        LocationData.CustomLocationItem customLocationItemThree = new LocationData.CustomLocationItem();
        customLocationItemThree.setLocationStr(selectedLocation);
        boolean isAlreadyPresentThree = false;
        try {
            for (LocationData.CustomLocationItem cp : customLocationItemsThree) {
                if (cp != null && cp.getLocationStr().equals(selectedLocation)) {
                    isAlreadyPresentThree = true;
                    break;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // An item is appended only when no entry already matches, so repeated calls with the same
        // selection do not grow the list.
        if (!isAlreadyPresentThree) {
            customLocationItemsThree.add(customLocationItemThree);
        }

        for (LocationData.CustomLocationItem customLocationItemThr
            : customLocationItemsThree
        ) {
            customLocationItemThr.setSelected(false);
        }

        if (selectedLocation != null) {
            for (int i = 0; i < customLocationItemsThree.size(); i++) {
                if (selectedLocation.equals(customLocationItemsThree.get(i).getLocationStr())) {
                    customLocationItemsThree.get(i).setSelected(true);
                }
            }
        }
        locationDataThree.setCustomLocationItems(customLocationItemsThree);
        watermarkStyle3.setLocationData(locationDataThree);


		// Styles four to twelve repeat the same steps in order. Each inherits selectedLocation
		// from the nearest earlier style that had a selected entry.
		for (int i = 0; i < watermarkStyle4.getLocationData().getCustomLocationItems().size(); i++) {
			if (watermarkStyle4.getLocationData().getCustomLocationItems().get(i).isSelected()) {
				selectedLocation = watermarkStyle4.getLocationData().getCustomLocationItems().get(i).getLocationStr();
			}
		}

		LocationData locationDataFour = watermarkStyle4.getLocationData();
        ArrayList<LocationData.CustomLocationItem> customLocationItemsFour = watermarkStyle4.getLocationData()
            .getCustomLocationItems();
        LocationData.CustomLocationItem customLocationItemFour = new LocationData.CustomLocationItem();
        customLocationItemFour.setLocationStr(selectedLocation);
        boolean isAlreadyPresentFour = false;
        try {
            for (LocationData.CustomLocationItem cp : customLocationItemsFour) {
                if (cp != null && cp.getLocationStr().equals(selectedLocation)) {
                    isAlreadyPresentFour = true;
                    break;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (!isAlreadyPresentFour) {
            customLocationItemsFour.add(customLocationItemFour);
        }

        for (LocationData.CustomLocationItem customLocationItemC
            : customLocationItemsFour
        ) {
            customLocationItemC.setSelected(false);
        }

        if (selectedLocation != null) {
            for (int i = 0; i < customLocationItemsFour.size(); i++) {
                if (selectedLocation.equals(customLocationItemsFour.get(i).getLocationStr())) {
                    customLocationItemsFour.get(i).setSelected(true);
                }
            }
        }
        locationDataFour.setCustomLocationItems(customLocationItemsFour);
        watermarkStyle4.setLocationData(locationDataFour);


		for (int i = 0; i < watermarkStyle5.getLocationData().getCustomLocationItems().size(); i++) {
			if (watermarkStyle5.getLocationData().getCustomLocationItems().get(i).isSelected()) {
				selectedLocation = watermarkStyle5.getLocationData().getCustomLocationItems().get(i).getLocationStr();
			}
		}

		LocationData locationDataFive = watermarkStyle5.getLocationData();
        ArrayList<LocationData.CustomLocationItem> customLocationItemsFive = watermarkStyle5.getLocationData()
			.getCustomLocationItems();
		LocationData.CustomLocationItem customLocationItemFive = new LocationData.CustomLocationItem();
        customLocationItemFive.setLocationStr(selectedLocation);
        boolean isAlreadyPresentFive = false;
        try {
            for (LocationData.CustomLocationItem cp : customLocationItemsFive) {
                if (cp != null && cp.getLocationStr().equals(selectedLocation)) {
                    isAlreadyPresentFive = true;
                    break;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (!isAlreadyPresentFive) {
            customLocationItemsFive.add(customLocationItemFive);
        }

        for (LocationData.CustomLocationItem customLocationItemsFa
            : customLocationItemsFive
        ) {
            customLocationItemsFa.setSelected(false);
        }

        if (selectedLocation != null) {
            for (int i = 0; i < customLocationItemsFive.size(); i++) {
                if (selectedLocation.equals(customLocationItemsFive.get(i).getLocationStr())) {
                    customLocationItemsFive.get(i).setSelected(true);
                }
            }
        }
        locationDataFive.setCustomLocationItems(customLocationItemsFive);
        watermarkStyle5.setLocationData(locationDataFive);


		for (int i = 0; i < watermarkStyle6.getLocationData().getCustomLocationItems().size(); i++) {
			if (watermarkStyle6.getLocationData().getCustomLocationItems().get(i).isSelected()) {
				selectedLocation = watermarkStyle6.getLocationData().getCustomLocationItems().get(i).getLocationStr();
			}
		}

		LocationData locationDataSix = watermarkStyle6.getLocationData();
        ArrayList<LocationData.CustomLocationItem> customLocationItemsSix = watermarkStyle6.getLocationData()
			.getCustomLocationItems();
		LocationData.CustomLocationItem customLocationItemSix = new LocationData.CustomLocationItem();
        customLocationItemSix.setLocationStr(selectedLocation);
        boolean isAlreadyPresentSix = false;
        try {
            for (LocationData.CustomLocationItem cp : customLocationItemsSix) {
                if (cp != null && cp.getLocationStr().equals(selectedLocation)) {
                    isAlreadyPresentSix = true;
                    break;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (!isAlreadyPresentSix) {
            customLocationItemsSix.add(customLocationItemSix);
        }

        for (LocationData.CustomLocationItem customLocationItemsSi
            : customLocationItemsSix
        ) {
            customLocationItemsSi.setSelected(false);
        }

        if (selectedLocation != null) {
            for (int i = 0; i < customLocationItemsSix.size(); i++) {
                if (selectedLocation.equals(customLocationItemsSix.get(i).getLocationStr())) {
                    customLocationItemsSix.get(i).setSelected(true);
                }
            }
        }
        locationDataSix.setCustomLocationItems(customLocationItemsSix);
        watermarkStyle6.setLocationData(locationDataSix);


		for (int i = 0; i < watermarkStyle7.getLocationData().getCustomLocationItems().size(); i++) {
			if (watermarkStyle7.getLocationData().getCustomLocationItems().get(i).isSelected()) {
				selectedLocation = watermarkStyle7.getLocationData().getCustomLocationItems().get(i).getLocationStr();
			}
		}

		LocationData locationDataSeven = watermarkStyle7.getLocationData();
        ArrayList<LocationData.CustomLocationItem> customLocationItemsSeven = watermarkStyle7.getLocationData()
			.getCustomLocationItems();
		LocationData.CustomLocationItem customLocationItemSeven = new LocationData.CustomLocationItem();
        customLocationItemSeven.setLocationStr(selectedLocation);
        boolean isAlreadyPresentSeven = false;
        try {
            for (LocationData.CustomLocationItem cp : customLocationItemsSeven) {
                if (cp != null && cp.getLocationStr().equals(selectedLocation)) {
                    isAlreadyPresentSeven = true;
                    break;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (!isAlreadyPresentSeven) {
            customLocationItemsSeven.add(customLocationItemSeven);
        }

        for (LocationData.CustomLocationItem customLocationItemSeve
            : customLocationItemsSeven
        ) {
            customLocationItemSeve.setSelected(false);
        }

        if (selectedLocation != null) {
            for (int i = 0; i < customLocationItemsSeven.size(); i++) {
                if (selectedLocation.equals(customLocationItemsSeven.get(i).getLocationStr())) {
                    customLocationItemsSeven.get(i).setSelected(true);
                }
            }
        }
        locationDataSeven.setCustomLocationItems(customLocationItemsSeven);
        watermarkStyle7.setLocationData(locationDataSeven);


		for (int i = 0; i < watermarkStyle8.getLocationData().getCustomLocationItems().size(); i++) {
			if (watermarkStyle8.getLocationData().getCustomLocationItems().get(i).isSelected()) {
				selectedLocation = watermarkStyle8.getLocationData().getCustomLocationItems().get(i).getLocationStr();
			}
		}

		LocationData locationDataEight = watermarkStyle8.getLocationData();
        ArrayList<LocationData.CustomLocationItem> customLocationItemsEight = watermarkStyle8.getLocationData()
			.getCustomLocationItems();
		LocationData.CustomLocationItem customLocationItemEight = new LocationData.CustomLocationItem();
        customLocationItemEight.setLocationStr(selectedLocation);
        boolean isAlreadyPresentEight = false;
        try {
            for (LocationData.CustomLocationItem cp : customLocationItemsEight) {
                if (cp != null && cp.getLocationStr().equals(selectedLocation)) {
                    isAlreadyPresentEight = true;
                    break;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (!isAlreadyPresentEight) {
            customLocationItemsEight.add(customLocationItemEight);
        }

        for (LocationData.CustomLocationItem customLocationItemEig
            : customLocationItemsEight
        ) {
            customLocationItemEig.setSelected(false);
        }

        if (selectedLocation != null) {
            for (int i = 0; i < customLocationItemsEight.size(); i++) {
                if (selectedLocation.equals(customLocationItemsEight.get(i).getLocationStr())) {
                    customLocationItemsEight.get(i).setSelected(true);
                }
            }
        }
        locationDataEight.setCustomLocationItems(customLocationItemsEight);
        watermarkStyle8.setLocationData(locationDataEight);


		for (int i = 0; i < watermarkStyle9.getLocationData().getCustomLocationItems().size(); i++) {
			if (watermarkStyle9.getLocationData().getCustomLocationItems().get(i).isSelected()) {
				selectedLocation = watermarkStyle9.getLocationData().getCustomLocationItems().get(i).getLocationStr();
			}
		}

		LocationData locationDataNine = watermarkStyle9.getLocationData();
        ArrayList<LocationData.CustomLocationItem> customLocationItemsNine = watermarkStyle9.getLocationData()
			.getCustomLocationItems();
		LocationData.CustomLocationItem customLocationItemNine = new LocationData.CustomLocationItem();
        customLocationItemNine.setLocationStr(selectedLocation);
        boolean isAlreadyPresentNine = false;
        try {
            for (LocationData.CustomLocationItem cp : customLocationItemsNine) {
                if (cp != null && cp.getLocationStr().equals(selectedLocation)) {
                    isAlreadyPresentNine = true;
                    break;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (!isAlreadyPresentNine) {
            customLocationItemsNine.add(customLocationItemNine);
        }

        for (LocationData.CustomLocationItem customLocationItemNin
            : customLocationItemsNine
        ) {
            customLocationItemNin.setSelected(false);
        }

        if (selectedLocation != null) {
            for (int i = 0; i < customLocationItemsNine.size(); i++) {
                if (selectedLocation.equals(customLocationItemsNine.get(i).getLocationStr())) {
                    customLocationItemsNine.get(i).setSelected(true);
                }
            }
        }
        locationDataNine.setCustomLocationItems(customLocationItemsNine);
        watermarkStyle9.setLocationData(locationDataNine);


		for (int i = 0; i < watermarkStyle10.getLocationData().getCustomLocationItems().size(); i++) {
			if (watermarkStyle10.getLocationData().getCustomLocationItems().get(i).isSelected()) {
				selectedLocation = watermarkStyle10.getLocationData().getCustomLocationItems().get(i).getLocationStr();
			}
		}

		LocationData locationDataTen = watermarkStyle10.getLocationData();
        ArrayList<LocationData.CustomLocationItem> customLocationItemsTen = watermarkStyle10.getLocationData()
			.getCustomLocationItems();
		LocationData.CustomLocationItem customLocationItemTen = new LocationData.CustomLocationItem();
        customLocationItemTen.setLocationStr(selectedLocation);
        boolean isAlreadyPresentTen = false;
        try {
            for (LocationData.CustomLocationItem cp : customLocationItemsTen) {
                if (cp != null && cp.getLocationStr().equals(selectedLocation)) {
                    isAlreadyPresentTen = true;
                    break;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (!isAlreadyPresentTen) {
            customLocationItemsTen.add(customLocationItemTen);
        }

        for (LocationData.CustomLocationItem customLocationItemTe
            : customLocationItemsTen
        ) {
            customLocationItemTe.setSelected(false);
        }

        if (selectedLocation != null) {
            for (int i = 0; i < customLocationItemsTen.size(); i++) {
                if (selectedLocation.equals(customLocationItemsTen.get(i).getLocationStr())) {
                    customLocationItemsTen.get(i).setSelected(true);
                }
            }
        }
        locationDataTen.setCustomLocationItems(customLocationItemsTen);
        watermarkStyle10.setLocationData(locationDataTen);


		for (int i = 0; i < watermarkStyle11.getLocationData().getCustomLocationItems().size(); i++) {
			if (watermarkStyle11.getLocationData().getCustomLocationItems().get(i).isSelected()) {
				selectedLocation = watermarkStyle11.getLocationData().getCustomLocationItems().get(i).getLocationStr();
			}
		}

		LocationData locationDataEleven = watermarkStyle11.getLocationData();
        ArrayList<LocationData.CustomLocationItem> customLocationItemsEleven = watermarkStyle11.getLocationData()
			.getCustomLocationItems();
		LocationData.CustomLocationItem customLocationItemEleven = new LocationData.CustomLocationItem();
        customLocationItemEleven.setLocationStr(selectedLocation);
        boolean isAlreadyPresentEleven = false;
        try {
            for (LocationData.CustomLocationItem cp : customLocationItemsEleven) {
                if (cp != null && cp.getLocationStr().equals(selectedLocation)) {
                    isAlreadyPresentEleven = true;
                    break;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (!isAlreadyPresentEleven) {
            customLocationItemsEleven.add(customLocationItemEleven);
        }

        for (LocationData.CustomLocationItem customLocationItemEl
            : customLocationItemsEleven
        ) {
            customLocationItemEl.setSelected(false);
        }

        if (selectedLocation != null) {
            for (int i = 0; i < customLocationItemsEleven.size(); i++) {
                if (selectedLocation.equals(customLocationItemsEleven.get(i).getLocationStr())) {
                    customLocationItemsEleven.get(i).setSelected(true);
                }
            }
        }
        locationDataEleven.setCustomLocationItems(customLocationItemsEleven);
        watermarkStyle11.setLocationData(locationDataEleven);


		// Last style processed. After it, selectedLocation holds the last selected entry found
		// across all twelve styles.
		for (int i = 0; i < watermarkStyle12.getLocationData().getCustomLocationItems().size(); i++) {
			if (watermarkStyle12.getLocationData().getCustomLocationItems().get(i).isSelected()) {
				selectedLocation = watermarkStyle12.getLocationData().getCustomLocationItems().get(i).getLocationStr();
			}
		}

		LocationData locationDataTwelve = watermarkStyle12.getLocationData();
        ArrayList<LocationData.CustomLocationItem> customLocationItemsTwelve = watermarkStyle12.getLocationData()
			.getCustomLocationItems();
		LocationData.CustomLocationItem customLocationItemTwelve = new LocationData.CustomLocationItem();
        customLocationItemTwelve.setLocationStr(selectedLocation);
        boolean isAlreadyPresentTwelve = false;
        try {
            for (LocationData.CustomLocationItem cp : customLocationItemsTwelve) {
                if (cp != null && cp.getLocationStr().equals(selectedLocation)) {
                    isAlreadyPresentTwelve = true;
                    break;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (!isAlreadyPresentTwelve) {
            customLocationItemsTwelve.add(customLocationItemTwelve);
        }

        for (LocationData.CustomLocationItem customLocationItemTw
            : customLocationItemsTwelve
        ) {
            customLocationItemTw.setSelected(false);
        }

        if (selectedLocation != null) {
            for (int i = 0; i < customLocationItemsTwelve.size(); i++) {
                if (selectedLocation.equals(customLocationItemsTwelve.get(i).getLocationStr())) {
                    customLocationItemsTwelve.get(i).setSelected(true);
                }
            }
        }
        locationDataTwelve.setCustomLocationItems(customLocationItemsTwelve);
        watermarkStyle12.setLocationData(locationDataTwelve);


		// locationMode picks the style whose location is shown: 0 reads watermarkStyle1 and so on
		// up to 11, which reads watermarkStyle12. Any other value leaves all three views
		// unchanged. This switch runs after all twelve lists have been rewritten, so it reads the
		// selection made by the pass above.
		switch (locationMode) {
			case 0 -> {
				// "-" means no entry was selected. Both it and an empty string fall back to the
				// automatic location held in preferences.
				String location = "-";
				// The last selected entry wins here too, matching the pass above.
				for (int j = 0; j < watermarkStyle1.getLocationData().getCustomLocationItems().size(); j++) {
					if (watermarkStyle1.getLocationData().getCustomLocationItems().get(j).isSelected()) {
						location = watermarkStyle1.getLocationData().getCustomLocationItems().get(j).getLocationStr();
					}
				}
				// Objects.equals does not throw on a null location. A selected entry with a null
				// string is passed to the views as null, without the fallback.
				if (Objects.equals(location, "") || Objects.equals(location, "-")) {
					location = PreferenceUtility.getAutoLocation(this);

				}

                // locationViewOne comes from the caller and the other two are fields. A null view
                // is skipped, and the others are still updated.
                if (locationViewOne != null) {
                    locationViewOne.setLocation(location);
                }
                if (locationViewTwo != null) {
                    locationViewTwo.setLocation(location);
                }
                if (locationViewThree != null) {
                    locationViewThree.setLocation(location);
                }
            }
            // Same lookup and fallback as mode 0, reading watermarkStyle2.
            case 1 -> {
                String location = "-";
                for (int k = 0; k < watermarkStyle2.getLocationData().getCustomLocationItems().size(); k++) {
                    if (watermarkStyle2.getLocationData().getCustomLocationItems().get(k).isSelected()) {
                        location = watermarkStyle2.getLocationData().getCustomLocationItems().get(k).getLocationStr();
                    }
                }
                if (Objects.equals(location, "") || Objects.equals(location, "-")) {
                    location = PreferenceUtility.getAutoLocation(this);

                }

                if (locationViewOne != null) {
                    locationViewOne.setLocation(location);
                }
                if (locationViewTwo != null) {
                    locationViewTwo.setLocation(location);
                }
                if (locationViewThree != null) {
                    locationViewThree.setLocation(location);
                }
            }
            // Mode 2 reads watermarkStyle3 directly rather than through getWaterMark3().
            case 2 -> {
                String location = "-";
                for (int l = 0; l < watermarkStyle3.getLocationData().getCustomLocationItems().size(); l++) {
                    if (watermarkStyle3.getLocationData().getCustomLocationItems().get(l).isSelected()) {
                        location = watermarkStyle3.getLocationData().getCustomLocationItems().get(l).getLocationStr();
                    }
                }
                if (Objects.equals(location, "") || Objects.equals(location, "-")) {
                    location = PreferenceUtility.getAutoLocation(this);

                }

                if (locationViewOne != null) {
                    locationViewOne.setLocation(location);
                }
                if (locationViewTwo != null) {
                    locationViewTwo.setLocation(location);
                }
                if (locationViewThree != null) {
                    locationViewThree.setLocation(location);
                }
            }
            case 3 -> {
                String location = "-";
                for (int m = 0; m < watermarkStyle4.getLocationData().getCustomLocationItems().size(); m++) {
                    if (watermarkStyle4.getLocationData().getCustomLocationItems().get(m).isSelected()) {
                        location = watermarkStyle4.getLocationData().getCustomLocationItems().get(m).getLocationStr();
                    }
                }
                if (Objects.equals(location, "") || Objects.equals(location, "-")) {
                    location = PreferenceUtility.getAutoLocation(this);

                }

                if (locationViewOne != null) {
                    locationViewOne.setLocation(location);
                }
                if (locationViewTwo != null) {
                    locationViewTwo.setLocation(location);
                }
                if (locationViewThree != null) {
                    locationViewThree.setLocation(location);
                }
            }
            case 4 -> {
                String location = "-";
                for (int n = 0; n < watermarkStyle5.getLocationData().getCustomLocationItems().size(); n++) {
                    if (watermarkStyle5.getLocationData().getCustomLocationItems().get(n).isSelected()) {
                        location = watermarkStyle5.getLocationData().getCustomLocationItems().get(n).getLocationStr();
                    }
                }
                if (Objects.equals(location, "") || Objects.equals(location, "-")) {
                    location = PreferenceUtility.getAutoLocation(this);

                }

                if (locationViewOne != null) {
                    locationViewOne.setLocation(location);
                }
                if (locationViewTwo != null) {
                    locationViewTwo.setLocation(location);
                }
                if (locationViewThree != null) {
                    locationViewThree.setLocation(location);
                }
            }
            case 5 -> {
                String location = "-";
                for (int o = 0; o < watermarkStyle6.getLocationData().getCustomLocationItems().size(); o++) {
                    if (watermarkStyle6.getLocationData().getCustomLocationItems().get(o).isSelected()) {
                        location = watermarkStyle6.getLocationData().getCustomLocationItems().get(o).getLocationStr();
                    }
                }
                if (Objects.equals(location, "") || Objects.equals(location, "-")) {
                    location = PreferenceUtility.getAutoLocation(this);

                }

                if (locationViewOne != null) {
                    locationViewOne.setLocation(location);
                }
                if (locationViewTwo != null) {
                    locationViewTwo.setLocation(location);
                }
                if (locationViewThree != null) {
                    locationViewThree.setLocation(location);
                }
            }
            case 6 -> {
                String location = "-";
                for (int p = 0; p < watermarkStyle7.getLocationData().getCustomLocationItems().size(); p++) {
                    if (watermarkStyle7.getLocationData().getCustomLocationItems().get(p).isSelected()) {
                        location = watermarkStyle7.getLocationData().getCustomLocationItems().get(p).getLocationStr();
                    }
                }
                if (Objects.equals(location, "") || Objects.equals(location, "-")) {
                    location = PreferenceUtility.getAutoLocation(this);

                }

                // Modes 6 and 7 prefix the text with "Location: ", and every other mode shows the
                // bare location. Example: a selected entry "Park" is shown as "Location: Park".
                if (locationViewOne != null) {
                    locationViewOne.setLocation("Location: " + location);
                }
                if (locationViewTwo != null) {
                    locationViewTwo.setLocation("Location: " + location);
                }
                if (locationViewThree != null) {
                    locationViewThree.setLocation("Location: " + location);
                }
            }
            case 7 -> {
                String location = "-";
                for (int q = 0; q < watermarkStyle8.getLocationData().getCustomLocationItems().size(); q++) {
                    if (watermarkStyle8.getLocationData().getCustomLocationItems().get(q).isSelected()) {
                        location = watermarkStyle8.getLocationData().getCustomLocationItems().get(q).getLocationStr();
                    }
                }
                if (Objects.equals(location, "") || Objects.equals(location, "-")) {
                    location = PreferenceUtility.getAutoLocation(this);

                }

                // Same "Location: " prefix as mode 6.
                if (locationViewOne != null) {
                    locationViewOne.setLocation("Location: " + location);
                }
                if (locationViewTwo != null) {
                    locationViewTwo.setLocation("Location: " + location);
                }
                if (locationViewThree != null) {
                    locationViewThree.setLocation("Location: " + location);
                }
            }
            case 8 -> {
                String location = "-";
                for (int r = 0; r < watermarkStyle9.getLocationData().getCustomLocationItems().size(); r++) {
                    if (watermarkStyle9.getLocationData().getCustomLocationItems().get(r).isSelected()) {
                        location = watermarkStyle9.getLocationData().getCustomLocationItems().get(r).getLocationStr();
                    }
                }
                if (Objects.equals(location, "") || Objects.equals(location, "-")) {
                    location = PreferenceUtility.getAutoLocation(this);

                }

                if (locationViewOne != null) {
                    locationViewOne.setLocation(location);
                }
                if (locationViewTwo != null) {
                    locationViewTwo.setLocation(location);
                }
                if (locationViewThree != null) {
                    locationViewThree.setLocation(location);
                }
            }
            case 9 -> {
                String location = "-";
                for (int s = 0; s < watermarkStyle10.getLocationData().getCustomLocationItems().size(); s++) {
                    if (watermarkStyle10.getLocationData().getCustomLocationItems().get(s).isSelected()) {
                        location = watermarkStyle10.getLocationData().getCustomLocationItems().get(s).getLocationStr();
                    }
                }
                if (Objects.equals(location, "") || Objects.equals(location, "-")) {
                    location = PreferenceUtility.getAutoLocation(this);

                }

                if (locationViewOne != null) {
                    locationViewOne.setLocation(location);
                }
                if (locationViewTwo != null) {
                    locationViewTwo.setLocation(location);
                }
                if (locationViewThree != null) {
                    locationViewThree.setLocation(location);
                }
            }
            case 10 -> {
                String location = "-";
                for (int t = 0; t < watermarkStyle11.getLocationData().getCustomLocationItems().size(); t++) {
                    if (watermarkStyle11.getLocationData().getCustomLocationItems().get(t).isSelected()) {
                        location = watermarkStyle11.getLocationData().getCustomLocationItems().get(t).getLocationStr();
                    }
                }
                if (Objects.equals(location, "") || Objects.equals(location, "-")) {
                    location = PreferenceUtility.getAutoLocation(this);

                }

                if (locationViewOne != null) {
                    locationViewOne.setLocation(location);
                }
                if (locationViewTwo != null) {
                    locationViewTwo.setLocation(location);
                }
                if (locationViewThree != null) {
                    locationViewThree.setLocation(location);
                }
            }
            case 11 -> {
                String location = "-";
                for (int u = 0; u < watermarkStyle12.getLocationData().getCustomLocationItems().size(); u++) {
                    if (watermarkStyle12.getLocationData().getCustomLocationItems().get(u).isSelected()) {
                        location = watermarkStyle12.getLocationData().getCustomLocationItems().get(u).getLocationStr();
                    }
                }
                if (Objects.equals(location, "") || Objects.equals(location, "-")) {
                    location = PreferenceUtility.getAutoLocation(this);

                }

                if (locationViewOne != null) {
                    locationViewOne.setLocation(location);
                }
                if (locationViewTwo != null) {
                    locationViewTwo.setLocation(location);
                }
                if (locationViewThree != null) {
                    locationViewThree.setLocation(location);
                }
            }
        }

	}
}
