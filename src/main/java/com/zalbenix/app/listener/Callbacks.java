/*
 * Declares two callback interfaces: one hands back a TextView, the other reports a vote's success
 * or failure with its VoteBean.
 */
package com.zalbenix.app.listener;

import android.widget.TextView;

import com.zalbenix.app.bean.VoteBean;

public class Callbacks {

    public interface TextViewCallback {
        void onTextView(TextView textView);
    }

    public interface VoteCallback {

        void onVoteSuccess(VoteBean voteBean);

        void onVoteFailed(VoteBean voteBean);
    }
}
