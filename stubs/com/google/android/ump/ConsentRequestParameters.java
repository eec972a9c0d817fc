/*
 * Stand-in for the User Messaging Platform (com.google.android.ump; not served by the registry,
 * and no consent server here): the parameters of a consent info update.
 */
package com.google.android.ump;

public class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean tag) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
