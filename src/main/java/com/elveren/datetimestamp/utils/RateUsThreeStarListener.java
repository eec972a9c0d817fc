package com.elveren.datetimestamp.utils;

import android.view.View;

import app.binding.OptionGridBinding;
import kotlin.jvm.internal.Ref;

public final class RateUsThreeStarListener implements View.OnClickListener {
    public final OptionGridBinding binding;
    public final Ref.IntRef rating;

    public RateUsThreeStarListener(OptionGridBinding optionGridBinding, Ref.IntRef ratingState) {
        this.binding = optionGridBinding;
        this.rating = ratingState;
    }

    @Override
    public final void onClick(View view) {
        OptionGridBinding optionGridBinding = this.binding;
        Ref.IntRef ratingState = this.rating;
        // The value passed to setRatingStars is one less than the rating stored below, as in the
        // five-star listener.
        AppUtils.setRatingStars(optionGridBinding, 2);
        ratingState.element = 3;
    }
}
