/*
 * A single offer record read by Gson; each field comes from the JSON key in its annotation, and a
 * missing price stays 0.0.
 */
package com.norlezo.app.activity.results.offers;

import com.google.gson.annotations.SerializedName;

public final class ResultOffer {

    @SerializedName("title")
    public String title;

    @SerializedName("link")
    public String link;

    @SerializedName("domain")
    public String domain;

    @SerializedName("merchant")
    public String merchant;

    @SerializedName("price")
    public double price;

}
