/*
 * Part of the stand-in for the app's backend servers: the seed data (posts, sliders, coins with
 * markets, flash and fake-news items, the version record) and the state the app changes (users
 * by phone with codes and tokens, profiles and avatars, subscriptions, votes), with every
 * endpoint's answer built from them.
 */
package stub.backend;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Users, codes, avatars, subscriptions and votes live only in this object's maps, so they are gone
 * once it is dropped, and every seeded time counts back from the moment it was built rather than
 * moving with the clock.
 */
final class Store {

    static final String SITE = "https://www.app.example";
    static final String CDN = "https://cdn.app.example";
    static final String WIKI = "http://coinwiki.example";
    private static final double CNY_PER_USD = 6.5;

    private static final String[] TOPICS = {"比特币", "以太坊", "区块链", "数字钱包", "交易所", "挖矿", "智能合约",
            "稳定币", "公链", "去中心化金融"};
    private static final String[] HEADLINES = {"%s周报：一周行情回顾与展望", "一文读懂%s", "%s的五个常见误区",
            "%s安全指南：如何保护你的资产", "专访：%s行业的下一个十年", "%s数据观察：成交量与活跃度", "新手问答：%s是什么"};
    // id, name, symbol, Chinese name, price in USD, algorithm
    private static final String[][] NAMED_COINS = {
            {"bitcoin", "Bitcoin", "BTC", "比特币", "8123.45", "SHA-256"},
            {"ethereum", "Ethereum", "ETH", "以太坊", "452.17", "Ethash"},
            {"ripple", "XRP", "XRP", "瑞波币", "0.4521", "RPCA"},
            {"bitcoin-cash", "Bitcoin Cash", "BCH", "比特币现金", "652.3", "SHA-256"},
            {"eos", "EOS", "EOS", "柚子", "7.52", "DPoS"},
            {"litecoin", "Litecoin", "LTC", "莱特币", "88.6", "Scrypt"},
            {"cardano", "Cardano", "ADA", "艾达币", "0.1213", "Ouroboros"},
            {"stellar", "Stellar", "XLM", "恒星币", "0.2476", "SCP"},
            {"tether", "Tether", "USDT", "泰达币", "1.0", "Omni"},
            {"monero", "Monero", "XMR", "门罗币", "118.4", "CryptoNight"},
            {"dash", "Dash", "DASH", "达世币", "182.9", "X11"},
            {"neo", "NEO", "NEO", "小蚁", "28.7", "dBFT"}};
    private static final int COIN_COUNT = 130;
    private static final String[] COIN_TYPES = {"货币", "平台", "应用"};
    private static final String[] EXCHANGES = {"Binance", "OKEx", "Huobi", "Bitfinex", "Coinbase Pro", "Kraken",
            "Bittrex", "Poloniex", "Gate.io", "ZB", "Bithumb", "Upbit"};
    private static final String[] QUOTES = {"USDT", "BTC", "ETH"};
    private static final String[] RUMOURS = {"某大型交易所将暂停%s提现", "%s核心开发者集体离职", "央行将发行基于%s的数字货币",
            "%s网络遭受51%%攻击", "%s将在下月进行硬分叉并赠送新币", "知名基金清仓全部%s"};
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /** Seconds since the epoch when the seed was made; every seeded time counts back from it. */
    private final long now = java.time.Instant.now().getEpochSecond();
    private final List<Post> posts = new ArrayList<>();
    private final List<Coin> coins = new ArrayList<>();
    private final Map<String, Coin> coinById = new HashMap<>();
    private final List<News> news = new ArrayList<>();
    private final Map<String, News> newsById = new HashMap<>();
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    /** The code the last phone check issued, by phone. */
    private final Map<String, String> codes = new HashMap<>();
    /** Uploaded avatars by their path on the CDN host. */
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Random random = new Random();

