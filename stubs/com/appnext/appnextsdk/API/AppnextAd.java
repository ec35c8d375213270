// Stand-in for one Appnext native ad, as the network describes it.
package com.appnext.appnextsdk.API;

/**
 * Holds only these four fields, unlike Appnext's AppnextAd, which describes an ad more fully.
 */
public class AppnextAd {
    private final String imageURL, adTitle, storeRating, buttonText;

    public AppnextAd(String imageURL, String adTitle, String storeRating, String buttonText) {
        this.imageURL = imageURL;
        this.adTitle = adTitle;
        this.storeRating = storeRating;
        this.buttonText = buttonText;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getStoreRating() {
        return storeRating;
    }

    public String getButtonText() {
        return buttonText;
    }
}
