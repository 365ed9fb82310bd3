/*
 * Holds one quotation row as plain string fields behind getters and setters that have no logic of
 * their own. Gson fills the fields directly, and two SerializedName annotations map JSON keys that
 * begin with a digit onto legal Java field names. Every value stays a string, including prices,
 * percentages and rank, so any parsing or arithmetic falls to the caller. The class extends
 * BaseBean and implements Serializable.
 */
package com.zalbenix.app.bean;

import com.google.gson.annotations.SerializedName;
import com.zalbenix.app.base.BaseBean;

import java.io.Serializable;

public class QuoationListBean extends BaseBean implements Serializable {
    /**
     * Under Gson's default naming, each field up to total_supply is read from the JSON key with
     * exactly its own name, so renaming a field changes which key it is filled from.
     */
    private String available_supply;

    private String id;

    private String last_updated;

    private String market_cap_cny;

    private String market_cap_usd;

    private String max_supply;

    private String name;

    /**
     * The percent changes are kept as text, so a caller that compares or colours them must parse
     * them first and allow for null when the key was absent.
     */
    private String percent_change_1h;

    private String percent_change_24h;

    private String percent_change_7d;

    private String price_btc;

    private String price_cny;

    private String price_usd;

    /**
     * Rank is a string, so sorting on it compares text: "10" sorts before "9" unless both are
     * parsed to numbers first.
     */
    private String rank;

    private String symbol;

    private String total_supply;

    /**
     * A Java identifier cannot start with a digit, so the annotation binds the "24h_volume_cny"
     * key to this field; the field's own spelling plays no part in parsing.
     */
    @SerializedName("24h_volume_cny")
    private String vloume24h_cny;

    /**
     * This is the same binding for the USD volume; a missing key leaves the field null.
     */
    @SerializedName("24h_volume_usd")
    private String vloume24h_usd;

    public String getAvailable_supply() {
        return available_supply;
    }

    public String getId() {
        return id;
    }

    public String getLast_updated() {
        return last_updated;
    }

    public String getMarket_cap_cny() {
        return market_cap_cny;
    }

    public String getMarket_cap_usd() {
        return market_cap_usd;
    }

    public String getMax_supply() {
        return max_supply;
    }

    public String getName() {
        return name;
    }

    public String getPercent_change_1h() {
        return percent_change_1h;
    }

    public String getPercent_change_24h() {
        return percent_change_24h;
    }

    public String getPercent_change_7d() {
        return percent_change_7d;
    }

    public String getPrice_btc() {
        return price_btc;
    }

    public String getPrice_cny() {
        return price_cny;
    }

    public String getPrice_usd() {
        return price_usd;
    }

    public String getRank() {
        return rank;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getTotal_supply() {
        return total_supply;
    }

    /**
     * Gson reads and writes fields, not accessors, so the differing getter and setter names matter
     * only to Java callers.
     */
    public String get_$24h_volume_cny() {
        return vloume24h_cny;
    }

    public String get_$24h_volume_usd() {
        return vloume24h_usd;
    }

    public void setAvailable_supply(String available_supply) {
        this.available_supply = available_supply;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLast_updated(String last_updated) {
        this.last_updated = last_updated;
    }

    public void setMarket_cap_cny(String market_cap_cny) {
        this.market_cap_cny = market_cap_cny;
    }

    public void setMarket_cap_usd(String market_cap_usd) {
        this.market_cap_usd = market_cap_usd;
    }

    public void setMax_supply(String max_supply) {
        this.max_supply = max_supply;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPercent_change_1h(String percent_change_1h) {
        this.percent_change_1h = percent_change_1h;
    }

    public void setPercent_change_24h(String percent_change_24h) {
        this.percent_change_24h = percent_change_24h;
    }

    public void setPercent_change_7d(String percent_change_7d) {
        this.percent_change_7d = percent_change_7d;
    }

    public void setPrice_btc(String price_btc) {
        this.price_btc = price_btc;
    }

    public void setPrice_cny(String price_cny) {
        this.price_cny = price_cny;
    }

    public void setPrice_usd(String price_usd) {
        this.price_usd = price_usd;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setTotal_supply(String total_supply) {
        this.total_supply = total_supply;
    }

    /**
     * A value set here is written back out under the "24h_volume_cny" key, because the annotation
     * also applies when Gson serializes.
     */
    public void set_$24h_volume_cny(String vloume24h_cny) {
        this.vloume24h_cny = vloume24h_cny;
    }

    public void set_$24h_volume_usd(String vloume24h_usd) {
        this.vloume24h_usd = vloume24h_usd;
    }
}
