/*
 * Top-level Gson search response: a code string and a list of items, each holding offers and
 * images.
 */
package com.norlezo.app.activity.results.offers;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchResponse {

    @SerializedName("code")
    public String code;

    @SerializedName("items")
    public List<ResultOffers> items;
}
