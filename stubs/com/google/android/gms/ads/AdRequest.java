/* Stand-in for the Mobile Ads SDK's AdRequest: there is no ad server here, so a request carries nothing to one. */
package com.google.android.gms.ads;

public class AdRequest
{
        public static final String DEVICE_ID_EMULATOR = "emulator";

        public static class Builder
        {
            /**
             * The device id is ignored here, unlike the SDK, which records it.
             */
            public Builder addTestDevice(String deviceId) {
                return this;
            }

            public AdRequest build() {
                return new AdRequest();
            }
        }
}
