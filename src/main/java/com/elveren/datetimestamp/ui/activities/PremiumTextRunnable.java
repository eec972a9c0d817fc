/*
 * Runs one of two actions picked by caseId: case 0 calls runDelayedAction on a CameraActivity, and
 * any other value takes the PremiumActivity from a PremiumBillingSetupListener and shows its
 * loading price text in priceText.
 */
package com.elveren.datetimestamp.ui.activities;

public final class PremiumTextRunnable implements Runnable {
    private final int caseId;

    private final Object target;

    public PremiumTextRunnable(int caseId, Object obj) {
        this.caseId = caseId;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (caseId) {
            case 0:
                CameraActivity cameraActivity = (CameraActivity) this.target;
                cameraActivity.runDelayedAction();
                return;
            // This branch sets text on a view, so the runnable must be run on the UI thread.
            default:
                PremiumBillingSetupListener premiumBillingSetupListener = (PremiumBillingSetupListener) this.target;
                PremiumActivity premiumActivity = premiumBillingSetupListener.activity;
                premiumActivity.priceText.setText(premiumActivity.loadingPriceText);
        }
    }
}
