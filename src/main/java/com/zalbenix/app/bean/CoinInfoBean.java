/*
 * Holds the answer for one coin: an error code and a DataBean with identity, market figures,
 * supply, ICO facts, link lists and the follow flag. There are only getters, so the fields are
 * filled directly from the answer and then read by the detail views. Every figure is text, except
 * release_time and subscribed, so arithmetic or ordering needs parsing first.
 */
package com.zalbenix.app.bean;

import com.zalbenix.app.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Details of one coin. error 0 means success. Numbers the views print arrive as Strings.
 */
public class CoinInfoBean extends BaseBean implements Serializable {
    private int error;
    /**
     * Stays null when nothing fills it, so callers check it before reading any coin field.
     */
    private DataBean data;

    public int getError() {
        return error;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Handed to the detail tabs as a Serializable argument, so it stays serializable.
     */
    public static class DataBean implements Serializable {
        /**
         * The id is a String; compare it with equals, not ==.
         */
        private String coin_id;
        private String symbol;
        private String cn_name;
        private String en_name;
        /**
         * rank and the price, volume and cap fields below are text and must be parsed before
         * arithmetic; for example, "1" must become an int before sorting by rank.
         */
        private String rank;
        private String price_cny;
        /**
         * This field and min_price_24h bound the day's range. Both are text, so comparing them as
         * Strings puts "9" after "10".
         */
        private String max_price_24h;
        private String min_price_24h;
        private String volume_usd_24h;
        private String market_cap_usd;
        /**
         * The supply figures are printed text, and any of them may be null.
         */
        private String max_supply;
        private String total_supply;
        private String available_supply;
        private String description;
        private String type;
        /**
         * ico_time is text, unlike release_time, which is a count of seconds.
         */
        private String ico_time;
        private String ico_cost;
        private String raise_money;
        /**
         * Seconds since the epoch.
         */
        private long release_time;
        /**
         * founder, algorithm and repository are shown as they arrive, with no parsing.
         */
        private String founder;
        private String algorithm;
        private String repository;
        /**
         * Each link list has the type LinkTextAdapter takes as its links, and each may be null or
         * empty.
         */
        private List<String> white_paper;
        private List<String> websites;
        private List<String> explorer;
        private List<String> forum;
        /**
         * 1 when the token's user follows this coin, 0 otherwise.
         */
        private int subscribed;

        public String getCoin_id() {
            return coin_id;
        }

        public String getSymbol() {
            return symbol;
        }

        public String getCn_name() {
            return cn_name;
        }

        public String getEn_name() {
            return en_name;
        }

        public String getRank() {
            return rank;
        }

        public String getPrice_cny() {
            return price_cny;
        }

        public String getMax_price_24h() {
            return max_price_24h;
        }

        public String getMin_price_24h() {
            return min_price_24h;
        }

        public String getVolume_usd_24h() {
            return volume_usd_24h;
        }

        public String getMarket_cap_usd() {
            return market_cap_usd;
        }

        public String getMax_supply() {
            return max_supply;
        }

        public String getTotal_supply() {
            return total_supply;
        }

        public String getAvailable_supply() {
            return available_supply;
        }

        public String getDescription() {
            return description;
        }

        public String getType() {
            return type;
        }

        public String getIco_time() {
            return ico_time;
        }

        public String getIco_cost() {
            return ico_cost;
        }

        public String getRaise_money() {
            return raise_money;
        }

        /**
         * Returns 0 when nothing set the field, since long fields default to 0. Multiply by 1000
         * before passing it to Date or Calendar, which take milliseconds; for example, 1500000000
         * becomes 1500000000000.
         */
        public long getRelease_time() {
            return release_time;
        }

        public String getFounder() {
            return founder;
        }

        public String getAlgorithm() {
            return algorithm;
        }

        public String getRepository() {
            return repository;
        }

        public List<String> getWhite_paper() {
            return white_paper;
        }

        public List<String> getWebsites() {
            return websites;
        }

        public List<String> getExplorer() {
            return explorer;
        }

        public List<String> getForum() {
            return forum;
        }

        /**
         * Test this with == 1; 0 and any other value mean not followed.
         */
        public int getSubscribed() {
            return subscribed;
        }
    }
}
