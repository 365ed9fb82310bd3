/*
 * Binds each row of a news list: a date header shown only where the date changes, an optional
 * linked-article panel, the summary text, an optional seal image and two vote labels for true and
 * false. convert fills a recycled holder from one DataListBean and sets fresh click listeners on
 * every bind. A vote click restyles both labels at once and sends the choice through vote. On
 * success it briefly shows an animated view and writes the server's counts into the labels and
 * into the item. The row tags and the date stored in the content description are what the
 * fragment's scroll listener reads to drive its sticky header.
 */
package com.zalbenix.app.dajia;

import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenix.app.R;
import com.zalbenix.app.SanClockApplication;
import com.zalbenix.app.bean.ErrorModel;
import com.zalbenix.app.bean.KuaiXunBean.DataBean.DataListBean;
import com.zalbenix.app.bean.VoteBean;
import com.zalbenix.app.listener.Callbacks;
import com.zalbenix.app.network.ErrorHandlingObserver;
import com.zalbenix.app.util.ImageLoader;
import com.zalbenix.app.util.IntentHelper;
import com.zalbenix.app.util.Logger;
import com.zalbenix.app.util.PreferenceUtils;
import com.zalbenix.app.util.StringUtils;
import com.zalbenix.app.widget.CollapsedTextViews;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DajiaAdapter extends BaseQuickAdapter<DataListBean, BaseViewHolder> {
    private Context context;
    /**
     * Must hold the same rows, in the same order, that the adapter shows, because convert reads
     * the entry at position minus one from it to compare dates; updateData replaces it.
     */
    private List<DataListBean> data;
    /**
     * Both animations are reloaded on every bind, and click handlers read these fields when
     * clicked, so a click uses the animation from the most recent bind of any row.
     */
    private Animation jiaAnimation;
    private Animation zhenAnimation;

    public DajiaAdapter(Context context, List<DataListBean> data) {
        super(R.layout.item_dajia, data);
        this.data = data;
        this.context = context;
    }

    private void setSelectedStyle(TextView tv) {
        tv.setBackgroundResource(R.drawable.shape_stoke_select);
        tv.setTextColor(ContextCompat.getColor(context, R.color.color_faaa28));
    }

    private void setUnselectedStyle(TextView tv) {
        tv.setBackgroundResource(R.drawable.shape_stoke_un);
        tv.setTextColor(ContextCompat.getColor(context, R.color.color_989898));
    }

    /**
     * Parses both counts from the response strings and formats them. The true count is written
     * before the false count is parsed, so if only the bad count fails to parse, the true label is
     * updated and the false label keeps its old text.
     */
    private void setVoteCounts(TextView jiaMsgView, TextView zhenMsgView, VoteBean.DataBean data) {
        try {
            zhenMsgView.setText("真消息" + StringUtils.formatCount(Integer.parseInt(data.getGood_count())));
            jiaMsgView.setText("假消息" + StringUtils.formatCount(Integer.parseInt(data.getBad_count())));
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    // 投票参数：3 为真消息，4 为假消息
    private void vote(String op, String id, Callbacks.VoteCallback callback) {
        // Reads the token from preferences on each call, with an empty string as the default.
        // Results are observed on the main thread, so the callback can touch views directly. A
        // status of "200" calls onVoteSuccess. Any other status calls onVoteFailed with the bean.
        // An API or network error calls onVoteFailed with null.
        SanClockApplication.getInstance().getAppComponent().getApiService()
                .submitVote(PreferenceUtils.getToken(context, ""), op, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorHandlingObserver<VoteBean>() {
                    @Override
                    public void onApiError(ErrorModel errorModel, Throwable e) {
                        Logger.logError(e.toString());
                        callback.onVoteFailed(null);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(VoteBean voteBean) {
                        this.handleVote(voteBean);
                    }

                    public void handleVote(VoteBean voteBean) {
                        Logger.logError(voteBean.toString());
                        if (voteBean.getStatus().equals("200")) {
                            callback.onVoteSuccess(voteBean);
                        } else {
                            callback.onVoteFailed(voteBean);
                        }
                    }

                });
    }

    @Override
    protected void convert(BaseViewHolder helper, DataListBean item) {


        TextView tvStickyHeaderView = helper.getView(R.id.tv_sticky_header_view);

        // 条目标签供吸顶标题使用：1 首项，2 新日期的首项，3 与上一项同日期
        int itemPosition = helper.getAdapterPosition();
        // Example: rows dated A, A, B get tags 1, 3, 2. Only the tag-1 and tag-2 rows show their
        // own header.
        if (itemPosition == 0) {
            tvStickyHeaderView.setVisibility(View.VISIBLE);
            tvStickyHeaderView.setText(item.getDays());
            helper.itemView.setTag(1);
        } else {
            if (!TextUtils.equals(item.getDays(), data.get(itemPosition - 1).getDays())) {
                tvStickyHeaderView.setVisibility(View.VISIBLE);
                tvStickyHeaderView.setText(item.getDays());
                helper.itemView.setTag(2);
            } else {
                tvStickyHeaderView.setVisibility(View.GONE);
                helper.itemView.setTag(3);
            }
        }
        // The scroll listener reads the date back from here to title the sticky header after
        // whichever row sits at the top.
        helper.itemView.setContentDescription(item.getDays());


        // The linked panel appears only for rows with a source URL. The title is cleared on an
        // empty value so a recycled holder never keeps the previous row's title.
        if (!TextUtils.isEmpty(item.getFromurl())) {
            helper.setVisible(R.id.layout_about, true);
            if (!TextUtils.isEmpty(item.getTitle())) {
                helper.setText(R.id.tv_about_content, item.getTitle());
            } else {
                helper.setText(R.id.tv_about_content, "");
            }
            ImageLoader.loadImageWithPlaceholder(context, "http://media.example/data/attachment/" + item.getPic(),
                    R.drawable.news_img, helper.getView(R.id.img_about_cover));
            // Replaced on each bind, so the panel always opens the URL of the row currently bound.
            helper.getView(R.id.layout_about).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentHelper.startWeb(context, item.getFromurl(), null, false);
                }
            });
        } else {
            helper.setVisible(R.id.layout_about, false);
        }

        TextView addZhenView = helper.getView(R.id.tv_add_zhen);
        TextView addJiaView = helper.getView(R.id.tv_add_jia);


        TextView jiaMsgView = helper.getView(R.id.tv_jia_msg);
        TextView zhenMsgView = helper.getView(R.id.tv_zhen_msg);
        // A count that fails to parse is caught and printed, as in setVoteCounts.
        try {
            zhenMsgView.setText("真消息" + StringUtils.formatCount(Integer.parseInt(item.getGood_count())));
            jiaMsgView.setText("假消息" + StringUtils.formatCount(Integer.parseInt(item.getBad_count())));
        } catch (Exception e) {
            e.printStackTrace();
        }


//  attr：1 辟谣，2 疑似
        switch (item.getAttr()) {
            case 1:
                helper.getView(R.id.img_seal).setBackgroundResource(R.drawable.ic_piyao);
                break;
            case 2:
                helper.getView(R.id.img_seal).setBackgroundResource(R.drawable.ic_yisi);
                break;
            // Other rows have no seal, also in a holder that showed one before.
            default:
                helper.getView(R.id.img_seal).setBackgroundResource(0);
                break;
        }

//        vote	投票结果。0：未投；3：真消息；4：假消息
        switch (item.getVote()) {
            case "0":
                setUnselectedStyle(jiaMsgView);
                setUnselectedStyle(zhenMsgView);
                break;
            case "3":
                setSelectedStyle(zhenMsgView);
                setUnselectedStyle(jiaMsgView);
                break;
            case "4":
                setSelectedStyle(jiaMsgView);
                setUnselectedStyle(zhenMsgView);
                break;
            default:
                setUnselectedStyle(jiaMsgView);
                setUnselectedStyle(zhenMsgView);
                break;
        }

        helper.setText(R.id.tv_time, item.getTime());

        CollapsedTextViews contentView = helper.getView(R.id.tv_content);
        ImageLoader.loadImageWithPlaceholder(context, "http://media.example/data/attachment/" + item.getPic(),
                R.drawable.news_img, helper.getView(R.id.img_about_cover));
        // Only the value "1" gets the highlight colour; anything else gets the normal colour, and
        // a null is_focus throws here.
        if (item.getIs_focus().equals("1")) {
            contentView.setTextColor(ContextCompat.getColor(context, R.color.color_b81e1e));
        } else {
            contentView.setTextColor(ContextCompat.getColor(context, R.color.color_333));
        }
        // Whitespace is removed only for display; the share action below still passes the raw
        // summary.
        contentView.setText(StringUtils.removeWhitespace(item.getSummary_txt()));

        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips between the collapsed and expanded states.
                contentView.setExpanded(!contentView.isExpanded());
            }
        });

        helper.getView(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The source shown on the share card is a fixed label, unless the row has a linked
                // article, in which case the item's author is used. The title joins days and time
                // with one space, and attr is passed as its decimal string.
                String from = "示例资讯";
                if (!TextUtils.isEmpty(item.getFromurl())) {
                    from = item.getAuthor();
                }
                IntentHelper.startShareImg(context, item.getDays() + " " +
                        item.getTime(), item.getSummary_txt(), from, item.getAttr() + "", isKuaiXun(),
                        item.getGood_count(), item.getBad_count());
            }
        });


        jiaAnimation = AnimationUtils.loadAnimation(context, R.anim.add_score_anim);
        zhenAnimation = AnimationUtils.loadAnimation(context, R.anim.add_score_anim);


        jiaMsgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The highlight is set before the request and stays as set whatever the outcome.
                setSelectedStyle(jiaMsgView);
                setUnselectedStyle(zhenMsgView);
                vote("4", item.getAid(), new Callbacks.VoteCallback() {
                    @Override
                    public void onVoteSuccess(VoteBean bean) {
                        addJiaView.setVisibility(View.VISIBLE);
                        addJiaView.startAnimation(jiaAnimation);
                        // The Handler is created on the main thread inside the click, so the hide
                        // runs there 1000 ms later.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                addJiaView.setVisibility(View.GONE);
                            }
                        }, 1000);
                        setVoteCounts(jiaMsgView, zhenMsgView, bean.getData());
                        // Writes the server counts and the vote back into the item, so a later bind
                        // shows them.
                        item.setBad_count(bean.getData().getBad_count());
                        item.setGood_count(bean.getData().getGood_count());
                        item.setVote("4");
                    }

                    @Override
                    public void onVoteFailed(VoteBean bean) {
                        // A non-200 response still carries counts, and they are shown. A null from
                        // an API or network error leaves the labels as they were.
                        if (bean != null) {
                            setVoteCounts(jiaMsgView, zhenMsgView, bean.getData());
                        }
                    }
                });
            }
        });

        zhenMsgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedStyle(zhenMsgView);
                setUnselectedStyle(jiaMsgView);

                // Same flow as the false-news click above, with "3" as the vote value and the
                // true-news views animated.
                vote("3", item.getAid(), new Callbacks.VoteCallback() {
                    @Override
                    public void onVoteSuccess(VoteBean bean) {
                        addZhenView.setVisibility(View.VISIBLE);
                        addZhenView.startAnimation(zhenAnimation);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                addZhenView.setVisibility(View.GONE);
                            }
                        }, 1000);
                        setVoteCounts(jiaMsgView, zhenMsgView, bean.getData());
                        item.setBad_count(bean.getData().getBad_count());
                        item.setGood_count(bean.getData().getGood_count());
                        item.setVote("3");
                    }

                    @Override
                    public void onVoteFailed(VoteBean bean) {
                        if (bean != null) {
                            setVoteCounts(jiaMsgView, zhenMsgView, bean.getData());
                        }
                    }
                });
            }
        });
    }

    /**
     * Whether a row's share opens the flash-news card; these rows share the vote card.
     */
    protected boolean isKuaiXun() {
        return false;
    }

    /**
     * Replaces only the list used for date comparison and does not notify the adapter. The
     * fragment calls setNewData with the same list first so that both stay equal.
     */
    public void updateData(List<DataListBean> items) {
        data = items;
    }

}
