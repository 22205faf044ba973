/*
 * Gson holder for one search item: its offer list and image strings, each null when its key is
 * absent.
 */
package com.norlezo.app.activity.results.offers;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ResultOffers {

    @SerializedName("offers")
    public List<ResultOffer> offers;

    @SerializedName("images")
    public List<String> images;


}