    Store() {
        for (int id = 1; id <= 40; id++) {
            Post p = new Post();
            p.id = id;
            p.category = id % 3 == 0 ? 1 : 2;
            p.time = now - (40 - id) * 4 * 3600L - 600;
            p.title = String.format(HEADLINES[id % HEADLINES.length], TOPICS[id % TOPICS.length]);
            p.views = 100 + (id * 7919) % 9000;
            posts.add(0, p);
        }
        for (int rank = 1; rank <= COIN_COUNT; rank++) {
            Random r = new Random(rank);
            String[] named = rank <= NAMED_COINS.length ? NAMED_COINS[rank - 1] : null;
            Coin c = new Coin();
            c.rank = rank;
            c.id = named != null ? named[0] : "token-" + rank;
            c.name = named != null ? named[1] : "Token " + rank;
            c.symbol = named != null ? named[2] : "TK" + rank;
            c.cnName = named != null ? named[3] : "";
            c.algorithm = named != null ? named[5] : "";
            // Each coin's figures come from a Random seeded by its rank, and only the twelve named
            // coins have a fixed price. Unlike a live market feed, the numbers are the same on
            // every start and never change while running.
            c.price = named != null ? Double.parseDouble(named[4]) : 20 * Math.pow(0.96, rank) * (0.5 + r.nextDouble());
            double cap = 1.4e11 * Math.pow(0.9, rank - 1);
            c.supply = cap / c.price;
            c.total = c.supply * (1 + r.nextInt(30) / 100.0);
            c.max = c.total * (1 + r.nextInt(50) / 100.0);
            c.volume = cap * (0.02 + 0.1 * r.nextDouble());
            c.change1h = (r.nextDouble() - 0.5) * 3;
            c.change24h = (r.nextDouble() - 0.5) * 20;
            c.change7d = (r.nextDouble() - 0.5) * 40;
            c.released = now - (3650L - rank * 20L) * 86400L;
            coins.add(c);
            coinById.put(c.id, c);
        }
        for (int i = 0; i < 48; i++) {
            Coin c = coins.get(i % 10);
            String text;
            switch (i % 3) {
                case 0:
                    text = String.format(Locale.US, "【行情】%s（%s）24小时%s%.2f%%，现报%s美元。", c.cnName, c.symbol,
                            c.change24h < 0 ? "下跌" : "上涨", Math.abs(c.change24h), number(c.price));
                    break;
                case 1:
                    text = String.format("【上新】%s宣布上线%s/USDT交易对，充值通道已经开放。", EXCHANGES[i % EXCHANGES.length], c.symbol);
                    break;
                default:
                    text = String.format("【观点】分析师认为%s短期内将维持震荡，建议投资者关注%s相关风险。", c.cnName, TOPICS[i % TOPICS.length]);
            }
            addNews(3, now - 600 - i * 9000L, 0, text, i);
        }
        for (int i = 0; i < 30; i++) {
            String rumour = String.format(RUMOURS[i % RUMOURS.length], coins.get(i % 8).cnName);
            String text = i % 2 == 0 ? "网传“" + rumour + "”，经核实，该消息不实。"
                    : "网传“" + rumour + "”，目前尚无官方消息证实，请注意甄别。";
            addNews(7, now - 1200 - i * 18000L, i % 2 == 0 ? 1 : 2, text, i);
        }
    }

    private void addNews(int catid, long time, int attr, String text, int i) {
        News n = new News();
        n.aid = String.valueOf(catid * 1000 + 100 - i);
        n.catid = catid;
        n.time = time;
        n.attr = attr;
        n.summary = text;
        n.focus = i % 5 == 0;
        n.good = (i * 37 + catid) % 200 + 5;
        n.bad = (i * 53 + catid) % 150 + 3;
        if (i % 3 == 0) {
            n.post = posts.get(i % posts.size());
        }
        news.add(n);
        newsById.put(n.aid, n);
    }

    // ---------------------------------------------------------------- the site API (/wp-json/)

    /** Posts, newest first; categories[]=1 keeps one category. */
    Object posts(Map<String, String> q) {
        String category = q.get("categories[]");
        List<Object> list = new ArrayList<>();
        for (Post p : posts) {
            if (category == null || category.equals(String.valueOf(p.category))) {
                list.add(postJson(p));
            }
        }
        return page(list, integer(q.get("page"), 1), integer(q.get("per_page"), 10));
    }

