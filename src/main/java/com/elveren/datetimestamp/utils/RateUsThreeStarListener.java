/*
 * Handles the three-star tap. It passes 2 to AppUtils.setRatingStars for the bound option grid and
 * stores 3 in the RatingState given to the constructor, mirroring the five-star listener's 4 and
 * 5.
 */
package com.elveren.datetimestamp.utils;

import android.view.View;

import app.binding.OptionGridBinding;
import state.RatingState;

public final class RateUsThreeStarListener implements View.OnClickListener {
    public final OptionGridBinding binding;
    public final RatingState rating;

    public RateUsThreeStarListener(OptionGridBinding optionGridBinding, RatingState ratingState) {
        this.binding = optionGridBinding;
        this.rating = ratingState;
    }

    @Override
    public final void onClick(View view) {
        OptionGridBinding optionGridBinding = this.binding;
        RatingState ratingState = this.rating;
        AppUtils.setRatingStars(optionGridBinding, 2);
        ratingState.value = 3;
    }
}