    Object sliders() {
        List<Object> sliders = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Post p = posts.get(i);
            sliders.add(obj("title", p.title, "pic", CDN + "/uploads/slider-" + (i + 1) + ".png", "url", link(p)));
        }
        return obj("error", 0, "sliders", sliders);
    }

    Object version(int code, String name, boolean forced) {
        return obj("error", 0, "data", obj("app_id", "1", "app_name", "云帆资讯", "client_version", name,
                "download_url", CDN + "/download/app-" + name + ".apk", "update_id", code,
                "update_install", forced ? 1 : 0, "update_log", "1. 优化行情页面\n2. 修复已知问题"));
    }

    /** Issues a fresh verification code for the phone and sends it to the phone, not in the reply. */
    Object checkPhone(String phone) {
        if (!validPhone(phone)) {
            return obj("error", 1, "message", "手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        StubServer.sendSms(phone, code);
        return obj("error", 0, "message", "验证码已发送");
    }

    /** Logs in with the code the last check issued, registering the phone on first login. */
    Object login(Map<String, String> q) {
        String phone = q.get("phone");
        String code = q.get("token");
        if (!validPhone(phone)) {
            return obj("error", 1, "message", "手机号格式不正确");
        }
        if (code == null || code.isEmpty() || !code.equals(codes.get(phone))) {
            return obj("error", 2, "message", "验证码错误");
        }
        codes.remove(phone);
        User u = usersByPhone.get(phone);
        if (u == null) {
            u = new User();
            u.id = usersByPhone.size() + 1;
            u.phone = phone;
            u.nickname = notEmpty(q.get("nickName")) ? q.get("nickName") : "用户" + phone.substring(7);
            u.gender = integer(q.get("gender"), 1);
            u.avatar = notEmpty(q.get("avatar")) ? q.get("avatar") : CDN + "/avatar/default.png";
            u.token = String.format("%016x%016x", random.nextLong(), random.nextLong());
            usersByPhone.put(phone, u);
            usersByToken.put(u.token, u);
        }
        return obj("error", 0, "message", "登录成功", "data", userJson(u));
    }

    /** The user a token belongs to, or null. */
    User user(String token) {
        return token == null ? null : usersByToken.get(token);
    }

    Object userInfo(User u) {
        return obj("error", 0, "message", "", "data", userJson(u));
    }

    Object updateProfile(User u, String nickname, String gender) {
        if (!notEmpty(nickname) || nickname.trim().isEmpty()) {
            return obj("error", 1, "message", "昵称不能为空");
        }
        u.nickname = nickname.trim();
        u.gender = integer(gender, u.gender);
        return obj("error", 0, "message", "修改成功");
    }

    Object updateAvatar(User u, String fileName, byte[] data) {
        if (data == null || data.length == 0) {
            return obj("error", 1, "message", "请选择图片");
        }
        String ext = fileName != null && fileName.lastIndexOf('.') > 0 ? fileName.substring(fileName.lastIndexOf('.')) : ".png";
        String path = "/avatar/" + u.id + "-" + (uploads.size() + 1) + ext.toLowerCase(Locale.US);
        uploads.put(path, data);
        u.avatar = CDN + path;
        return obj("error", 0, "message", "上传成功", "avanta", u.avatar);
    }

    byte[] upload(String path) {
        return uploads.get(path);
    }

    Object tickers(Map<String, String> q) {
        List<Object> list = new ArrayList<>();
        for (Coin c : coins) {
            list.add(tickerJson(c));
        }
        return page(list, integer(q.get("page"), 1), integer(q.get("limit"), 100));
    }

    Coin coin(String id) {
        return coinById.get(id);
    }

    /** act "add" follows the coin, "cancel" stops following it. */
    Object subscribe(User u, Coin c, String act) {
        if ("add".equals(act)) {
            u.subscriptions.add(c.id);
            return obj("error", 0, "message", "订阅成功");
        } else if ("cancel".equals(act)) {
            u.subscriptions.remove(c.id);
            return obj("error", 0, "message", "已取消订阅");
        }
        return obj("error", 1, "message", "未知操作");
    }

    /** The user's coins by rank. */
    Object subscriptions(User u) {
        List<Object> list = new ArrayList<>();
        for (Coin c : coins) {
            if (u.subscriptions.contains(c.id)) {
                list.add(tickerJson(c));
            }
        }
        return list;
    }

    /** Rows: exchange, pair, price in yuan, 24 h volume in yuan, share of the coin's volume. */
    Object markets(Coin c, Map<String, String> q) {
        Random r = new Random(c.rank * 31L);
        int count = 23 - (c.rank % 3) * 7;
        double[] weights = new double[count];
        double sum = 0;
        for (int i = 0; i < count; i++) {
            weights[i] = Math.pow(0.8, i) * (0.8 + 0.4 * r.nextDouble());
            sum += weights[i];
        }
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String quote = QUOTES[i / EXCHANGES.length % QUOTES.length];
            if (quote.equals(c.symbol)) {
                quote = "CNY";
            }
            double price = c.price * CNY_PER_USD * (0.99 + 0.02 * r.nextDouble());
            rows.add(Arrays.asList(EXCHANGES[i % EXCHANGES.length], c.symbol + "/" + quote, "¥" + number(price),
                    "¥" + number(Math.round(c.volume * CNY_PER_USD * weights[i] / sum)),
                    String.format(Locale.US, "%.2f%%", 100 * weights[i] / sum)));
        }
        return obj("error", 0, "message", "", "data",
                obj("total", count, "data", page(rows, integer(q.get("page"), 1), integer(q.get("limit"), 10))));
    }

    Object coinInfo(Coin c, User u) {
        List<String> websites = c.rank <= 3 ? links(true, WIKI + "/site/" + c.id, WIKI + "/site/" + c.id + "/cn")
                : links(true, WIKI + "/site/" + c.id);
        String label = c.cnName.isEmpty() ? c.name : c.cnName;
        return obj("error", 0, "message", "", "data", obj(
                "coin_id", c.id, "symbol", c.symbol, "cn_name", c.cnName, "en_name", c.name,
                "rank", String.valueOf(c.rank), "price_cny", number(c.price * CNY_PER_USD),
                "max_price_24h", number(c.price * (1 + Math.abs(c.change24h) / 100 + 0.01)),
                "min_price_24h", number(c.price * (1 - Math.abs(c.change24h) / 200 - 0.01)),
                "volume_usd_24h", number(Math.round(c.volume)), "market_cap_usd", number(Math.round(c.price * c.supply)),
                "max_supply", number(Math.round(c.max)), "total_supply", number(Math.round(c.total)),
                "available_supply", number(Math.round(c.supply)),
                "description", label + "（" + c.symbol + "）是排名第" + c.rank + "的数字资产，" + COIN_TYPES[c.rank % 3]
                        + "类项目，流通量约" + Math.round(c.supply / 10000) + "万枚。",
                "type", COIN_TYPES[c.rank % 3], "release_time", c.released,
                // coins of even rank raised money in an ICO before their release
                "ico_time", c.rank % 2 == 0 ? new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date((c.released - 90 * 86400L) * 1000L)) : "",
                "ico_cost", c.rank % 2 == 0 ? number(c.price / 20) + " USD" : "",
                "raise_money", c.rank % 2 == 0 ? Math.round(c.supply * c.price / 2e6) + "万 USD" : "",
                "founder", c.rank == 1 ? "Satoshi Nakamoto" : c.name + " Foundation", "algorithm", c.algorithm,
                "repository", c.rank % 3 != 0 ? WIKI + "/source/" + c.id : "",
                "white_paper", links(c.rank <= 50, CDN + "/whitepaper/" + c.id + ".pdf"), "websites", websites,
                "explorer", links(c.rank % 2 == 1, WIKI + "/explorer/" + c.id),
                "forum", links(c.rank <= 20, WIKI + "/forum/" + c.id),
                "subscribed", u != null && u.subscriptions.contains(c.id) ? 1 : 0));
    }

    /** Price, BTC price, volume and market cap of a coin from start to end (milliseconds). */
    Object charts(Coin c, long start, long end) {
        List<Object> price = new ArrayList<>(), btc = new ArrayList<>(), volume = new ArrayList<>(), cap = new ArrayList<>();
        double[] values = series(c, start, end, 60);
        double[] btcValues = series(coins.get(0), start, end, 60);
        for (int i = 0; i < values.length; i++) {
            long t = start + (end - start) * i / (values.length - 1);
            price.add(Arrays.asList(t, values[i]));
            btc.add(Arrays.asList(t, values[i] / btcValues[i]));
            volume.add(Arrays.asList(t, (double) Math.round(c.volume * values[i] / c.price)));
            cap.add(Arrays.asList(t, (double) Math.round(c.supply * values[i])));
        }
        return obj("market_cap_by_available_supply", cap, "price_btc", btc, "price_usd", price, "volume_usd", volume);
    }

    /** Prices that wave around the coin's price; the last one is the price now. */
    double[] series(Coin c, long start, long end, int count) {
        double[] v = new double[count];
        for (int i = 0; i < count; i++) {
            // Unlike real price history, the curve is two sine waves about the fixed price. At t =
            // 0 (the seed time) the first sine term equals the subtracted sin(rank) term and the
            // second equals sin(1.3·rank), so the last point of a range ending now is exactly
            // c.price.
            double t = (start + (end - start) * (double) i / (count - 1)) / 1000.0 - now;
            v[i] = c.price * (1 + 0.05 * Math.sin(t / 259200.0 + c.rank) - 0.05 * Math.sin(c.rank)
                    + 0.02 * Math.sin(t / 7200.0 + 1.3 * c.rank) - 0.02 * Math.sin(1.3 * c.rank));
        }
        return v;
    }

    long now() {
        return now;
    }

    // ---------------------------------------------------------------- the news API (news.example)

    /** Items of one category, newest first, page (from 0) by size, grouped by day. */
    Object newsList(Map<String, String> q) {
        int catid = integer(q.get("catid"), 0);
        int page = integer(q.get("page"), 0);
        int size = integer(q.get("size"), 10);
        String voter = q.containsKey("phone_model") ? q.get("phone_model") : "";
        List<News> all = new ArrayList<>();
        for (News n : news) {
            if (n.catid == catid) {
                all.add(n);
            }
        }
        Map<String, List<Object>> days = new LinkedHashMap<>();
        for (int i = Math.max(page, 0) * size; i < all.size() && i < (Math.max(page, 0) + 1) * size; i++) {
            News n = all.get(i);
            String day = day(n.time);
            if (!days.containsKey(day)) {
                days.put(day, new ArrayList<>());
            }
            days.get(day).add(newsJson(n, voter));
        }
        List<Object> data = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : days.entrySet()) {
            data.add(obj("days", e.getKey(), "dataList", e.getValue()));
        }
        return obj("status", "200", "message", "success", "data", data);
    }

    /** vote 3 says true, 4 says false; one vote per voter and item, which a later vote moves. */
    Object vote(Map<String, String> q) {
        News n = newsById.get(q.get("aid"));
        String vote = q.get("vote");
        String voter = q.containsKey("phone_model") ? q.get("phone_model") : "";
        if (n == null) {
            return obj("status", "404", "message", "内容不存在");
        }
        if (!"3".equals(vote) && !"4".equals(vote)) {
            return obj("status", "400", "message", "投票参数错误", "data", counts(n));
        }
        String before = n.votes.put(voter, vote);
        if (vote.equals(before)) {
            return obj("status", "400", "message", "已经投过票了", "data", counts(n));
        }
        if (before != null) {
            if ("3".equals(before)) {
                n.good--;
            } else {
                n.bad--;
            }
        }
        if ("3".equals(vote)) {
            n.good++;
        } else {
            n.bad++;
        }
        return obj("status", "200", "message", "投票成功", "data", counts(n));
    }

    // ---------------------------------------------------------------- pages

    Post post(int id) {
        for (Post p : posts) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    String articleHtml(Post p) {
        StringBuilder body = new StringBuilder();
        body.append("<p style=\"color:#888\">").append(iso(p.time).replace('T', ' ')).append(" · 阅读 ").append(p.views)
                .append("</p><img src=\"").append(thumbnail(p)).append("\" style=\"width:100%\">");
        for (int i = 0; i < 4; i++) {
            body.append("<p>").append(TOPICS[(p.id + i) % TOPICS.length]).append("是近来读者关心的话题。本文第")
                    .append(i + 1).append("部分从基本概念、市场数据和风险提示三个角度展开介绍。</p>");
        }
        return Media.page(p.title, body.toString());
    }

    String wikiHtml(Coin c) {
        double[] week = series(c, (now - 7 * 86400L) * 1000L, now * 1000L, 84);
        return Media.page((c.cnName.isEmpty() ? c.name : c.cnName) + " " + c.symbol + " 走势",
                "<p>现价 $" + number(c.price) + String.format(Locale.US, "，24小时 %+.2f%%", c.change24h) + "</p>"
                        + Media.svgChart(week) + "<p style=\"color:#888\">近7日价格（美元）</p>");
    }

    // ---------------------------------------------------------------- JSON shapes

    private Map<String, Object> postJson(Post p) {
        return obj("id", p.id, "date", iso(p.time), "link", link(p), "title", obj("rendered", p.title),
                "excerpt", obj("rendered", "<p>" + p.title + "</p>"), "categories", Arrays.asList(p.category),
                "views", String.valueOf(p.views), "post_thumbnail", thumbnail(p));
    }

    private Map<String, Object> tickerJson(Coin c) {
        double cap = c.price * c.supply;
        // Every coin reports the seed time as last_updated, since its figures never change after
        // start.
        return obj("id", c.id, "name", c.name, "symbol", c.symbol, "rank", String.valueOf(c.rank),
                "price_usd", number(c.price), "price_btc", number(c.price / coins.get(0).price),
                "24h_volume_usd", number(Math.round(c.volume)), "market_cap_usd", number(Math.round(cap)),
                "available_supply", number(Math.round(c.supply)), "total_supply", number(Math.round(c.total)),
                "max_supply", number(Math.round(c.max)),
                "percent_change_1h", String.format(Locale.US, "%.2f", c.change1h),
                "percent_change_24h", String.format(Locale.US, "%.2f", c.change24h),
                "percent_change_7d", String.format(Locale.US, "%.2f", c.change7d),
                "last_updated", String.valueOf(now), "price_cny", number(c.price * CNY_PER_USD),
                "24h_volume_cny", number(Math.round(c.volume * CNY_PER_USD)),
                "market_cap_cny", number(Math.round(cap * CNY_PER_USD)));
    }

    private Map<String, Object> userJson(User u) {
        return obj("id", u.id, "phone", u.phone, "nickname", u.nickname, "gender", u.gender, "avanta", u.avatar,
                "token", u.token);
    }

    private Map<String, Object> newsJson(News n, String voter) {
        Date d = new Date(n.time * 1000L);
        String vote = n.votes.get(voter);
        return obj("aid", n.aid, "catid", String.valueOf(n.catid), "days", day(n.time),
                "time", new SimpleDateFormat("HH:mm", Locale.US).format(d), "vote", vote == null ? "0" : vote,
                "attr", n.attr, "week", WEEK[dayOfWeek(d)], "good_count", String.valueOf(n.good),
                "bad_count", String.valueOf(n.bad), "summary_txt", n.summary, "title", n.post != null ? n.post.title : "",
                "pic", "news-" + n.aid + ".png", "fromurl", n.post != null ? link(n.post) : "",
                "author", n.post != null ? "云帆资讯" : "", "dateline", String.valueOf(n.time), "is_focus", n.focus ? "1" : "0");
    }

    private Map<String, Object> counts(News n) {
        return obj("aid", n.aid, "good_count", String.valueOf(n.good), "bad_count", String.valueOf(n.bad));
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** One page (from 1) of the list; past the end it is empty. */
    static <T> List<T> page(List<T> list, int page, int size) {
        int from = (Math.max(page, 1) - 1) * Math.max(size, 1);
        return from >= list.size() ? new ArrayList<T>() : list.subList(from, Math.min(list.size(), from + Math.max(size, 1)));
    }

    /** The links, or an empty list when the coin has none of the kind. */
    private static List<String> links(boolean has, String... urls) {
        return has ? Arrays.asList(urls) : new ArrayList<String>();
    }

    static int integer(String value, int fallback) {
        try {
            return value == null ? fallback : (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static boolean notEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    private static boolean validPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** A number as plain text with at most eight significant digits. */
    static String number(double v) {
        return new BigDecimal(v).round(new MathContext(8)).stripTrailingZeros().toPlainString();
    }

    private static String iso(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date(seconds * 1000L));
    }

    private static String day(long seconds) {
        Date d = new Date(seconds * 1000L);
        return new SimpleDateFormat("MM月dd日", Locale.CHINA).format(d) + " " + WEEK[dayOfWeek(d)];
    }

    private static int dayOfWeek(Date d) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTime(d);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private static String link(Post p) {
        return SITE + "/archives/" + p.id;
    }

    private static String thumbnail(Post p) {
        return CDN + "/uploads/post-" + p.id + ".png";
    }

    static final class Post {
        int id;
        int category;
        long time;
        String title;
        int views;
    }

    static final class Coin {
        int rank;
        String id, name, symbol, cnName, algorithm;
        double price, supply, total, max, volume, change1h, change24h, change7d;
        long released;
    }

    static final class News {
        String aid;
        int catid;
        long time;
        int attr;
        String summary;
        boolean focus;
        int good, bad;
        Post post;
        /** "3" or "4" by voter (the phone_model the app sends). */
        final Map<String, String> votes = new HashMap<>();
    }

    static final class User {
        int id;
        String phone, nickname, avatar, token;
        int gender;
        final Set<String> subscriptions = new LinkedHashSet<>();
    }
}
